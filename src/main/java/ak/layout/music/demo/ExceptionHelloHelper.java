/*
 * A plain helper with a static greeting printer, a method that always fails with an unchecked
 * exception, and a getter for the current Date.
 */
package ak.layout.music.demo;

import java.util.Date;

public class ExceptionHelloHelper {

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    public void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate() {
        return new Date();
    }

}
