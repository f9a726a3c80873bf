/*
 * Stateless helper with one method that always throws a RuntimeException wrapping a checked
 * Exception, and two static methods that both print Hello, ignoring their argument.
 */
package ak.layout.music.zvkjlm12;

public class MuteHelper {
	public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
		  public static void sayHello(String[] args) {
		      System.out.println("Hello");
		  }
		  public static void printGreeting(String[] args) {
		        System.out.println("Hello");
		    }
}
