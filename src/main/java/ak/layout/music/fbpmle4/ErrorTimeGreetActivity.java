/*
 * An Android screen that shows a fixed layout in onCreate and passes each intent delivered to an
 * existing instance to the push auto-tracking helper. Its other methods keep no state: one always
 * throws, one compares successive clock reads, and a static one prints a greeting.
 */
package ak.layout.music.fbpmle4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class ErrorTimeGreetActivity extends Activity {
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            // Because the exception is unchecked, the method needs no throws clause. Every call
            // still ends in this throw.
            throw new RuntimeException(ex);
        }
    }

    public void checkTimeOrder() {
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * This is static, so no Activity instance is needed to call it. It ignores args and writes
     * Hello to standard output.
     */
    public static void printHello(String[] args) {
        String testString = "Hello";
        System.out.println(testString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_fbpmle4_activity_ummvri8);
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
