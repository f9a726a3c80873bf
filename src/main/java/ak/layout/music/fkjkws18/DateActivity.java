/*
 * Android activity that inflates one layout when created and forwards each new intent to the
 * Sensors Data push helper. It also has two getters that each build a new Date for the current
 * time, plus a method that compares clock readings and prints the outcome. No field is shared
 * between them.
 */
package ak.layout.music.fkjkws18;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class DateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fkjkws18_activity_jvhusy24);
    }

    /**
     * Demonstrates use of traditional (non-monotonic) system time.
     */
    public void verifyTimeFlow() {
        // If the clock is set back between reads, the second reading is lower and the first
        // message prints.
        long sequenceStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < sequenceStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == sequenceStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate() {
        return new Date();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public Date currentTimestamp() {
        return new Date();
    }

}
