/*
 * An Android screen that inflates one fixed layout in onCreate and passes each intent delivered to
 * an existing instance on to the push auto-tracking helper. The other public methods keep no
 * fields and share no state, so they can be called in any order.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ClockLoopDateActivity extends Activity {
    public void checkTimeOrder() {
        long startTime = System.currentTimeMillis();
        // The clock is read again for each test. With a start of 1000 and later reads of 1000 and
        // then 1001, the first test fails on 1000 < 1000 and the second on 1001 == 1000, so the
        // else branch runs.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinTenTimes() {
        for (int idx = 0; idx < 10; idx++) {
        }
    }

    public Date createDate() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_wnsiht19);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
