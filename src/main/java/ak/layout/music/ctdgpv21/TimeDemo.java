/*
 * Stateless demo holding a console clock-order check, a method that always throws a wrapped
 * checked exception, and a ten-pass empty loop; the three share nothing.
 */
package ak.layout.music.ctdgpv21;

public class TimeDemo {
    public void checkTimeDirection() {
        long previousTime = System.currentTimeMillis();
        // Prints the travelling message only if the clock is set back between the baseline read
        // and this one.
        if (System.currentTimeMillis() < previousTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void idleLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }
}
