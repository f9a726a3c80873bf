/*
 * Android activity that inflates one layout when created and forwards each new intent to the
 * Sensors Data push helper. Its two clock methods have identical bodies: each stores one
 * wall-clock reading, compares fresh readings against it, and prints which way time moved. A
 * static method prints a fixed greeting.
 */
package ak.layout.music.fkjkws18;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class TimeFlowActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fkjkws18_activity_cacwbt19);
    }

    /**
     * Demonstrates use of traditional (non-monotonic) system time.
     */
    public void verifyTimeFlow() {
        // The equality test takes its own reading, so each run can make up to three calls to
        // currentTimeMillis.
        long sequenceStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < sequenceStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sequenceStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Demonstrates use of traditional (non-monotonic) system time.
     */
    public void verifyTimeSequence() {
        // For example, readings of 1000, 1000, 1000 print the stood-still message, while 1000 then
        // 999 prints the first message.
        long sequenceStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < sequenceStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sequenceStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The args parameter is never read.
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
