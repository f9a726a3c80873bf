/*
 * Covers the new-user cash flow: fetching and caching its config, requesting the reward, and the
 * draw dialog's open and dismiss paths. The suspending manager calls run in async blocks on the
 * main dispatcher. The test polls isCompleted before reading getCompleted, which throws while a
 * deferred is unfinished.
 */
package com.quaronia.finevideo.module.main

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.high.texiao.R
import com.quaronia.finevideo.module.adfocuseduser.main.bean.OnShowNewUserDrawDialogSource
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.NewUserDrawDialog
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.CacheConfig
import unnamed.StringDecoder
import unnamed.EventBus
import unnamed.EventMessage

/** The new-user cash activity (B9), its dialogs (B10) and the draw dialog (B11). */
@RunWith(RobolectricTestRunner::class)
class NewUserTest {
    @get:Rule
    val api = LocalApi()

    /**
     * A bare AppCompatActivity set up through resume is enough to host the draw dialog, and each
     * call gives a new one.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theCashActivityConfigIsFetchedCachedAndAnnounced() {
        api.answer = """{"code":0,"data":{"userStatus":1,"taskTargetNum":3,"userCashMoney":1.5,"money":"2.0"}}"""
        val announced = mutableListOf<Int>()
        // The subscription records every bus code during the fetch and is disposed before the
        // checks. So code 10033 must be posted while fetchConfig runs.
        val subscription = EventBus.toObservable(EventMessage::class.java).subscribe { announced += it.code }
        val config = CoroutineScope(Dispatchers.Main).async { NewUserCashActivityMgr.fetchConfig() }
        waitUntil { config.isCompleted }
        subscription.dispose()
        assertEquals(1, config.getCompleted()!!.userStatus)
        // The cached config equals the fetched one, so fetchConfig stores what it parsed.
        assertEquals(config.getCompleted(), NewUserCashActivityMgr.getCachedConfig())
        assertTrue(10033 in announced)

        // With the same answer body, requestReward yields the money field "2.0", not
        // userCashMoney's 1.5.
        val money = CoroutineScope(Dispatchers.Main).async { NewUserCashActivityMgr.requestReward(NewUserCashRewardType.NEW_USER) }
        waitUntil { money.isCompleted }
        assertEquals("2.0", money.getCompleted())
    }

    @Test
    fun theDrawDialogOpensThePacket() {
        var opened: Boolean? = null
        val dialog = NewUserDrawDialog(activity(), { opened = it }, OnShowNewUserDrawDialogSource.LAUNCH)
        dialog.showPopupWindow()
        waitUntil { dialog.isShowing }
        // Clicking the open animation view reports true through the callback given at
        // construction.
        dialog.findViewById<View>(R.id.lav_open).performClick()
        assertEquals(true, opened)
    }

    @Test
    fun aDrawDialogClosedBeforeItsCountdownEndsStaysUnopened() {
        CacheConfig.putInt(StringDecoder.decode("", ""), 2)
        var opened: Boolean? = null
        val dialog = NewUserDrawDialog(activity(), { opened = it }, OnShowNewUserDrawDialogSource.LAUNCH)
        dialog.showPopupWindow()
        waitUntil { dialog.isShowing }
        dialog.dismiss()
        // Three seconds of main-looper time pass after dismissal and the callback still has not
        // fired. Dismissing the dialog therefore stops its countdown from reporting.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertNull(opened)
    }
}
