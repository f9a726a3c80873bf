/*
 * An Android activity that inflates one layout when created and passes every later intent to
 * PushAutoTrackHelper after the platform handling. Its other methods stand apart from the
 * lifecycle and from each other. One returns a new Date, one runs an empty ten-pass loop, and one
 * prints whether the wall clock went back, stood still or moved on.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockDateLoopActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_erooqqb42);
    }

    public Date currentDate() {
        return new Date();
    }

    public void spinLoop() {
        for(int reader = 0; reader < 10; reader++){}
    }

    public void checkClockTime() {
        long hs = System.currentTimeMillis();
        // Each branch test reads the clock again, so hs is compared with a new reading each time.
        // A backwards step can come from a change to the system clock.
        if (System.currentTimeMillis() < hs){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == hs){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }


}
