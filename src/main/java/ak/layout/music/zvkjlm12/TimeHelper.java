/*
 * Stateless time helper: one method compares successive clock readings and prints which of three
 * cases it saw, and two methods each return a fresh Date for the current instant.
 */
package ak.layout.music.zvkjlm12;

import java.util.Date;

public class TimeHelper {
	public void checkClockSkew() {
		    long start = System.currentTimeMillis();

		    if (System.currentTimeMillis() < start) {
		      System.out.println("Time travelling, woo hoo!");
		    } else if (System.currentTimeMillis() == start) {
		      System.out.println("Time stood still!");
		    } else {
		      System.out.println("Ok, time still moving forward");
		    }
		  }
		  public Date currentDate() {
		        return new Date();
		    }
		    public Date todayDate() {
		        return new Date();
		    }
}
