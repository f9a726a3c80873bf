/*
 * An Android activity that inflates a fixed layout and forwards new intents to the Sensors Data
 * push tracker. It has two static methods that print the same Hello line and a method that returns
 * the current time.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class HelloDateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_mxknma0);

    }

/**
 * Both static print methods ignore args and write Hello plus a line break to standard output.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}
public static void printGreeting(String[] args) {
    System.out.println("Hello");
}
/**
 * Returns a new Date built at call time, so each call gives a separate object.
 */
public Date currentDate() {
        return new Date();
    }
     /**
      * Base handling first, then the push auto-tracking helper receives this activity and the new
      * intent.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
