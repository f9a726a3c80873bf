/*
 * An Android activity that inflates a fixed layout on creation and forwards new intents to the
 * Sensors Data push tracker. It also has a method that always throws, plus two static methods that
 * print the same Hello line.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FailingGreeterActivity extends Activity {
/**
 * Always ends with a RuntimeException whose cause is an Exception with the message Failed; it
 * never returns normally.
 */
public void failWithWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
    /**
     * Calls super before setContentView, since Android requires onCreate to call through to the
     * base class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_matwwgb32);
  
    }

/**
 * printGreeting and printHello both ignore args and print exactly Hello to standard output.
 */
public static void printGreeting(String[] args) {
    System.out.println("Hello");
}
public static void printHello(String[] args) {
    System.out.println("Hello");
}
     /**
      * Runs the base handling first, then reports the new intent to the Sensors Data push
      * auto-tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
