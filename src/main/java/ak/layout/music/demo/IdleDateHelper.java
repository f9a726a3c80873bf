/*
 * Stateless helper that returns a new Date for the current time or runs one of two empty ten-step
 * loops.
 */
package ak.layout.music.demo;

import java.util.Date;

public class IdleDateHelper {

	public Date getCurrentDate() {
		return new Date();
	}

	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void waitLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
