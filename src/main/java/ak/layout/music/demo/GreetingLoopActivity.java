/*
 * Activity that sets its layout when created, passes new intents to the push auto-track helper and
 * prints Hello from a static method. It also has four methods that each run the same empty loop.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class GreetingLoopActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_ikwinv21);
		
	}

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	/**
	 * Counts i from 0 to 9 with no body, so it returns at once and leaves all state unchanged.
	 */
	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}

	public void waitLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void pauseBriefly() {
	    for (int i = 0; i < 10; i++) {
	    }
	}

	public void waitBriefly() {
	    for (int i = 0; i < 10; i++) {
	    }
	}
}
