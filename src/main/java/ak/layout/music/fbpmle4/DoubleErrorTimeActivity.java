/*
 * An Android screen that sets a fixed layout in onCreate and forwards intents delivered to an
 * existing instance to the push auto-tracking helper. Two methods always throw a RuntimeException
 * that wraps a checked Exception. checkTimeOrder prints one of three messages, depending on how
 * fresh clock readings compare with a first one.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class DoubleErrorTimeActivity extends Activity {
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // The message "Failed" survives as the cause, so a caller catching RuntimeException
            // can reach it through getCause().
            throw new RuntimeException(ex);
        }
    }

    public void throwWrappedAlt() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void checkTimeOrder() {
        long startTime = System.currentTimeMillis();
        // currentTimeMillis is wall-clock time, so a clock set back between reads can make this
        // true. For example, a start of 5000 and a next read of 4000 prints the first message.
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_vqfxwdb29);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
