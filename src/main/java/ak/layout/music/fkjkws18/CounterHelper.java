/*
 * Stateless helper that prints which way the wall clock moved between readings, prints a fixed
 * greeting, and runs an empty ten-iteration loop.
 */
package ak.layout.music.fkjkws18;

public class CounterHelper {

    /**
     * Demonstrates use of traditional (non-monotonic) system time.
     */
    public void verifyTimeFlow() {
        // The middle check reads the clock again, so the readings 1000, 1000, 1001 print the
        // forward message.
        long sequenceStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < sequenceStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sequenceStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

}
