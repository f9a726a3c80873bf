/*
 * Shows two popup dialogs over a bare activity and checks their click callbacks: the new-user
 * guide with a fixed guide position, and the new-user cash dialog with an amount. Each popup is
 * shown, and then waitUntil pumps the main looper until it reports showing, because its views are
 * clicked only after that.
 */
package com.quaronia.finevideo.module.main

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.high.texiao.R
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectNewUserGuideDialog
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.module.newuser.NewUserCashDialog
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The new-user guide over the special-effects banners (B8) and the new-user cash dialog (B10). */
@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theNewUserGuideHighlightsTheBannerAndItsTapGoesOn() {
        val activity = activity()
        var jumped = false
        // The callback only records that it ran. The four numbers give the guide position and are
        // not checked.
        val guide = SpecialEffectNewUserGuideDialog(activity, SpecialEffectGuidePosition(10, 20, 30, 40, "")) { jumped = true }
        guide.showPopupWindow()
        waitUntil { guide.isShowing }
        guide.findViewById<View>(R.id.iv_image).performClick()
        assertTrue(jumped)
        // The guide should close after the tap, so the test waits for isShowing to turn false.
        waitUntil { !guide.isShowing }
        assertFalse(guide.isShowing)
    }
    @Test
    fun theCashDialogShowsTheMoneyAndAsksForTheDoubleReward() {
        var double = false
        // The callback stores its argument, so the assertion needs true after the double-receive
        // click.
        val dialog = NewUserCashDialog(activity(), NewUserCashRewardType.NEW_USER, "8.8") { double = it }
        dialog.showPopupWindow()
        waitUntil { dialog.isShowing }
        assertEquals("8.8", dialog.findViewById<TextView>(R.id.tv_money).text.toString())
        dialog.findViewById<View>(R.id.iv_btn_double_receive).performClick()
        assertTrue(double)
    }
}
