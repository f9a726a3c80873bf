/*
 * An Android activity that inflates a fixed layout, forwards new intents to the Sensors Data push
 * tracker, prints Hello from a static method, and has two counting loops.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HelloCounterActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_ragoll11);

    }

/**
 * Static, so it can be called without an instance. It ignores args and prints Hello.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}
/**
 * Runs ten passes with i from 0 to 9 over an empty body, so it has no visible effect and returns
 * no value.
 */
public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
        }
/**
 * Same ten empty passes as countToTen.
 */
public void runLoop() {
        for (int i = 0; i < 10; i++) {
        }
        }
     /**
      * Base handling first, then the intent is reported to the push auto-tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
