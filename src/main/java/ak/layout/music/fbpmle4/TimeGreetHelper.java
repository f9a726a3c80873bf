/*
 * A plain helper with no fields. It prints how successive clock readings compare, always throws a
 * RuntimeException wrapping a checked Exception, and prints Hello from a static method that
 * ignores its argument.
 */
package ak.layout.music.fbpmle4;

public class TimeGreetHelper {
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

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHello(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }
}
