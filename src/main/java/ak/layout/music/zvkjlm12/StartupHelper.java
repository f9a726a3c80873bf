/*
 * Field-free class: two methods never return normally, each throwing a RuntimeException around a
 * checked Exception "Failed", and a static method prints Hello to standard output.
 */
package ak.layout.music.zvkjlm12;

public class StartupHelper {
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
		  public static void sayHello(String[] args) {
		      System.out.println("Hello");
		  }
}
