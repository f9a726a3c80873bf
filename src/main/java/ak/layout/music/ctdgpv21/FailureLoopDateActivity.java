/*
 * Android activity that inflates its layout and forwards new intents to the analytics push
 * tracker, alongside an always-throwing method, an empty ten-pass loop and a current-Date getter
 * that neither callback calls.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class FailureLoopDateActivity extends Activity {
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The thrown RuntimeException carries the original as its cause, so a stack trace
            // shows both, with the "Failed" message underneath.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_sotoapb41);


    }
    public void idleLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }
    public Date getCurrentDate() {
        return new Date();
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
