/*
 * Android activity that shows one layout when it is created and passes each new intent to the
 * Sensors Data push auto-track helper. Its other methods stand alone: a comparison of three
 * wall-clock readings, a method that always throws, and a ten-step empty loop. The class keeps no
 * fields.
 */
package ak.layout.music.fkjkws18;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class BaselineActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fkjkws18_activity_fzezwlb37);
    }

    /** Demonstrates use of traditional (non-monotonic) system time. */
    public void verifyTimeFlow() {
        // The wall clock can jump backward when the system time is reset. For example, a baseline
        // of 1000 followed by a reading of 999 prints the first message.
        long recordedBaseline = System.currentTimeMillis();
        if (System.currentTimeMillis() < recordedBaseline) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == recordedBaseline) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
