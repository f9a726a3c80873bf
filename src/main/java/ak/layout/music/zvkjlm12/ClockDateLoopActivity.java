/*
 * Activity that inflates its layout in onCreate and hands each new intent to the analytics
 * push-tracking helper; the clock, date and loop methods are independent public helpers with no
 * shared fields.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockDateLoopActivity extends Activity {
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
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_chfukdb29);
	}

	 /**
	  * Returns a new Date holding the current time to the millisecond, so callers may modify it
	  * without affecting later calls.
	  */
	 public Date currentDate() {
	        return new Date();
	    }

	
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
	
	    /**
	     * Runs ten empty iterations and returns with no side effects.
	     */
	    public void idleLoop() {
	        for (int i = 0; i < 10; i++) {
	            // This does nothing!
	        }
	    }
}
