/*
 * Android activity whose only lifecycle work is inflating its layout and reporting new intents to
 * the analytics push tracker; the static greeter, Date getter and empty loop beside it are
 * independent of that flow.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class GreetingLoopDateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_wucxgnb39);


    }
    public static void sayHello(String[] args) {
        System.out.println("Hello");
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

    public void idleLoop() {
        // The condition is checked eleven times and the body runs ten times, with count going from
        // 0 to 9; nothing escapes the method.
        for (int count = 0; count < 10; count++) {
            // This does nothing, just wastes CPU time!
        }
    }
}
