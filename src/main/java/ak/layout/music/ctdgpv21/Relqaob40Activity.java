/*
 * Displays its layout on creation and, once the platform has handled a new intent, forwards it to
 * the push tracking helper. Two static methods print the same greeting whatever their argument,
 * and an empty loop counts from 0 to 9.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class Relqaob40Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_relqaob40);

    }

    /**
     * prints "Hello"
     */
    public static void printHello(String[] parms) {
        System.out.println("Hello");
    }

    /**
     * prints "Hello"
     */
    public static void printGreeting(String[] parms) {
        // Same output as printHello; parms may be null since it is never read.
        System.out.println("Hello");
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }

    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
