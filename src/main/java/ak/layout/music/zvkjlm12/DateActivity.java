/*
 * An Android activity that shows a fixed layout and has three methods that each return a new Date
 * for the current moment. When a running instance receives a new intent, the platform handles it
 * first and then the intent goes to the Sensors Data push tracker.
 */
package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class DateActivity extends Activity {
    /**
     * Calls super first, because Android requires that call, then inflates the layout resource as
     * the screen's content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_njliklb37);

    }

/**
 * Each of the three date methods builds a separate Date at call time, so two calls return distinct
 * objects whose times can differ by a few milliseconds.
 */
public Date createDate() {
        return new Date();
    }
public Date createStamp() {
        return new Date();
    }
public Date createInstant() {
        return new Date();
    }
     /**
      * Runs the platform handling first, then hands the activity and intent to the push
      * auto-tracking helper. This does not change what getIntent returns.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
