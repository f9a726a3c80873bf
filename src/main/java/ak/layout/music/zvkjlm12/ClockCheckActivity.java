/*
 * Shows one fixed layout when created and passes each new intent on to the analytics push-tracking
 * helper; the remaining public methods share no state, and none of them is called from the
 * lifecycle methods.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockCheckActivity extends Activity {
	 /**
	  * Always ends by throwing a RuntimeException whose cause is a checked Exception with message
	  * "Failed", so no call returns normally.
	  */
	 public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
	public void checkClockSkew() {
	    long start = System.currentTimeMillis();

	    // Each condition reads the clock anew: with start 1000, a second read of 1000 and a third
	    // of 1001, the middle test fails and the forward message prints.
	    if (System.currentTimeMillis() < start) {
	      System.out.println("Time travelling, woo hoo!");
	    } else if (System.currentTimeMillis() == start) {
	      System.out.println("Time stood still!");
	    } else {
	      System.out.println("Ok, time still moving forward");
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_cmcizz25);
	}

	
	
	
	
	
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
