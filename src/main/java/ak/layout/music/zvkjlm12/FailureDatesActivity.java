/*
 * Activity that loads its layout on creation and reports new intents to the analytics
 * push-tracking helper; it also offers one always-throwing method and two that each return a fresh
 * Date for now.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class FailureDatesActivity extends Activity {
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
		// The layout id is resolved from the app's R class, so renaming the layout file means
		// updating this reference.
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_fxbiod3);
	}

	
	
	 public Date currentDate() {
	        return new Date();
	    }
	
	
	
	
	
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
	
	    public Date todayDate() {
	        return new Date();
	    }

}
