/*
 * Android activity that inflates its layout and forwards new intents to the analytics push
 * tracker; three loops of ten empty iterations each, identical apart from their counter names, are
 * not called by either callback.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class LoopsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        // Must precede setContentView and must not be removed, because Activity throws
        // SuperNotCalledException when an override skips it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_xuzoyj9);


    }
    public void idleLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }
    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public void pauseLoop() {
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }

    public void waitLoop() {
        for (int i = 0; i < 10; i++) {
            // This does nothing, just wastes CPU time!
        }
    }
}
