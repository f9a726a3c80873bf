/*
 * Activity that sets its layout, forwards each new intent to the push auto-track helper and prints
 * Hello from a static method. It also offers four methods that each throw a RuntimeException
 * wrapping an Exception with the message Failed.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FailureGreetingActivity extends Activity {

	/**
	 * The catch block only ever sees the Exception thrown just above, so every call ends with the
	 * wrapper exception.
	 */
	public void failWithWrapped() {
		try {
			throw new Exception("Failed");
		} catch (Exception oops) {
			throw new RuntimeException(oops);
		}
	}

    @Override
    public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_ohjludb29);
		
	}

	public void failWithWrappedTwo() {
		try {
			throw new Exception("Failed");
		} catch (Exception oops) {
			throw new RuntimeException(oops);
		}
	}

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		// The superclass runs first, and then the helper receives the same intent.
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}

	public void throwWrappedFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception error) {
	        throw new RuntimeException(error);
	    }
	}

	public void raiseFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception error) {
	        throw new RuntimeException(error);
	    }
	}
}
