package unnamed

import com.blankj.utilcode.util.Utils

/** The install channel of this build, and whether it is a production build. */
object ChannelInfo {
    fun getChannelId(): String = ChannelConfig.getChannel(Utils.getApp())

    fun isProduction(): Boolean = !AppEnv.isDebugMode()
}
