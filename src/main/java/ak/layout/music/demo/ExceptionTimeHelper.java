/*
 * A stateless helper with a clock-direction check that prints one of three messages, plus two
 * methods that always end in a RuntimeException wrapping a checked Exception.
 */
package ak.layout.music.demo;

public class ExceptionTimeHelper {
    

    public void checkClockTime() {
        long msec = System.currentTimeMillis();
        if (System.currentTimeMillis() < msec){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == msec){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }


    public void raiseWrapped() {

        // Wrapping the checked Exception in a RuntimeException lets it escape without a throws
        // clause, and getCause returns the original.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public void throwWrapped() {

        try
        {
            throw new Exception("Failed");
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }


}
