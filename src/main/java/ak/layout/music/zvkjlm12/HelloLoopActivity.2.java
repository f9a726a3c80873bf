package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class HelloLoopActivity extends Activity {
    /**
     * super.onCreate must run before setContentView, or the Activity throws on return; the layout
     * then replaces any content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_lertpu20);

    }

/**
 * Static and never reads args, so a null or empty array works the same.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}
public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
        }
public void runLoop() {
        for (int i = 0; i < 10; i++) {
        }
        }
     /**
      * Calls super first, then passes the new intent to the push tracking helper; getIntent()
      * still returns the launching intent.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
