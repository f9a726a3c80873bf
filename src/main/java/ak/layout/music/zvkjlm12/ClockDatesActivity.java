/*
 * Activity that sets a fixed content view on creation and reports new intents to the analytics
 * push-tracking helper; it also offers a console clock check and two methods that return the
 * current time as a Date.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockDatesActivity extends Activity {
	public void checkClockSkew() {
	    long start = System.currentTimeMillis();

	    if (System.currentTimeMillis() < start) {
	      System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == start) {
	      System.out.println("Time stood still!");
	    } else {
	      System.out.println("Ok, time still moving forward");
	    }
	  }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_awrxbh7);
	}

	 public Date currentDate() {
	        return new Date();
	    }

	    /**
	     * Gives the same result as currentDate: a fresh Date taken at the moment of the call, so
	     * two calls may differ by some milliseconds.
	     */
	    public Date todayDate() {
	        return new Date();
	    }

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
