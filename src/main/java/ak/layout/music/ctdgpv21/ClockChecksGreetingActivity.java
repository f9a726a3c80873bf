/*
 * Android activity that shows its own layout and forwards new intents to the analytics push
 * tracker; alongside sit two clock checks with identical logic and a static console greeting, none
 * of them called by the lifecycle methods.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockChecksGreetingActivity extends Activity {
    public void checkClockOrder() {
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
        // Must stay: the platform throws SuperNotCalledException if an override skips
        // super.onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_ualrqb1);


    }
    public void compareClockTime() {
        long previousTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < previousTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The args array is ignored and may be null; the output is always the same fixed line.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs after super.onNewIntent; getIntent() still returns the launch intent because
        // setIntent is not called here.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
