package ak.layout.music.demo;

import java.util.Date;

public class HelloDateProvider {

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Both date getters return separate Date objects taken at call time.
	 */
	public Date getCurrentDate() {
		return new Date();
	}

	public Date getNowDate() {
		return new Date();
	}

}
