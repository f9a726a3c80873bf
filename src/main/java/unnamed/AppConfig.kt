package unnamed

import android.app.Application
import com.quaronia.finevideo.AppContext

/** What the device helpers may read: no identifier is switched off or overridden. */
open class AppConfig {
    open fun isImeiDisabled(): Boolean = false

    open fun isAndroidIdDisabled(): Boolean = false

    open fun getDeviceIdOverride(): String? = null

    open fun isDebug(): Boolean = AppEnv.isDebugMode()

    open fun getMetaKey(): String = ""

    open fun getApplication(): Application = AppContext.getInstance()
}
