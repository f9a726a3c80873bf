package unnamed

import android.app.Application

object AppInfoHelper {
    /** The application's id: its package name. */
    @JvmStatic
    fun getAppId(application: Application): String = application.packageName
}
