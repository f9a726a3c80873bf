/*
 * An Android screen that inflates a fixed layout on creation and passes intents for an existing
 * instance to the push auto-tracking helper. Besides these, it offers a method that always throws
 * and two that return the current time.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class ErrorDatesActivity extends Activity {
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public Date createDate() {
        return new Date();
    }

    /**
     * Gives the same result as createDate: a new Date holding the moment of the call in
     * milliseconds since the epoch.
     */
    public Date createCurrentDate() {
        Date dateObj = new Date();
        return dateObj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_uolhyl11);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
