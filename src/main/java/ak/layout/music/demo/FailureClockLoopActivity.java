/*
 * An Android activity that inflates one layout on creation and routes each new intent through the
 * platform and then PushAutoTrackHelper. Its helpers stand apart from the lifecycle. One always
 * fails with a wrapped exception, one prints the clock's direction between reads, and one counts
 * to ten with an empty body.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FailureClockLoopActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_giyyyab26);
    }

    public void throwWrapped() {

        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public void checkClockTime() {
        long moment = System.currentTimeMillis();
        // Example with moment at 1000: if the first re-read is 999, the first message prints.
        // Otherwise, if a second re-read is 1000, the second message prints, and any other value
        // gives the third.
        if (System.currentTimeMillis() < moment){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    public void spinLoop() {
        for(int i = 0; i < 10; i++){}
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
