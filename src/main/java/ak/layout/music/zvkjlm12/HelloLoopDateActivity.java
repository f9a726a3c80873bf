/*
 * An Android activity that inflates a fixed layout and forwards new intents to the Sensors Data
 * push tracker. It also has a static Hello printer, a ten-pass loop with an empty body and a
 * method returning the current Date. The methods share no state.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class HelloLoopDateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_qdetpjb35);

    }

/**
 * Ignores args and prints Hello to standard output.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}
     /**
      * Base handling runs before the push auto-tracking helper sees the intent.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
/**
 * Loops with i from 0 to 9 and does nothing on each pass.
 */
public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
        }
/**
 * Each call creates a new Date holding the current time.
 */
public Date currentDate() {
        return new Date();
    }
}
