/*
 * An Android screen that inflates a fixed layout when created and hands later intents to the push
 * auto-tracking helper after the base class sees them. Its two throw methods never return
 * normally, and printHello writes a greeting.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class DoubleErrorGreetActivity extends Activity {
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // The method always ends here, with an unchecked exception whose cause is the checked
            // "Failed" exception thrown just above.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_ymglcf5);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public void throwWrappedAlt() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The method is static and never reads args, so even null is accepted. It prints Hello and a
     * line break to standard output.
     */
    public static void printHello(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }
}
