/*
 * An Android activity that sets one layout when created and forwards each new intent to
 * PushAutoTrackHelper after the platform handling. Its remaining methods need no setup. One prints
 * whether the clock moved back, stood still or moved on between reads, a static method prints a
 * greeting without reading its argument, and one returns a new Date.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockHelloDateActivity extends Activity
{

    public void checkClockTime() {
        long m1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < m1){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == m1){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate must run before setContentView, because Android throws if an activity's
        // onCreate skips the super call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_blaqvx23);
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }


    public Date currentDate() {
        return new Date();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
