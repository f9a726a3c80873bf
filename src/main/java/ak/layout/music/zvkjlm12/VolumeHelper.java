/*
 * Stateless helper with two static methods that print Hello, ignoring their argument, and one that
 * returns a new Date for now.
 */
package ak.layout.music.zvkjlm12;

import java.util.Date;

public class VolumeHelper {
	 public static void sayHello(String[] args) {
		      System.out.println("Hello");
		  }
		  public static void printGreeting(String[] args) {
		        System.out.println("Hello");
		    }
		  public Date currentDate() {
		        return new Date();
		    }
}
