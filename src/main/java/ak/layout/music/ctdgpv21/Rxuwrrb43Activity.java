/*
 * Sets its layout on creation and passes each new intent to the push tracking helper after the
 * platform's own handling. It also has an error helper that always throws and two empty loops of
 * ten passes each.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class Rxuwrrb43Activity extends Activity {
    public void throwError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wraps the checked exception; callers catch RuntimeException and can read the
            // original through getCause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_rxuwrrb43);

    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }

    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }


    public void countToTenAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
