/*
 * Stateless helper where two methods always throw a RuntimeException wrapping a checked Exception
 * with message "Failed", and a third runs ten empty iterations and returns.
 */
package ak.layout.music.zvkjlm12;

public class ThrowingHelper {
	public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
		  public void rethrowFailure() {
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
}
