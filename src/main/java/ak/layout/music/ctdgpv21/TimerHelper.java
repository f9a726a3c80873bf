/*
 * Stateless helper with an always-throwing method, a getter that returns a new Date for each call,
 * and an empty loop of ten passes.
 */
package ak.layout.music.ctdgpv21;

import java.util.Date;

public class TimerHelper {
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getCurrentDate() {
        return new Date();

    }

    public void idleLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }
}
