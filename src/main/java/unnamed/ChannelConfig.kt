/*
 * Works out the app's channel and which user groups qualify. It combines the build's channel from
 * ChannelInfo with two values kept in CacheConfig: the natureUser flag and the custom activity
 * channel. Every getter reads the cache on each access, so a setter's write shows on the next
 * read. The eligibility checks compare those cached values against the fixed user type codes.
 */
package unnamed

import android.content.Context
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelConfig {
    val instance get() = this

    const val channelId1410101: String = "1410101"
    const val channelId1410120: String = "1410120"
    const val channelId1410114: String = "1410114"
    const val channelId1410112: String = "1410112"
    const val channelId1410110: String = "1410110"
    const val channelId1410108: String = "1410108"
    const val channelId1410104: String = "1410104"
    const val channelId1410103: String = "1410103"
    const val channelId1410106: String = "1410106"
    const val channelId1410122: String = "1410122"
    const val channelId1410126: String = "1410126"
    const val channelId1410127: String = "1410127"
    const val channelId1410128: String = "1410128"
    const val channelId1410803: String = "1410803"
    const val userType62: String = "62"
    const val userType63: String = "63"
    const val userType64: String = "64"
    const val userType68: String = "68"
    const val testModeKey: String = "isTestMode"
    const val natureUserKey: String = "isNatureUser"
    const val customActivityChannelKey: String = "customActivityChannel"
    const val defaultChannel: String = "1"

    /**
     * This reads true when nothing has been stored yet, so a user counts as natureUser until
     * setNatureUser(false) is called.
     */
    val natureUser: Boolean
        get() = CacheConfig.getBoolean(natureUserKey, true)

    fun setNatureUser(value: Boolean) {
        CacheConfig.putBoolean(natureUserKey, value)
    }

    val customActivityChannel: String
        /**
         * The JvmName keeps this getter's JVM name apart from getCustomActivityChannel() below,
         * whose signature would otherwise clash with it.
         */
        @JvmName("readCustomActivityChannel") get() = CacheConfig.getString(customActivityChannelKey)

    fun getCustomActivityChannel(): String = customActivityChannel

    fun setCustomActivityChannel(value: String) {
        CacheConfig.putString(customActivityChannelKey, value)
    }

    /**
     * Merely having a testModeKey entry stored, whatever its value, turns production mode off even
     * in a production channel.
     */
    fun isProductionMode(): Boolean =
        ChannelInfo.isProduction() && !CacheConfig.contains(testModeKey)

    fun isTestEnv(): Boolean = BuyServiceLocator.isTestEnv()

    /** No build of this app is a store-review (audit) build. */
    fun isAuditMode(): Boolean = false

    /**
     * This requires channel 1410101, which is the one channel where isChannelEligible returns
     * false, plus natureUser and one of the four user types.
     */
    fun isEligibleUser(): Boolean =
            ChannelInfo.getChannelId() == channelId1410101 &&
                natureUser &&
                (customActivityChannel == userType64 ||
                    customActivityChannel == userType68 ||
                    customActivityChannel == userType63 ||
                    customActivityChannel == userType62)

    val isUserType62: Boolean
        get() = natureUser && customActivityChannel == userType62

    val isUserType63: Boolean
        get() = natureUser && customActivityChannel == userType63

    val isUserType64: Boolean
        get() = natureUser && customActivityChannel == userType64

    val isUserType68: Boolean
        get() = natureUser && customActivityChannel == userType68

    /**
     * For example, channel 1410108 with natureUser true gives true when the custom channel is 63
     * and false when it is 70. An unlisted channel such as defaultChannel 1 gives natureUser
     * alone.
     */
    val isChannelEligible: Boolean
        get() =
            when (ChannelInfo.getChannelId()) {
                channelId1410101 -> false
                channelId1410803,
                channelId1410106,
                channelId1410126,
                channelId1410108,
                channelId1410112,
                channelId1410110,
                channelId1410103,
                channelId1410127,
                channelId1410104,
                channelId1410114,
                channelId1410128,
                channelId1410122,
                channelId1410120,
                -> {
                    natureUser &&
                        (customActivityChannel == userType62 ||
                            customActivityChannel == userType63 ||
                            customActivityChannel == userType64 ||
                            customActivityChannel == userType68)
                }

                else -> natureUser
            }

    /**
     * Falls back to defaultChannel both for a null context and when the reader returns null.
     */
    fun getChannel(context: Context?): String {
        if (context == null) {
            return defaultChannel
        }
        return ChannelReaderUtil.getChannel(context) ?: defaultChannel
    }
}
