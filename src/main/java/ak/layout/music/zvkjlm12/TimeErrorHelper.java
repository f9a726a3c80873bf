/*
 * Two identical methods read the wall clock and print whether later readings came before, at or
 * after the first. A third method always throws a RuntimeException wrapping a checked Exception.
 */
package ak.layout.music.zvkjlm12;

public class TimeErrorHelper {
    /**
     * A second reading below start means the clock went backwards. Otherwise a third reading equal
     * to start, such as 700 and 700, means no millisecond passed, and anything higher prints the
     * forward message.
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
 * Always throws; the cause of the RuntimeException is an Exception with the message Failed.
 */
public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
/**
 * Same three-way check as checkTimeOrder, taking its own readings.
 */
public void checkTimeDelta() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

}
