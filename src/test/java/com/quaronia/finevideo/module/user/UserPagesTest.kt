/*
 * Tests the user pages against a LocalApi started and stopped around each test. It covers the
 * draw-reward login, the VIP plan dialog, its view model's purchase and the VIP page. Pages opened
 * from a host are first checked for their request code, then built from the captured intent. API
 * traffic is read from api.requests(). An empty list shows that an input check or the payment path
 * stopped before any call was made.
 */
package com.quaronia.finevideo.module.user

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserDrawRewardLoginActivity
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.user.vip.vm.VipSubscribePlanViewModel
import com.quaronia.finevideo.mvp.model.bean.PayChannel
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.ui.activity.LocalApi
import com.quaronia.finevideo.ui.activity.VipActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdConfig
import unnamed.ApiUrls

@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    private val api = LocalApi()

    @Before
    fun setUp() {
        api.start()
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun drawRewardLoginFallsBackToThePhoneFormAndRefusesAnEmptyPhone() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdFocusedUserDrawRewardLoginActivity.start(host)
        val started = shadowOf(host).nextStartedActivityForResult
        // The login page is started for a result with request code 1007.
        assertEquals(1007, started.requestCode)
        val login = Robolectric.buildActivity(AdFocusedUserDrawRewardLoginActivity::class.java, started.intent).setup().get()

        // The phone form shows from the start. Tapping login with no number shows the
        // correct-phone toast and sends nothing.
        assertEquals(View.VISIBLE, login.getBinding().clLoginPhone.visibility)
        login.getBinding().ivBtnLogin.performClick()

        assertEquals(login.getString(R.string.toast_login_input_correct_phone), ShadowToast.getTextOfLatestToast())
        assertTrue(api.requests().isEmpty())
    }

    @Test
    fun thePlanDialogOpensOverItsPageAndAsksForThePlans() {
        api.answer = """{"code":0,"data":[]}"""
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = VipSubscribePlanDialog.create(2, null, "preview", "effect", 1) {}
        dialog.show(host.supportFragmentManager, "vip")
        shadowOf(Looper.getMainLooper()).idle()
        api.waitFor { api.requests().isNotEmpty() }

        // The plan request mentions showWeChat, and with an empty data list no plan item gets
        // picked.
        assertTrue(api.requests().single().contains("showWeChat"))
        assertTrue(dialog.isAdded)
        assertNull(dialog.viewModel.planItem)
    }

    @Test
    fun aPurchaseGoesThroughThePaymentServiceWhichAnswersUnpaid() {
        val vm = VipSubscribePlanViewModel()
        val loading = mutableListOf<Boolean>()
        vm.loadingLiveData.observeForever { loading += it }
        // A plan with one pay channel and a payMode of 1 is set directly on the view model, so the
        // purchase needs no dialog.
        vm.planItem = VIPSubscribePlanItem("m1", "Month", 18.0, payChannel = arrayListOf(PayChannel(1)))
        vm.payMode = 1

        vm.startPurchase()
        api.waitFor { loading.isNotEmpty() }
        // Two seconds of looper time let the payment step answer. waitFor then gives any API call
        // a chance to show up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        api.waitFor { api.requests().isNotEmpty() }

        // loading receives only false, the API stays untouched and the user is not made VIP: the
        // unpaid outcome.
        assertEquals(listOf(false), loading)
        assertTrue(api.requests().isEmpty())
        assertFalse(AdConfig.isVipUser())
    }

    @Test
    fun theVipPageOpensAndAsksForPlansRecentBuyersAndTheNewestVersion() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The caller's request code 1009 must come through unchanged on the started intent.
        VipActivity.start(host, "mine", 1009)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1009, started.requestCode)
        val vip = Robolectric.buildActivity(VipActivity::class.java, started.intent).setup().get()
        api.waitFor { api.requests().size >= 3 }

        // Each request is kept as the path then the body, so the text before the first space is
        // taken as the path.
        val paths = api.requests().map { it.substringBefore(' ') }
        assertTrue(paths.any { it.endsWith(ApiUrls.queryPayGearNewPath) })
        assertTrue(paths.any { it.endsWith(ApiUrls.rechargeHorseLampPath) })
        assertTrue(paths.any { it.endsWith(ApiUrls.sysAppUpdatePath) })
        // Tapping purchase now does not finish the VIP page.
        vip.binding.ivPurchaseNow.performClick()
        assertFalse(vip.isFinishing)
    }
}
