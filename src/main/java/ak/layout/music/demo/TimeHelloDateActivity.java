/*
 * An Android activity that inflates one layout on creation and forwards each new intent to
 * PushAutoTrackHelper after the platform handling. It also has a clock check that prints one of
 * three messages, a static greeting printer that ignores its argument, and a getter that returns a
 * fresh Date on each call.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class TimeHelloDateActivity extends Activity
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_exuohpb41);
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }


    public Date currentDate() {
        return new Date();
    }

    /**
     * Android calls this when a running instance receives a new intent. The platform handling runs
     * first, and then the analytics helper receives the same activity and intent.
     */
    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
