/*
 * One method always throws an unchecked exception, one compares successive wall-clock readings and
 * prints which way time moved, and one runs an empty ten-pass loop.
 */
package ak.layout.music.zvkjlm12;

public class TimeAndErrorHelper {
public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
/**
 * Compares up to three separate clock readings to t0. A second reading below t0 prints the first
 * message. Otherwise a third reading decides: t0 1000 and third reading 1000 prints the still
 * message, while 1001 prints the forward message.
 */
public void checkTimeOrder() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

/**
 * Ten passes, i from 0 to 9, with no body.
 */
public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
        }
}
