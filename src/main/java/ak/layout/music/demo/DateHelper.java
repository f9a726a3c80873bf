/*
 * Provides a current-date factory, returning a fresh Date per call, and two methods that run ten
 * empty iterations.
 */
package ak.layout.music.demo;

import java.util.Date;

public class DateHelper {

    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public void waitBriefly() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
