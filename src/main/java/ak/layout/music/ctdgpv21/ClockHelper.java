/*
 * Stateless helper with a console check of successive clock readings and two loops that each run
 * ten empty iterations and return nothing.
 */
package ak.layout.music.ctdgpv21;

public class ClockHelper {
    public void compareClockTime() {
        long previousTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void idleLoop() {
        // Counts 0 through 9 with no side effects, so the outcome is the same however often it is
        // called.
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }

    public void pauseLoop() {
        for (int i = 0; i < 10; i++) {
            // This does nothing, just wastes CPU time!
        }
    }
}
