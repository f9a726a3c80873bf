/*
 * Returns the current time as a new java.util.Date from each of three methods. The methods differ
 * only in name and share no state.
 */
package ak.layout.music.zvkjlm12;

import java.util.Date;

public class DateProvider {
public Date provideDate() {
        return new Date();
    }
public Date provideNow() {
        return new Date();
    }
public Date provideCurrent() {
        return new Date();
    }
}
