/*
 * Activity that sets its layout when created and passes each new intent to the push auto-track
 * helper after calling the superclass. Two methods print one of three messages by comparing a
 * first clock reading with later ones. Two others always throw an unchecked exception that wraps a
 * checked one, and none of the methods share state.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockFailureActivity extends Activity {

	public void reportClockState() {
		long now = System.currentTimeMillis();
		if (System.currentTimeMillis() < now) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == now) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

    @Override
    public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_jfogwi8);
		
	}

	public void failWithWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception oops) {
			throw new RuntimeException(oops);
		}
	}

	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}

	public void compareClockTime() {
	    long testStart = System.currentTimeMillis();
	    // As in reportClockState, the equality test below takes its own clock reading, so it is
	    // checked against testStart apart from this first test.
	    if (System.currentTimeMillis() < testStart) {
	        System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis()
	            == testStart) {
	        System.out.println("Time stood still!");
	    } else {
	        System.out.println("Ok, time still moving forward");
	    }
	}

	public void raiseFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception error) {
	        // Wrapping keeps the original Exception as the cause, which callers can reach through
	        // getCause().
	        throw new RuntimeException(error);
	    }
	}

	public static void printHello(String[] args) {
	    System.out.println("Hello");
	}
}
