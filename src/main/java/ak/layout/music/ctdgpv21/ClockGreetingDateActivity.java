/*
 * Android activity that inflates its layout and passes new intents to the analytics push tracker;
 * it also carries a stateless clock check, a static greeting and a current-Date getter that the
 * lifecycle methods never call.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockGreetingDateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_vqnaebb27);


    }
    public void checkClockOrder2() {
        long previousTime = System.currentTimeMillis();
        // If the system clock is set back between the baseline read and this one, the travelling
        // message prints.
        if (System.currentTimeMillis() < previousTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previousTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public Date getCurrentDate() {
        // Each call builds a new Date from the current time in milliseconds, so successive calls
        // return distinct objects.
        return new Date();

    }
}
