/*
 * Stateless helper that compares successive wall-clock readings and prints the direction of
 * change, returns a new Date for the current time, and runs an empty ten-step loop.
 */
package ak.layout.music.fkjkws18;

import java.util.Date;

public class TimeHelper {
    /**
     * Demonstrates use of traditional (non-monotonic) system time.
     */
    public void verifyTimeFlow() {
        long sequenceStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < sequenceStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sequenceStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate() {
        // Returns a fresh object on each call, so changing one returned Date does not affect
        // another.
        return new Date();
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

}
