/*
 * Activity that inflates one layout and forwards each new intent to the analytics push-tracking
 * helper; the remaining methods are independent: one throws, two print Hello, and three loop ten
 * times with empty bodies.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HelloLoopActivity extends Activity {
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
		// setContentView must follow super.onCreate, and the layout id comes from the app's
		// generated R class.
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_glxvzsb44);
	}

	
	
public static void sayHello(String[] args) {
		      System.out.println("Hello");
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

	public static void printHello(String[] args) {
	    System.out.println("Hello");
	}

	public void countToTen() {
	        for (int i = 0; i < 10; i++) {
	        }
	        }

	/**
	 * The loop bound is the literal 10, so the counter runs 0 through 9 and the method returns
	 * with no effect.
	 */
	public void runLoop() {
	        for (int i = 0; i < 10; i++) {
	        }
	        }
}
