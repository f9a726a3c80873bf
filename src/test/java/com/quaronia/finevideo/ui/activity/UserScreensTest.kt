/*
 * Checks two user screens against LocalApi. The web page screen, given an address in its intent,
 * must load that address with device parameters appended. The profile editor must send no update
 * request and stay open when OK is tapped with nothing changed.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.quaronia.finevideo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiUrls
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class UserScreensTest {
    private val api = LocalApi()

    @Before
    fun setUp() {
        api.start()
    }

    @After
    fun tearDown() = api.stop()

    @Test
    fun theWebPageLoadsTheAddressItIsGivenWithTheDeviceParameters() {
        // as the payment compliance dialog opens the agreements
        val intent = Intent(RuntimeEnvironment.getApplication(), CommonWebActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "https://example.org/agreement?needPhead=true")
        val web = Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup().get()

        val loaded = shadowOf(web.binding.webView).lastLoadedUrl
        assertTrue(loaded.startsWith("https://example.org/agreement?needPhead=true&phoneid="))
        // Only the start and the end of the URL are checked, so any phoneid value the device
        // supplies passes.
        assertTrue(loaded.endsWith("&realPrdid=1410108"))
    }

    @Test
    fun theProfileSavesNothingWhenNothingChanged() {
        val profile = Robolectric.buildActivity(PersonalEdActivity::class.java).setup().get()

        profile.findViewById<android.view.View>(R.id.iv_mine_ok).performClick()
        // A condition that is never true makes waitFor run its full 5 s, which gives any update
        // request time to arrive before its absence is checked.
        api.waitFor { false }

        assertTrue(api.requests().none { it.contains(ApiUrls.userUpdateInfoPath) })
        assertFalse(profile.isFinishing)
    }
}
