package unnamed

import com.quaronia.finevideo.AppContext

/** The install channel of this build, and whether it is a production build. */
object ChannelInfo {
    fun getChannelId(): String = ChannelConfig.getChannel(AppContext.getContext())

    fun isProduction(): Boolean = !AppEnv.isDebugMode()
}
