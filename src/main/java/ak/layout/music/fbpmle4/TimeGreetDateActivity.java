/*
 * An Android screen that inflates a fixed layout in onCreate and passes intents delivered to an
 * existing instance to the push auto-tracking helper. It also offers a clock-comparison printout,
 * a static greeting and a current-time factory, none of which share state.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class TimeGreetDateActivity extends Activity {
    public void checkTimeOrder() {
        long startTime = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock and is read again for each test. With a start
        // of 300 and reads of 301 and 302, neither test holds, and the forward-moving message
        // prints.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }

    public Date createDate() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_vnoadjb35);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
