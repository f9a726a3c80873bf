package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HelloLoopActivity extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
		// super.onCreate has to run first; Android fails an Activity whose onCreate skips it.
		super.onCreate(bundle);
		setContentView(R.layout.ew_ak_layout_music_snisst19_activity_iiludhb33);
		
	}

	public static void printHello(String[] args) {
		System.out.println("Hello");
	}

	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hands the redelivered intent to the push tracking helper once the framework has handled
		// it.
		PushAutoTrackHelper.onNewIntent(this, intent);
	}

	public void waitLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}

}
