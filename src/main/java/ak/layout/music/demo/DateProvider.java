/*
 * Plain class with three methods, each returning a freshly built Date for the moment of the call.
 */
package ak.layout.music.demo;

import java.util.Date;

public class DateProvider {

	public Date getCurrentDate() {
		return new Date();
	}

	public Date getNowDate() {
		return new Date();
	}

	public Date getTimestampDate() {
		return new Date();
	}

}
