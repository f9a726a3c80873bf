package unnamed

/**
 * The business settings of the ad-focused users' login offer. They come from the ad platform's
 * settings, which no part of this app receives: there are none, so the login offer keeps its close
 * button.
 */
object AdFocusedUserConfig {
    class BusinessInfo(val vipLoginPop: Int)

    fun getBusinessInfo(): BusinessInfo? = null
}
