package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class GreetingDateActivity extends Activity {
    /**
     * Layout set only after super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_rwufys18);

    }

/**
 * args is never read, so null is fine.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}
/**
 * Same output as printHello.
 */
public static void printGreeting(String[] args) {
    System.out.println("Hello");
}
/**
 * New Date each call.
 */
public Date currentDate() {
        return new Date();
    }
     /**
      * Super first; the helper gets the new intent, not getIntent().
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
