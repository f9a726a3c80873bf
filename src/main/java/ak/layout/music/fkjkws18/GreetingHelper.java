/*
 * Stateless helper whose two static methods each print Hello and whose instance method returns a
 * new Date for the current time.
 */
package ak.layout.music.fkjkws18;

import java.util.Date;

public class GreetingHelper {
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingAgain(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        return new Date();
    }

}
