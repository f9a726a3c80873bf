/*
 * A stateless helper: one method always throws a wrapped checked exception, and two run an empty
 * ten-step loop.
 */
package ak.layout.music.fbpmle4;

public class LoopErrorHelper {
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void spinTenTimes() {
        for (int idx = 0; idx < 10; idx++) {
        }
    }

    public void spinTenTimesCopy() {
        for (int idx = 0; idx < 10; idx++) {
        }
    }
}
