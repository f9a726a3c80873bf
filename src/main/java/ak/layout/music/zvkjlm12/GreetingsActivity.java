/*
 * Activity that sets its content view on creation and reports new intents to the analytics
 * push-tracking helper; it also has one always-throwing method and two static methods that print
 * Hello.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class GreetingsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_gxkzbnb39);
	}

	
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
		  /**
		   * Prints the same Hello line as sayHello; the args array is not read, so null is
		   * accepted.
		   */
		  public static void printGreeting(String[] args) {
		        System.out.println("Hello");
		    }
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
