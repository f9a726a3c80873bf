/*
 * Activity that sets its layout in onCreate, hands new intents to the push auto-track helper, and
 * returns the current time through two methods that each build a new Date.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class DateLoopActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_qvktfe4);
		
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

	/**
	 * Counts from 0 to 9 with an empty body, returning nothing and changing no state.
	 */
	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
