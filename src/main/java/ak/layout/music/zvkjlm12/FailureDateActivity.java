/*
 * An Android activity that inflates a fixed layout and forwards new intents to the Sensors Data
 * push tracker. Two methods always throw an unchecked exception wrapping a checked one, and a
 * third returns the current time as a new Date. The activity holds no fields.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class FailureDateActivity extends Activity {
    /**
     * The try block always throws, so control always reaches the catch, which rethrows the
     * Exception as the cause of a RuntimeException.
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
    /**
     * The base onCreate must run before the content view is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_qnzlakb36);

    }

/**
 * Behaves exactly like throwWrapped.
 */
public void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
public Date currentDate() {
        return new Date();
    }
     /**
      * Base handling runs first, then the activity and intent go to the push auto-tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
