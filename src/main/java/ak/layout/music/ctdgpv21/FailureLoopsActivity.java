/*
 * Android activity that inflates its layout on creation and forwards new intents to the analytics
 * push tracker; it also holds an always-throwing method and two loops, each counting from 0 to 9
 * with an empty body, none called by the callbacks.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FailureLoopsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_spenvk10);


    }
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void spinLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }
    public void pauseLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        // Base handling runs first, then the analytics helper; getIntent() keeps returning the
        // launch intent because setIntent is not called.
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
