/*
 * Drives the lucky-wheel activity against a LocalServer. The server replies with the first answer
 * whose predicate matches a request and logs each request as "path body". openWheel builds the
 * activity and waits until the remaining-draw label has text, meaning the lottery config has
 * loaded. With draws left, a spin must produce config, draw and config requests in that order and
 * keep the drawn prize. With none left, the spin stops at a toast and sends nothing more.
 */
package com.quaronia.finevideo.module.adfocuseduser

import android.content.Intent
import android.os.Looper
import com.quaronia.finevideo.module.adfocuseduser.wheel.ui.AdFocusedUserWheelActivity
import com.quaronia.finevideo.module.making.LocalServer
import com.quaronia.finevideo.module.making.idleUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdFocusedUserWheelTest {
    /**
     * A new server is created for each test instance and closed after the test.
     */
    private val server = LocalServer()

    @After
    fun stop() = server.close()

    /**
     * Only remainDraw varies between tests. winConfigResponse names position 2, the "Card" prize
     * of type 3, which the draw answer below also returns.
     */
    private fun config(remainDraw: Int) = """{"code":0,"data":{"haveDrawVip":0,"haveNeedVipNum":3,"haveVipNum":0,
        "lotteryResponses":[{"position":1,"type":1,"name":"VIP"},{"position":2,"type":3,"name":"Card"}],
        "remainDraw":$remainDraw,"totalDrawNum":7,"freeUseMaterial":0,
        "winConfigResponse":{"type":3,"name":"Card","position":2},"newUserStatus":0}}"""

    /** The wheel as FaceDetail's wheel icon opens it, once its config has come. */
    private fun openWheel(): AdFocusedUserWheelActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AdFocusedUserWheelActivity::class.java).putExtra("", "detail")
        val activity = Robolectric.buildActivity(AdFocusedUserWheelActivity::class.java, intent).setup().get()
        // Waits until the label is filled, because the config arrives asynchronously after
        // setup().
        idleUntil { activity.binding.tvRemainDraw.text.isNotEmpty() }
        return activity
    }

    @Test
    fun aSpinLandsOnTheDrawnPrizeAndClaimsIt() {
        server.answer(config(2)) { it.contains("queryLottryConfig") }
        // Matches requests posted to the root path "/". The config request is matched separately
        // by its path.
        server.answer("""{"code":0,"data":{"awardNum":1,"havaDouble":0,"remainNum":1,"vipDay":0,"type":3,"multiple":1}}""") { it.startsWith("/ ") }
        val activity = openWheel()
        assertEquals("Draws left: 2", activity.binding.tvRemainDraw.text.toString())

        activity.binding.ivSpin.performClick()
        // Advances the main looper's clock by 4 s so the wheel animation can run to its end
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // The third request is the config fetched again after the prize is claimed, so waiting for
        // it means the whole spin has finished.
        idleUntil { server.requests.size == 3 }

        assertEquals(listOf("/nice-finevideo-service/api/draw/queryLottryConfig {}", "/ {}", "/nice-finevideo-service/api/draw/queryLottryConfig {}"), server.requests)
        // Type 3 matches the "type":3 in the draw answer, so the prize kept for next time is the
        // drawn one.
        assertEquals(3, activity.viewModel.nextRewardConfig?.type)
    }

    @Test
    fun withNoDrawLeftTheWheelStaysAndSaysSo() {
        server.answer(config(0)) { it.contains("queryLottryConfig") }
        val activity = openWheel()

        activity.binding.ivSpin.performClick()
        // The same 4 s advance as a real spin, so a spin started by mistake would have had time to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals("No draws left today", ShadowToast.getTextOfLatestToast())
        // The wheel must never start turning when remainDraw is 0.
        assertEquals(false, activity.binding.panView.wheeling)
        // Only the initial config request was sent; the empty spin neither drew nor refetched.
        assertEquals(1, server.requests.size)
    }
}
