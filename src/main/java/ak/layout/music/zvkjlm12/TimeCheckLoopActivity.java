/*
 * An Android activity that inflates a fixed layout and forwards new intents to the Sensors Data
 * push tracker. It has two identical clock-comparison methods and an empty ten-pass loop, with no
 * shared state.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class TimeCheckLoopActivity extends Activity {
    /**
     * Compares fresh wall-clock readings with t0. Only a clock set back between the first two
     * reads prints the first message. Within the same millisecond the still message prints, and
     * later readings print the forward message.
     */
    public void checkTimeOrder() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Android requires the super call before the view is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_mqjtrg6);

    }

/**
 * Identical to checkTimeOrder. With t0 2000, readings 2000 and then 2000 print the still message;
 * 2000 and then 2003 print the forward message.
 */
public void checkTimeDelta() {
        long t0 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t0) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
     /**
      * Runs the base method and then the push auto-tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
/**
 * Ten empty passes, i from 0 to 9.
 */
public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
        }
}
