/*
 * A stateless helper that prints how the clock moved between two reads, returns a new Date on each
 * call, and runs an empty ten-pass loop.
 */
package ak.layout.music.demo;

import java.util.Date;

public class TimeDateLoopHelper {

    public void checkClockTime() {
    long m1 = System.currentTimeMillis();
    if (System.currentTimeMillis() < m1){
        System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == m1){
        System.out.println("Time stood still!");
    } else {
        System.out.println("Ok, time still moving forward");
    }

}


    public Date currentDate() {
        return new Date();
    }

    public void spinLoop() {
        for(int i = 0; i < 10; i++){}
    }

}
