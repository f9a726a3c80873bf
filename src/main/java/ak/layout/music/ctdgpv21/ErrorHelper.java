/*
 * Stateless helper whose two throwing methods behave identically, always ending in a
 * RuntimeException that wraps a checked "Failed" Exception, plus an empty ten-pass loop.
 */
package ak.layout.music.ctdgpv21;

public class ErrorHelper {
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrapped() {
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
