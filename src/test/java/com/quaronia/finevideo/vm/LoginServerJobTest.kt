/*
 * Runs a phone login against StubServer, which issues codes and remembers them. The view model
 * requests a code, and the test reads that code back from the server. It then logs in with a
 * different six-digit code and expects a refusal with nothing saved. Finally it logs in with the
 * real code and expects the user to be saved in AdConfig.
 */
package com.quaronia.finevideo.vm

import android.os.Looper
import com.quaronia.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfig

@RunWith(RobolectricTestRunner::class)
class LoginServerJobTest {
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPhoneLogsInWithTheCodeItWasSentAndAWrongCodeIsRefused() {
        val phone = "13800000000"
        val vm = LoginVM()
        vm.requestCode(phone)
        waitFor { server.sentCode(phone) != null }
        val code = server.sentCode(phone)!!

        // Adding 1 modulo 1,000,000 and zero-padding to six digits gives a different six-digit
        // code; for example, 999999 wraps to 000000.
        vm.loginByPhone(phone, "%06d".format((code.toInt() + 1) % 1_000_000))
        waitFor { vm.errorMessage.value != null }
        assertEquals("wrong code", vm.errorMessage.value)
        assertNull(AdConfig.getLoginResponse())

        vm.loginByPhone(phone, code)
        waitFor { vm.loginResult.value != null }
        assertEquals(phone, vm.loginResult.value!!.phone)
        assertEquals(vm.loginResult.value!!.userId, AdConfig.getUserId())
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
