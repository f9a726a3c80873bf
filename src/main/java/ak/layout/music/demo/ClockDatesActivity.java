/*
 * Activity that sets its layout in onCreate and hands each new intent to the push auto-track
 * helper after the superclass runs. It also prints a message from a clock comparison and returns
 * the current time through two methods that behave the same.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockDatesActivity extends Activity {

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
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_lbgbblb37);
		
	}

	public Date getCurrentDate() {
		return new Date();
	}

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}

	/**
	 * Returns a new Date just as getCurrentDate does, so two calls give separate objects that may
	 * differ by a few milliseconds.
	 */
	public Date getNowDate() {
		return new Date();
	}

}
