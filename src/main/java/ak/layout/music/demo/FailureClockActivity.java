/*
 * An Android activity that sets one layout on creation and forwards each new intent to
 * PushAutoTrackHelper after the platform handling. Two methods always throw a RuntimeException
 * wrapping a checked Exception. One more prints whether the clock went back, stood still or moved
 * on between reads. Nothing is stored between calls.
 */
package ak.layout.music.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class FailureClockActivity extends Activity
{

    /**
     * This never returns normally. The caught Exception becomes the cause of the thrown
     * RuntimeException, so stack traces show both.
     */
    public void raiseWrapped() {

        try
        {
            throw new Exception("Failed");
        } catch (Exception ed)
        {
            throw new RuntimeException(ed);
        }
    }

    public void throwWrapped() {

        try
        {
            throw new Exception("Failed");
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public void checkClockTime() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp){
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp){
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_snisst19_activity_dtkbxub46);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }


}
