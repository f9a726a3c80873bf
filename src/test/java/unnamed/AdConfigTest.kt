/*
 * Checks how AdConfig derives login and VIP state from saved LoginResponse values on a fresh
 * Robolectric app. A new user is neither logged in nor VIP, and a saved login reads back and
 * survives saving null login info. VIP requires both vip 1 and an expiry, and vipState observers
 * hear only real changes.
 */
package unnamed

import androidx.lifecycle.Observer
import com.quaronia.finevideo.http.bean.LoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {
    private val vipUser = LoginResponse(userId = "u1", phone = "138", vip = 1, vipExpireTime = "2030-01-01")

    @Test
    fun aNewUserIsNeitherLoggedInNorVipAndMustLogInWhereAScreenAsks() {
        assertNull(AdConfig.getLoginResponse())
        assertEquals("", AdConfig.getUserId())
        assertFalse(AdConfig.isVip())
        assertFalse(AdConfig.isAdFree())
        assertTrue(AdConfig.needLogin(true))
        assertFalse(AdConfig.needLogin(false))
        // On a fresh app, login is required and no one is logged in, which is why needLogin(true)
        // above is true.
        assertTrue(AppSwitches.isLoginRequired() && !UserManager.isLoggedIn())
    }

    @Test
    fun aSavedLoginIsReadBackAndAnAnswerWithoutAUserKeepsIt() {
        AdConfig.saveLoginResponse(LoginResponse(userId = "u1", phone = "138"), true, true)
        // Saving null login info keeps the saved user instead of clearing it.
        AdConfig.saveLoginInfo(null)
        assertEquals("138", AdConfig.getLoginInfo()?.phone)
        assertEquals("u1", AdConfig.getUserId())
        assertTrue(AdConfig.isLoggedIn())
        assertFalse(AccountHelper.needLogin(true))
        assertFalse(AdConfig.isVip())
    }

    @Test
    fun vipComesOnlyFromAUserDetailWithALevelAndAnExpiry() {
        // vip 1 with no expiry does not make the user VIP, and vip 0 with an expiry does not
        // either.
        AdConfig.saveLoginResponse(LoginResponse(userId = "u1", vip = 1))
        assertFalse(AdConfig.isVip())
        AdConfig.saveLoginResponse(vipUser)
        assertTrue(AdConfig.isVip() && AdConfig.isAdFree() && AdConfig.isAllUnlocked())
        AdConfig.saveLoginResponse(LoginResponse(userId = "u1", vip = 0, vipExpireTime = "2030-01-01"))
        assertFalse(AdConfig.isVip())
    }

    @Test
    fun theScreensHearTheVipStateWhenASavedAnswerChangesIt() {
        val heard = mutableListOf<Boolean>()
        val observer = Observer<Boolean> { heard.add(it) }
        AdConfig.vipState.observeForever(observer)
        AdConfig.saveLoginResponse(LoginResponse(userId = "u1"))
        // Drops whatever the first save and the observer's initial delivery produced, so only the
        // changes below are counted.
        heard.clear()
        AdConfig.saveLoginResponse(vipUser)
        // The repeated VIP save must not notify again, so the list holds exactly true and then
        // false.
        AdConfig.saveLoginResponse(vipUser)
        AdConfig.saveLoginResponse(LoginResponse(userId = "u1"))
        AdConfig.vipState.removeObserver(observer)
        assertEquals(listOf(true, false), heard)
    }
}
