/*
 * Three independent utilities with no shared state: an always-throwing method, a console check of
 * successive clock readings, and a current-Date getter.
 */
package ak.layout.music.ctdgpv21;

import java.util.Date;

public class ClockCheckHelper {
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping lets the checked Exception escape without a throws clause.
            throw new RuntimeException(e);
        }
    }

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

    public Date getCurrentDate() {
        return new Date();

    }
}
