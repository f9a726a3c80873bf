/*
 * Android activity that inflates its layout and hands new intents to the analytics push tracker;
 * it also has an always-throwing method and two getters returning a fresh Date, none called by the
 * callbacks.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class FailureDatesActivity extends Activity {
    public void throwFailure() {
        try {
            // The checked Exception is caught right away, so this method needs no throws clause
            // yet still cannot complete normally.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_suoldsb44);


    }
public Date getNowDate() {
    return new Date();
}


    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public Date getStartDate() {
        return new Date();
    }
}
