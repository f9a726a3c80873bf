/*
 * Prints one of three messages from successive clock readings and runs two empty ten-step counting
 * loops; there are no fields, so every call starts fresh.
 */
package ak.layout.music.ctdgpv21;

public class TimeDoubleLoopHelper {
    public void checkTime() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (now == System.currentTimeMillis()) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public void countToTenAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
