/*
 * Follows the unlock gate from its start for a result through each of its buttons. A watched-ad
 * click leaves the gate open, and so does a cancelled VIP purchase. A VIP result of OK makes the
 * gate finish with RESULT_OK and a true flag in its result intent.
 */
package com.quaronia.finevideo.module.making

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
class VipOrAdUnLockPageTest {

    @Test
    fun theGateOpensOnlyForAWatchedAdOrAPaidVip() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // startForSource starts the gate for a result with request code 1041. The captured intent
        // is then used to build the real gate activity.
        VipOrAdUnLockPageActivity.startForSource(host, "bg", 3, null)
        val opened = shadowOf(host).nextStartedActivityForResult
        assertEquals(1041, opened.requestCode)
        val gate = Robolectric.buildActivity(VipOrAdUnLockPageActivity::class.java, opened.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        gate.binding.flBtnWatchAd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(gate.isFinishing)

        gate.binding.tvBtnBuyVip.performClick()
        val vip = shadowOf(gate).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, vip.intent.component?.className)
        // The VIP page is started with the same request code 1041, and receiveResult replays its
        // answer into the gate.
        assertEquals(1041, vip.requestCode)
        shadowOf(gate).receiveResult(vip.intent, Activity.RESULT_CANCELED, null)
        assertFalse(gate.isFinishing)

        shadowOf(gate).receiveResult(vip.intent, Activity.RESULT_OK, null)
        assertTrue(gate.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(gate).resultCode)
        assertTrue(shadowOf(gate).resultIntent.getBooleanExtra("", false))
    }
}
