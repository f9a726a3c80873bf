/*
 * An Android activity that inflates one layout on creation and sends each new intent through
 * PushAutoTrackHelper after the platform handling. Three methods repeat one clock check: take a
 * millisecond reading, then print whether a later reading is before, equal to or after it. Three
 * more run an empty loop of ten passes. The class has no fields, so these methods can be called in
 * any order and any number of times.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ClockLoopActivity extends Activity
{

    /**
     * The outcome depends on fresh reads. If the clock is set back between reads, the first
     * message prints. If the reads fall in the same millisecond, the second prints. Otherwise the
     * third prints.
     */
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

    public void verifyClockTime() {
        long mm = System.currentTimeMillis();
        if (System.currentTimeMillis() < mm){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == mm){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_goedunb39);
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

    public void compareClockTime() {
        long testStart = System.currentTimeMillis();
        if (System.currentTimeMillis() < testStart) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()
                == testStart) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * This has the same empty ten-pass body as spinLoop and spinWait.
     */
    public void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void spinWait() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
