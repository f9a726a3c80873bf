/*
 * Creates Date objects holding the current time and runs an empty ten-step counting loop.
 */
package ak.layout.music.ctdgpv21;

import java.util.Date;

public class DoubleDateLoopHelper {
    public Date currentDate() {
        return new Date();
    }

    public Date currentDateCopy() {
        return new Date();
    }

    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
