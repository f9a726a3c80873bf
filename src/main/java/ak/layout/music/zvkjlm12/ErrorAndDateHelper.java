/*
 * One method always fails with an unchecked exception, a static method prints Hello, and a third
 * returns the current time as a new Date.
 */
package ak.layout.music.zvkjlm12;

import java.util.Date;

public class ErrorAndDateHelper {
/**
 * Always throws a RuntimeException whose cause is an Exception with the message Failed, so callers
 * need no throws clause.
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
public Date currentDate() {
        return new Date();
    }
}
