/*
 * An Android activity that inflates a fixed layout and forwards new intents to the Sensors Data
 * push tracker. It also has a clock-comparison method that prints one of three messages, and two
 * static methods that print the same Hello line.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class TimeGreeterActivity extends Activity {
/**
 * Takes start from the wall clock, then compares a new reading for less-than and, if that fails,
 * another new reading for equality. Because separate readings are used, start 900, then 900, then
 * 901 prints the forward message even though the second reading matched.
 */
public void checkTimeOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * The super call must come before setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_mnhghub46);

    }

/**
 * Both static print methods ignore args and print Hello.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}
public static void printGreeting(String[] args) {
    System.out.println("Hello");
}
     /**
      * Runs the base method, then reports the intent to the push auto-tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
