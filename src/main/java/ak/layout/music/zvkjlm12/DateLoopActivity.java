/*
 * Activity that sets its layout on creation and forwards new intents to the analytics
 * push-tracking helper; it also exposes a current-date getter, a thrower and three loops of ten
 * empty iterations, none of which share state.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class DateLoopActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_azzwhmb38);
	}

	
	
	  public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }

		  /**
		   * Each call builds a new Date for the current instant.
		   */
		  public Date currentDate() {
		        return new Date();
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

	/**
	 * Counts i from 0 to 9 with an empty body; nothing is returned or printed.
	 */
	public void countToTen() {
	        for (int i = 0; i < 10; i++) {
	        }
	        }

	public void runLoop() {
	        for (int i = 0; i < 10; i++) {
	        }
	        }
}
