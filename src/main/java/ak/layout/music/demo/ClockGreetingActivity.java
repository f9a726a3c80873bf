/*
 * An Android screen that inflates a fixed layout when created and, after the platform handles each
 * new intent, forwards it to an analytics push helper. It also carries standalone helpers for a
 * clock comparison, a greeting and the current date, which its lifecycle methods do not call.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockGreetingActivity extends Activity {

    public void compareClockTime() {
        long testStart = System.currentTimeMillis();
        // Each comparison reads the clock again, so with testStart 1000, a read of 1000 here
        // followed by 1001 below prints the forward message.
        if (System.currentTimeMillis() < testStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()
                == testStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_zalyttb45);
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        return new Date();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
