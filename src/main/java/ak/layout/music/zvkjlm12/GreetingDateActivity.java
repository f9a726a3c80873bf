/*
 * Activity that shows a fixed layout and forwards new intents to the analytics push-tracking
 * helper; three static methods each print Hello regardless of their argument, and two instance
 * methods return the current Date or loop idly.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class GreetingDateActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_gkhdyhb33);
	}

	
	
	  public static void sayHello(String[] args) {
		      System.out.println("Hello");
		  }
	
	  /**
	   * Returns a new object per call; holding on to a returned Date freezes that instant, and it
	   * does not track the clock.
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

	public static void printHello(String[] args) {
	    System.out.println("Hello");
	}

	public static void printGreeting(String[] args) {
	    System.out.println("Hello");
	}
}
