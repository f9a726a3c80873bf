package unnamed

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quaronia.finevideo.http.bean.LoginResponse

/**
 * The user's account as the app keeps it in CacheConfig: the answer of the last login or user-detail
 * request, and what follows from it. VIP is what that answer says (a VIP level and an expiry time),
 * so a purchase counts once the server's user detail shows it; a VIP user sees no ads and has every
 * template unlocked. The screens ask the same questions under several names.
 */
object AdConfig {
    private const val LOGIN_KEY = "login_response"

    private val vip = MutableLiveData<Boolean>()

    val instance get() = this

    /** Tells the screens the VIP state each time a saved answer changes it. */
    val vipState: LiveData<Boolean> get() = vip

    val vipBadgeState: LiveData<Boolean> get() = vip

    fun getVipLiveData(): LiveData<Boolean> = vip

    fun getLoginResponse(): LoginResponse? = CacheConfig.getObject(LOGIN_KEY) as? LoginResponse

    fun getLoginInfo(): LoginResponse? = getLoginResponse()

    /**
     * Keeps the user of a login or user-detail answer; an answer without a user keeps the one kept.
     * The login screens mark a fresh login with two flags: every save is told to the screens alike.
     */
    fun saveLoginResponse(response: LoginResponse?, isLogin: Boolean = false, notify: Boolean = false) {
        if (response == null) return
        CacheConfig.putObject(LOGIN_KEY, response)
        val now = isVip()
        if (vip.value == now) return
        if (Looper.myLooper() == Looper.getMainLooper()) vip.value = now else vip.postValue(now)
    }

    fun saveLoginInfo(response: LoginResponse?) = saveLoginResponse(response)

    fun getUserId(): String = getLoginResponse()?.userId ?: ""

    fun isLoggedIn(): Boolean = getUserId().isNotEmpty()

    fun hasLoginInfo(): Boolean = isLoggedIn()

    /** Whether a screen that asks for a login ([required]) must send the user to log in first. */
    fun needLogin(required: Boolean): Boolean = required && !isLoggedIn()

    fun isLoginRequired(required: Boolean): Boolean = needLogin(required)

    fun checkLoginRequired(required: Boolean): Boolean = needLogin(required)

    fun checkUserLoginStatus(required: Boolean): Boolean = needLogin(required)

    fun isGuest(required: Boolean): Boolean = needLogin(required)

    /** A purchase needs a logged-in user: the VIP it buys reaches the app only through that user's detail. */
    fun isLoginRequired(): Boolean = true

    fun isReviewMode(): Boolean = ChannelConfig.isAuditMode()

    fun isVip(): Boolean {
        val user = getLoginResponse() ?: return false
        return user.vip > 0 && !user.vipExpireTime.isNullOrEmpty()
    }

    fun isVipUser(): Boolean = isVip()

    fun isProVersion(): Boolean = isVip()

    fun isVipBlocked(): Boolean = isVip()

    fun isAdFree(): Boolean = isVip()

    fun isAdDisabled(): Boolean = isVip()

    fun needUnlock(): Boolean = isVip()

    fun isAllUnlocked(): Boolean = isVip()

    fun isRewardEnabled(): Boolean = isVip()

    /** A VIP user's making may retry once more. */
    fun allowsExtraRetry(): Boolean = isVip()

    /**
     * The allowances that the app's server hands out (free uses, unlocks by watching an ad at once,
     * the lucky wheel) reach no store of this app, so none is open.
     */
    fun getFreeUseCount(): Int = 0

    fun hasFreeUse(): Boolean = getFreeUseCount() > 0

    fun isTrialUsedUp(): Boolean = !hasFreeUse()

    fun isRewardAdEnabled(): Boolean = false

    /** Uses one unlock by ad, if one is left. */
    fun showRewardAd(): Boolean = isRewardAdEnabled()

    fun isAdWheelOpen(): Boolean = false

    /** Records that a making resumed from a draft finished, through the Sensors Data SDK. */
    fun onMakingFinished() = EditAnalytics.record("onMakingFinished", emptyArray())
}

typealias AccountHelper = AdConfig
typealias UserManager = AdConfig
typealias AppSwitches = AdConfig
