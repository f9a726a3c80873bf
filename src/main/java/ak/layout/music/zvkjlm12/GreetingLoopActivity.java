/*
 * Activity that inflates its layout on creation and passes each new intent to the analytics
 * push-tracking helper; its other methods throw, print Hello or run empty loops of ten iterations,
 * and none of them touch activity state.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class GreetingLoopActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_augmicb28);
	}

	
	  /**
	   * The checked Exception is caught and rethrown as the cause of a RuntimeException, so this
	   * method needs no throws declaration and always exits by exception.
	   */
	  public void throwFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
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

	public static void printHello(String[] args) {
	    System.out.println("Hello");
	}

	public void countToTen() {
	        for (int i = 0; i < 10; i++) {
	        }
	        }

	public void runLoop() {
	        for (int i = 0; i < 10; i++) {
	        }
	        }
}
