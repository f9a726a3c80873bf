/*
 * Activity that inflates a fixed layout and reports each new intent to the analytics push-tracking
 * helper; the throwing, clock-printing and looping methods are public extras that the lifecycle
 * methods never call.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockLoopActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_ifemceb30);
	}

	
	
	  /**
	   * Never returns normally: callers receive a RuntimeException carrying a checked Exception
	   * "Failed" as its cause.
	   */
	  public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }

	
	
	  public void verifyClockSkew() {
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
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		// Because setIntent is not called, getIntent still returns the intent that first started
		// this activity.
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
	
	
	 public void idleLoop() {
		    for (int i = 0; i < 10; i++) {
		      // This does nothing!
		    }
		  }
}
