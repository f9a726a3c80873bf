/*
 * Plain class with no fields: two methods that always throw a RuntimeException wrapping a checked
 * Exception, and a static method that prints Hello.
 */
package ak.layout.music.zvkjlm12;

public class CodecHelper {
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
	  }public static void sayHello(String[] args) {
		      System.out.println("Hello");
		  }
}
