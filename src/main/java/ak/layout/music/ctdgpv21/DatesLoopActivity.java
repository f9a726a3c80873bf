/*
 * Android activity that sets its layout on creation, forwards new intents to the analytics push
 * tracker, and carries two current-Date getters and an empty ten-pass loop that no callback
 * invokes.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class DatesLoopActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_tcajeh7);


    }
    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The helper receives this activity instance together with the incoming intent, after the
        // base class has handled it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public void idleLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }

    public Date getStartDate() {
        return new Date();
    }
}
