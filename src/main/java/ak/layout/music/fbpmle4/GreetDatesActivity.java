/*
 * An Android screen that inflates a fixed layout when created and forwards intents delivered to an
 * existing instance to the push auto-tracking helper. Its two date methods each return a fresh
 * Date for the moment they are called.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class GreetDatesActivity extends Activity {
    public static void printHello(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }

    public Date createDate() {
        return new Date();
    }

    /**
     * Works like createDate: each call builds its own Date, so two calls give distinct objects
     * that may hold the same millisecond.
     */
    public Date createCurrentDate() {
        Date dateObj = new Date();
        return dateObj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_ttpftqb42);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
