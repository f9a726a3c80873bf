/*
 * Holds two static printers that each write Hello while ignoring their arguments, and a method
 * running ten empty iterations.
 */
package ak.layout.music.demo;

public class GreetingHelper {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
