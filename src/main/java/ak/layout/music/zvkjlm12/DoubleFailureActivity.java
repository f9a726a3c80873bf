/*
 * Activity that inflates one layout and hands each new intent to the analytics push-tracking
 * helper; four of its methods always throw a RuntimeException wrapping a checked Exception
 * "Failed", and the rest loop or print Hello.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class DoubleFailureActivity extends Activity {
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
		setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_iurwmrb43);
	}
	
	
	  public void rethrowFailure() {
		    try {
		      throw new Exception("Failed");
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		  }
	
	
	
	
	
	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		// Declared public, widening the protected Activity method, so other classes can call it
		// directly.
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
	
	 public void idleLoop() {
		    for (int i = 0; i < 10; i++) {
		      // This does nothing!
		    }
		  }

	/**
	 * Wrapping in a RuntimeException lets the method declare no throws clause; callers catch
	 * RuntimeException and read getCause() to get the original.
	 */
	public void throwWrapped() {
	    try {
	        throw new Exception("Failed");
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    }
	    }

	public void throwWrappedError() {
	        try {
	            throw new Exception("Failed");
	        } catch (Exception e) {
	            throw new RuntimeException(e);
	        }
	        }

	public static void printHello(String[] args) {
	    System.out.println("Hello");
	}
}
