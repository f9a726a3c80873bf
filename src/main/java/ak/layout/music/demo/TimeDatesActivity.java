/*
 * Activity that sets its layout, forwards new intents to the push auto-track helper and prints a
 * clock-comparison message. It also returns a new Date for the current time from two methods.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class TimeDatesActivity extends Activity {

	public void logClockState() {
		long now = System.currentTimeMillis();
		// A second clock reading below now prints the first message. The next test takes yet
		// another reading to check equality, and anything else prints the last message.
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
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_mrrlok10);
		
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

	public Date getNowDate() {
		return new Date();
	}

}
