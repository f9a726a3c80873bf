/*
 * An Android activity that sets one layout on creation and, on each new intent, runs the platform
 * handling and then PushAutoTrackHelper. Beside the lifecycle it holds three independent helpers.
 * One prints the clock's direction to standard output, a static method prints a fixed greeting,
 * and a getter builds a fresh Date on each call.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockGreetingDateActivity extends Activity
{

    public void checkClockTime() {
        long milli = System.currentTimeMillis();
        if (System.currentTimeMillis() < milli){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == milli){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_gsorll11);
    }

    /**
     * args is never read, so any value, including null, gives the same single line of output.
     */
    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }


    public Date currentDate() {
        return new Date();
    }

}
