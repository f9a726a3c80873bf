/*
 * Activity that inflates a single layout and hands each new intent to the analytics push-tracking
 * helper; two methods always throw an unchecked wrapper around a checked "Failed" exception, and a
 * static one prints Hello.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FailureGreetingActivity extends Activity {
	 public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_fpmjbf5);
	}

	
	
	  public void rethrowFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
	  /**
	   * Static, so it can be called without an activity instance; args is never read.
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
