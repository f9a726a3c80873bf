/*
 * An Android activity that inflates one layout on creation and forwards each new intent to
 * PushAutoTrackHelper after the platform handling. It also offers two static greeting printers
 * that ignore their argument and a getter for a new Date.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class HelloDateActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_bgnggn13);
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }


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


    /**
     * Each call returns a distinct Date set to the moment it was constructed.
     */
    public Date currentDate() {
        return new Date();
    }

}
