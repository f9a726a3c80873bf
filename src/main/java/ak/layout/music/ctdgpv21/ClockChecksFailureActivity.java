/*
 * Android activity that inflates its layout on creation and reports each new intent to the
 * analytics push tracker; the clock checks and the throwing method keep no state, and neither
 * lifecycle callback calls them.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockChecksFailureActivity extends Activity {
    public void compareClockTime() {
        // The baseline is read once and each condition below takes a fresh reading. For example,
        // with a baseline of 1000 and later reads of 1000 then 1001, neither earlier branch
        // matches, so the forward message prints.
        long previousTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_wiidly24);


    }
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Never returns normally: callers get a RuntimeException whose cause is the checked
            // Exception "Failed".
            throw new RuntimeException(e);
        }
    }

    public void compareClockTime2() {
        long previousTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
