/*
 * Offers a console report comparing successive system clock reads, plus two methods that each
 * always fail by throwing an unchecked exception wrapping a checked one; the methods share
 * nothing.
 */
package ak.layout.music.demo;

public class ClockErrorHelper {

    public void compareClockTime() {
        long testStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < testStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()
                == testStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Callers need no throws clause, and the checked cause with message Failed stays reachable
     * through getCause().
     */
    public void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception error) {
            throw new RuntimeException(error);
        }
    }
}
