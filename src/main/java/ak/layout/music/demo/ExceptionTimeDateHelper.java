/*
 * A helper with no state. One method always throws, one prints the clock's direction between two
 * reads, and one returns a new Date.
 */
package ak.layout.music.demo;

import java.util.Date;

public class ExceptionTimeDateHelper {

    /**
     * Callers get a RuntimeException whose cause is the checked Exception carrying "Failed".
     */
    public void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockTime() {
        long ms = System.currentTimeMillis();
        if (System.currentTimeMillis() < ms){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == ms){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public Date currentDate() {
        return new Date();
    }

}
