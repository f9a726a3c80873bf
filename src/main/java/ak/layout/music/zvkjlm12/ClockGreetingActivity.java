/*
 * Activity that loads its layout in onCreate and passes new intents to the analytics push-tracking
 * helper, plus three independent helpers: one always throws, one prints a clock comparison and one
 * prints a greeting.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockGreetingActivity extends Activity {
	 public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
	
	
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
		// super.onCreate must run first, because the Android framework throws if an activity's
		// onCreate does not call it.
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_hesivib34);
	}

	
	
	  /**
	   * Ignores args, which may therefore be null, and prints Hello to standard output.
	   */
	  public static void sayHello(String[] args) {
		      System.out.println("Hello");
		  }
	
	
	
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
