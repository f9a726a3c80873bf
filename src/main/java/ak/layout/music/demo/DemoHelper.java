/*
 * Stateless helper that prints a greeting, runs an empty ten-step loop, or returns a new Date for
 * the current time.
 */
package ak.layout.music.demo;

import java.util.Date;

public class DemoHelper {

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public Date getCurrentDate() {
		return new Date();
	}

}
