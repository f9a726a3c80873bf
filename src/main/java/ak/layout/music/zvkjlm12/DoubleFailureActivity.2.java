package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class DoubleFailureActivity extends Activity {
    /**
     * Never returns: wraps the checked Exception so no throws clause is needed; getCause() yields
     * "Failed".
     */
    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
    /**
     * super.onCreate must come before setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_qbitai8);

    }

/**
 * Same wrapping as throwWrapped; callers catch RuntimeException for both.
 */
public void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
/**
 * Static; args may be null.
 */
public static void printHello(String[] args) {
    System.out.println("Hello");
}
     /**
      * Super first, then the tracking helper.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
