/*
 * Stateless helper that prints Hello, returns a new Date for the current time, or runs an empty
 * loop.
 */
package ak.layout.music.demo;

import java.util.Date;

public class GreetingDateHelper {

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	public Date getGreetingDate() {
		return new Date();
	}

	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
