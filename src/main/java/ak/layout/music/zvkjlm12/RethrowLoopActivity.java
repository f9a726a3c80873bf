/*
 * Activity that shows a fixed layout and forwards each new intent to the analytics push-tracking
 * helper; two methods always throw an unchecked wrapper exception and one runs an empty ten-step
 * loop, and the lifecycle code calls none of them.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class RethrowLoopActivity extends Activity {

	
	 public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
	 /**
	  * Behaves exactly like throwFailure: the cause of the thrown RuntimeException is a new
	  * Exception with message "Failed".
	  */
	 public void rethrowFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }

	 
	 
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_goiaeob40);
	}
	
	
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
	
	 public void idleLoop() {
		  for (int i = 0; i < 10; i++) {
		    // This does nothing!
		  }
		}
}
