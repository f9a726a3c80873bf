/*
 * An Android screen that sets a fixed layout on creation and forwards intents delivered to an
 * existing instance to the push auto-tracking helper. Two of its methods return a new Date for the
 * current moment, and one prints how repeated clock readings compare.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class TimeDatesActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_zysqjab26);
    }

    public void checkTimeOrder() {
        long startTimeSnapshot = System.currentTimeMillis();
        // Each test takes a fresh clock reading. With a snapshot of 700 and reads of 700 and then
        // 700, the first test fails and the equality test passes, printing "Time stood still!".
        if (System.currentTimeMillis() < startTimeSnapshot) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTimeSnapshot) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date createDate() {
        return new Date();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public Date createCurrentDate() {
        return new Date();
    }
}
