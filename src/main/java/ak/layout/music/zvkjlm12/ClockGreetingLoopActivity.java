/*
 * Activity that shows one layout and forwards each new intent to the analytics push-tracking
 * helper; its clock check, greeting and loop methods are standalone and keep no state between
 * calls.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockGreetingLoopActivity extends Activity {
	public void checkClockSkew() {
		    long start = System.currentTimeMillis();

		    // start is read once, and each branch test reads the clock again, so the equality case
		    // is judged against a third reading, not the one just found not below start.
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
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_iwpwgfb31);
	}

	
	
	  public static void sayHello(String[] args) {
		      System.out.println("Hello");
		  }
	
	
	
	  public void idleLoop() {
		    for (int i = 0; i < 10; i++) {
		      // This does nothing!
		    }
		  }
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
