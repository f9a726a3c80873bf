/*
 * Holds a method that always throws an unchecked exception and two static methods that both print
 * Hello. The class has no state.
 */
package ak.layout.music.zvkjlm12;

public class HelloPrinter {
/**
 * Always throws a RuntimeException whose cause is an Exception with the message Failed.
 */
public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
public static void printHello(String[] args) {
    System.out.println("Hello");
}
/**
 * Prints the same text as printHello and also ignores args.
 */
public static void printGreeting(String[] args) {
    System.out.println("Hello");
}
}
