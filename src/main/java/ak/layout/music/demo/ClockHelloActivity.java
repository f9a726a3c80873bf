/*
 * An Android activity that inflates its layout on creation and passes each new intent through the
 * platform and then PushAutoTrackHelper. Three methods repeat one clock test: each takes a
 * millisecond reading, then prints whether a later reading is earlier, equal or later. It also has
 * a static greeting printer and a getter for a new Date. No fields are shared, and no call order
 * is required.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockHelloActivity extends Activity
{

    public void checkClockTime() {
        long m1 = System.currentTimeMillis();
        // The else-if reads the clock again, so equality is checked against a third reading, not
        // the one used in the first test.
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
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_ccfqdp15);
    }

    public void verifyClockTime() {
        long quark1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < quark1){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == quark1){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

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

    public void reportClockState() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis() < now) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A new Date is built on every call, so each caller gets its own mutable object.
     */
    public Date getCurrentDate() {
        return new Date();
    }
}
