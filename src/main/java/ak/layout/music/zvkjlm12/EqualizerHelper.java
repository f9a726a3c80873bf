/*
 * Stateless helper: one method always throws an unchecked wrapper exception, one runs ten empty
 * iterations, and one returns a new Date for now.
 */
package ak.layout.music.zvkjlm12;

import java.util.Date;

public class EqualizerHelper {
	public void throwFailure() {
	    try {
	      throw new Exception("Failed");
	    } catch (Exception e) {
	      throw new RuntimeException(e);
	    }
	  }
	  public void idleLoop() {
	    for (int i = 0; i < 10; i++) {
	      // This does nothing!
	    }
	  }
	     public Date currentDate() {
	        return new Date();
	    }
}
