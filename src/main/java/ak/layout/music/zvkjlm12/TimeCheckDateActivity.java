/*
 * An Android activity that inflates a fixed layout and forwards new intents to the Sensors Data
 * push tracker. It has two identical clock-comparison methods that print one of three messages,
 * and a method returning the current Date. The activity holds no fields.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class TimeCheckDateActivity extends Activity {
    /**
     * Reads System.currentTimeMillis into t0 and checks whether a second reading is earlier, which
     * happens only if the wall clock is set back between the calls. If not, a new reading is
     * compared for equality, so each branch test takes its own reading.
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
 * Same logic as checkTimeOrder. For example, start 5000, second reading 5000 (not earlier), third
 * reading 5001 gives the forward message.
 */
public void checkTimeDelta() {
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
     * The base onCreate must be called before the layout is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_qlaztr17);

    }

     /**
      * Base handling first, then the intent goes to the push auto-tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
/**
 * Returns a fresh Date holding the current time.
 */
public Date currentDate() {
        return new Date();
    }
}
