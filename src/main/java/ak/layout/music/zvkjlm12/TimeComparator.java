/*
 * Compares successive wall-clock readings and prints a message, runs an empty ten-pass loop, and
 * returns the current time as a new Date.
 */
package ak.layout.music.zvkjlm12;

import java.util.Date;

public class TimeComparator {
    /**
     * Each branch condition calls currentTimeMillis again, so the equality test uses a newer
     * reading than the less-than test.
     */
    public void checkTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

/**
 * No effect beyond ten iterations.
 */
public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
        }
public Date currentDate() {
        return new Date();
    }
}
