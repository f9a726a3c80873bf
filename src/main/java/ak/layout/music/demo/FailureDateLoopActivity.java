/*
 * An Android activity that inflates one layout on creation and forwards each new intent to
 * PushAutoTrackHelper after the platform handling. It also has a getter for a new Date, a method
 * that always throws a wrapped exception, and an empty ten-pass loop, none of which keep state.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class FailureDateLoopActivity extends Activity
{

    public Date currentDate() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_ckfggrb43);
    }

    public void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Android calls this when an already running instance of this activity receives a new intent,
     * instead of creating another instance.
     */
    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }


    public void spinLoop() {
        for(int reader = 0; reader < 10; reader++){}
    }

}
