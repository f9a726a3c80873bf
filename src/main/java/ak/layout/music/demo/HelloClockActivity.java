/*
 * An Android activity that inflates one layout on creation and forwards each new intent to
 * PushAutoTrackHelper after the platform handling. It also carries a clock check that prints
 * whether a later reading is earlier, equal or later than the first. Two static methods print the
 * same greeting and do not read their argument.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HelloClockActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_hinrxs18);
    }

    public void checkClockTime() {
        long mSec = System.currentTimeMillis();
        if (System.currentTimeMillis() < mSec){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == mSec){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }


    /**
     * This gives the same output as printHello: both print one line and read nothing from args.
     */
    public static void printGreeting(String[] args)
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

}
