/*
 * An Android activity that inflates a fixed layout and forwards new intents to the Sensors Data
 * push tracker. It also has a clock-comparison method, a method that always throws an unchecked
 * exception and one that returns the current Date. The methods do not call one another.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class TimeFailureDateActivity extends Activity {
    /**
     * Calls super before setting the content view, as Android requires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_mexaox23);

    }

/**
 * Compares later wall-clock readings with start. Given start 300, a second reading of 299 prints
 * the first message; otherwise a third reading of 300 prints the still message, and 301 prints the
 * forward message.
 */
public void checkTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
/**
 * Always ends in a RuntimeException wrapping an Exception with the message Failed.
 */
public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
/**
 * A new Date is built on each call.
 */
public Date currentDate() {
        return new Date();
    }
     /**
      * Base handling first, then the push auto-tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
