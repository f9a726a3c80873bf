/*
 * Stateless helper offering a console clock-order check, a ten-iteration empty loop and a getter
 * that returns a new Date for the moment of the call.
 */
package ak.layout.music.ctdgpv21;

import java.util.Date;

public class DateHelper {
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
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }
    public Date getCurrentDate() {
        // A new object per call, so a caller that mutates the returned Date does not affect later
        // results.
        return new Date();

    }

}
