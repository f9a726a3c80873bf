/*
 * Inflates its layout on creation and forwards each new intent to the push tracking helper after
 * calling the platform's handler. A static greeting printer, a current-date factory and an empty
 * ten-step loop sit alongside without shared state.
 */
package ak.layout.music.ctdgpv21;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class Lgyhlhb33Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_ctdgpv21_activity_lgyhlhb33);

    }

    /**
     * prints "Hello"
     */
    public static void printHello(String[] parms) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        // Each call builds a new Date set to the current time, so callers never share an instance.
        return new Date();
    }

    public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this,intent);
    }
}
