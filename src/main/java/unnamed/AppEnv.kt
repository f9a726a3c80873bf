package unnamed

import android.content.pm.ApplicationInfo
import com.quaronia.finevideo.AppContext

/** The build's environment: debug when the app is debuggable; no pre-release build. */
object AppEnv {
    fun isDebugMode(): Boolean = AppContext.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun isDebug(): Boolean = isDebugMode()

    fun isPreRelease(): Boolean = false
}

typealias DebugFlags = AppEnv
typealias DebugUtils = AppEnv
