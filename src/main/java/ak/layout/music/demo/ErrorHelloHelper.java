/*
 * Stateless helper whose instance method always throws a RuntimeException wrapping an Exception
 * with the message Failed, while two static methods print Hello and ignore their argument.
 */
package ak.layout.music.demo;

public class ErrorHelloHelper {

	public void failWithWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception oops) {
			throw new RuntimeException(oops);
		}
	}

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	public static void printHelloTwo(String[] args) {
		System.out.println("Hello");
	}

}
