/*
 * Checks phone login from two sides: the login screen opened through its start helper, and the
 * view model's phone login against LocalApi. The screen test expects the one-key path to be
 * unavailable. The phone form therefore shows, and an empty phone is refused with a toast before
 * any request is sent. The view model tests call loginByPhone and pump the main looper until a
 * result or an error appears. They then check what was saved in AdConfig and what was posted on
 * MessageBus.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.vm.LoginVM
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
import unnamed.EventMessage
import unnamed.MessageBus

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val api = LocalApi()

    @Before
    fun setUp() {
        api.start()
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun oneKeyLoginIsUnavailableSoThePhoneFormShowsAndAnEmptyPhoneIsRefused() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginActivity.start(host)
        // start launches the screen for a result, so the started intent is taken from the host's
        // shadow and its request code is checked.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1026, started.requestCode)
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()

        assertEquals(View.VISIBLE, login.binding.clLoginPhone.visibility)
        assertEquals(View.GONE, login.binding.llOnekeyPhoneInfo.visibility)
        login.binding.tvConfirm.performClick()

        assertEquals(login.getString(R.string.toast_login_input_correct_phone), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        assertTrue(api.requests().isEmpty())
    }

    @Test
    fun aPhoneLoginSavesTheUserAndTellsTheApp() {
        api.answer = """{"code":0,"data":{"userId":"42","phone":"13800000000","nickname":"Ann"}}"""
        // Subscribing before the login captures every event posted during it, and the assertion
        // below expects exactly one event, with code 10002.
        val events = MessageBus.getInstance().toObservable(EventMessage::class.java).test()
        val vm = LoginVM()

        vm.loginByPhone("13800000000", "1234")
        api.waitFor { vm.loginResult.value != null }

        assertEquals("42", AdConfig.getUserId())
        assertEquals(listOf(10002), events.values().map { it.code })
        // single() also fails if the login sent more than one request.
        assertTrue(api.requests().single().contains("\"phone\":\"13800000000\""))
    }

    @Test
    fun aRefusedLoginSavesNothing() {
        api.answer = """{"code":1,"message":"wrong code"}"""
        val vm = LoginVM()

        vm.loginByPhone("13800000000", "0000")
        api.waitFor { vm.errorMessage.value != null }

        assertEquals("wrong code", vm.errorMessage.value)
        assertNull(AdConfig.getLoginResponse())
    }
}
