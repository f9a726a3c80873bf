/*
 * An Android activity that inflates one layout on creation and sends each new intent through the
 * platform and then PushAutoTrackHelper. It also carries a clock-direction check that prints one
 * of three messages, a static greeting printer that ignores its argument, and an empty loop of ten
 * passes. None of these touch shared state.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockHelloLoopActivity extends Activity
{

    public void checkClockTime() {
        long hello = System.currentTimeMillis();
        if (System.currentTimeMillis() < hello){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == hello){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_gdvhlsb44);
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }


    /**
     * The loop body is empty, so the method only steps a local counter ten times and returns
     * nothing.
     */
    public void spinLoop() {
        for(int reader = 0; reader < 10; reader++){}
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
