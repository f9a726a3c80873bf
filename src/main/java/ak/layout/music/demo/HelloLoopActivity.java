/*
 * An Android activity that inflates one layout on creation and forwards each new intent to
 * PushAutoTrackHelper after the platform handling. It also has two static greeting printers that
 * ignore their argument and three methods that each run an empty ten-pass loop.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HelloLoopActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_bbainbb27);
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }


    public static void printGreeting(String[] args)
    {
        System.out.println("Hello");
    }


    public void spinLoop() {
        for(int i = 0; i < 10; i++){}
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * spinLoop, idleLoop and waitLoop share the same empty ten-pass body.
     */
    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
