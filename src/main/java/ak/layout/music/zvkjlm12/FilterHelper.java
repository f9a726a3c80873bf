/*
 * Stateless helper with an always-throwing method, a current-time Date getter and a ten-step loop
 * with an empty body.
 */
package ak.layout.music.zvkjlm12;

import java.util.Date;

public class FilterHelper {
	public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
		      public Date currentDate() {
		        return new Date();
		    }
		  public void idleLoop() {
		    for (int i = 0; i < 10; i++) {
		      // This does nothing!
		    }
		  }
}
