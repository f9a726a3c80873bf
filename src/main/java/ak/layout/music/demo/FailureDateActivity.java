/*
 * Activity that sets its layout when created and forwards new intents to the push auto-track
 * helper after the superclass runs. Its other methods always throw a wrapped exception, return a
 * new Date for the current time, or run an empty loop.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class FailureDateActivity extends Activity {

	/**
	 * Never returns normally, because the RuntimeException it throws carries the Failed Exception
	 * as its cause.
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
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_kkbpuz25);
		
	}

	public Date getCurrentDate() {
		return new Date();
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

	public void raiseFailure() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception error) {
	        throw new RuntimeException(error);
	    }
	}

	public Date currentDate() {
	    return new Date();
	}

	/**
	 * Gives the same result as currentDate and getCurrentDate: a new Date on each call.
	 */
	public Date nowDate() {
	    return new Date();
	}
}
