/*
 * An Android screen that inflates a fixed layout in onCreate and hands intents for an existing
 * instance to the push auto-tracking helper. It also has a method that always throws, a static
 * greeting printer and a method that returns the current time.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class FailureGreetDateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base Activity is set up first. Then setContentView inflates the layout resource and
        // makes it this screen's content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_ypylva0);
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHello(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }

    public Date createDate() {
        return new Date();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
