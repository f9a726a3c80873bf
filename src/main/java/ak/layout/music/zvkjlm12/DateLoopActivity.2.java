package ak.layout.music.zvkjlm12;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.high.texiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class DateLoopActivity extends Activity {
    /**
     * Layout follows super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ew_ak_layout_music_zvkjlm12_activity_nwpfiab26);

    }

/**
 * New Date per call; changing it affects no other caller.
 */
public Date currentDate() {
        return new Date();
    }
/**
 * i runs 0 to 9, ten passes; nothing is returned.
 */
public void countToTen() {
        for (int i = 0; i < 10; i++) {
        }
        }
     /**
      * Super first, then the tracking helper sees the intent.
      */
     @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
/**
 * Same ten passes as countToTen.
 */
public void runLoop() {
        for (int i = 0; i < 10; i++) {
        }
        }
}
