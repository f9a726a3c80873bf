/*
 * A stateless helper. One method always throws a RuntimeException wrapping a checked Exception,
 * one prints how the clock moved between two reads, and one runs an empty ten-pass loop.
 */
package ak.layout.music.demo;

public class ExceptionTimeLoopHelper {


    public void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockTime() {
        // m is the base reading that every branch compares a newer reading against.
        long m = System.currentTimeMillis();
        if (System.currentTimeMillis() < m){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == m){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }


    public void spinLoop() {
        for(int reader = 0; reader < 10; reader++){}
    }


}
