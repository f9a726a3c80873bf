/*
 * A stateless helper with a static greeting printer and two methods that each run an empty
 * ten-pass loop.
 */
package ak.layout.music.demo;

public class LoopHelper {

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    public void spinLoop() {
        for(int i = 0; i < 10; i++){}
    }

    public void pauseLoop() {
        for(int i = 0; i < 10; i++){}
    }

}
