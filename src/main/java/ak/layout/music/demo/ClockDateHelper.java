/*
 * Holds three independent utilities with no shared state: a console report on how the system clock
 * reads across successive calls, a static greeting printer, and a factory for the current date.
 */
package ak.layout.music.demo;

import java.util.Date;

public class ClockDateHelper {

    public void compareClockTime() {
        long testStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < testStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()
                == testStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        return new Date();
    }
}
