/*
 * A plain helper with no fields and no Android dependency. One instance method reports how
 * repeated clock reads compare, and two static methods print Hello to standard output without
 * reading their argument.
 */
package ak.layout.music.fbpmle4;

public class GreetTimeHelper {
    public void checkTimeOrder() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }

    public static void printHelloAlt(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }
}
