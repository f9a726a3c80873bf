package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/** Reads manifest meta-data. */
object MetaDataReader {
    private fun applicationMeta(context: Context): Bundle? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData

    /** A text value of the application's meta-data. */
    @JvmStatic
    fun readApplicationMeta(context: Context, key: String): String? = applicationMeta(context)?.getString(key)

    /** A text value of the meta-data of the activity [context] is, if it is one. */
    @JvmStatic
    fun readActivityMeta(context: Context, key: String): String? {
        val activity = context as? Activity ?: return null
        return context.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA).metaData?.getString(key)
    }

    /** Any value of the application's meta-data, as text. */
    @JvmStatic
    fun readMetaData(context: Context, key: String): String? = applicationMeta(context)?.get(key)?.toString()
}
