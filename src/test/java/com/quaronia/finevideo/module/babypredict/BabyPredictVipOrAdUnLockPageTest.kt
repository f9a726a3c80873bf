/*
 * Checks the unlock gate BabyPredictVipOrAdUnLockPageActivity. It opens for a result with request
 * code 1041. Clicking the ad button leaves it open. Clicking the VIP button starts VipActivity
 * with the same code. Only RESULT_OK from VipActivity finishes the gate with RESULT_OK, while a
 * cancelled purchase keeps it open.
 */
package com.quaronia.finevideo.module.babypredict

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BabyPredictVipOrAdUnLockPageTest {

    @Test
    fun thePredictionStaysLockedUnlessTheVipIsPaid() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BabyPredictVipOrAdUnLockPageActivity.launch(host)
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(1041, opened.requestCode)
        val gate = Robolectric.buildActivity(BabyPredictVipOrAdUnLockPageActivity::class.java, opened.intent).setup().get()
        // Idling runs the work setup() posted before any button is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        gate.binding.ivBtnWatchAd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the ad click, the gate stays open.
        assertFalse(gate.isFinishing)

        gate.binding.ivBtnBuyVip.performClick()
        val vip = shadowOf(gate).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, vip.intent.component?.className)
        // VipActivity reuses the gate's own request code.
        assertEquals(1041, vip.requestCode)
        shadowOf(gate).receiveResult(vip.intent, Activity.RESULT_CANCELED, null)
        // A cancelled purchase must not release the gate.
        assertFalse(gate.isFinishing)

        shadowOf(gate).receiveResult(vip.intent, Activity.RESULT_OK, null)
        // Only a successful purchase finishes the gate, and it passes RESULT_OK back to its
        // caller.
        assertTrue(gate.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
    }
}
