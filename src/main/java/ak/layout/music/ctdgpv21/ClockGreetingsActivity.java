/*
 * Android activity that inflates its layout on creation and relays new intents to the analytics
 * push tracker; the clock check and the two static greeters, identical in body, stand apart from
 * the lifecycle.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockGreetingsActivity extends Activity {
    public void compareClockTime() {
        long previousTime = System.currentTimeMillis();
        // The still message prints only when the second later read equals the baseline, for
        // example a baseline of 5000 with later reads of 5000 and 5000; a clock tick between reads
        // skips it.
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
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_wczvbv21);


    }
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
