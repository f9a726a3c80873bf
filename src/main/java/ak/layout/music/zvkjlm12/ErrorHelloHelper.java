/*
 * Two methods always throw a RuntimeException that wraps a checked Exception with the message
 * Failed. A static method prints Hello to standard output and ignores its argument.
 */
package ak.layout.music.zvkjlm12;

public class ErrorHelloHelper {
public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
/**
 * Same behaviour as throwWrapped: the checked exception is caught straight away and rethrown as
 * unchecked.
 */
public void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
public static void printHello(String[] args) {
    System.out.println("Hello");
}
}
