/*
 * Android activity that inflates its layout and forwards new intents to the analytics push
 * tracker, plus a throwing method and two getters that each build a fresh Date; nothing here calls
 * them.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class DatesFailureActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_wjnretb45);

    }
    public void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public Date getCurrentDate() {
        return new Date();
    }

    public Date getStartDate() {
        // Same construction as getCurrentDate, so the two results differ only by the time elapsed
        // between the calls.
        return new Date();
    }
}
