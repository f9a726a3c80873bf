/*
 * Each request goes through a RequestFragment with no view. The list is checked first, and the
 * fragment is added only when some permission is missing. The fragment asks in onCreate and hands
 * back one all-granted flag through onResult. The three public wrappers all end in request, and
 * the fragment removes itself before the caller's callbacks run.
 */
package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.quaronia.finevideo.AppContext

/**
 * Asks for runtime permissions: onAllGranted when every one is granted (at once if they already
 * are), else onDenied. With needRefuseOpen (isMust), a permission refused for good opens the app's
 * settings page.
 */
object PermissionRequester {
    private const val TAG = "PermissionRequester"

    /**
     * True for an empty list, since all holds for no elements; the check uses the application
     * context, so it needs no activity.
     */
    fun hasPermissions(permissionList: List<String>): Boolean = permissionList.all {
        ContextCompat.checkSelfPermission(AppContext.getContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    fun request(
        activity: Activity,
        permissionList: List<String>,
        from: String,
        onAllGranted: () -> Unit,
        onDenied: () -> Unit,
        needRefuseOpen: Boolean = false,
    ) {
        if (hasPermissions(permissionList)) {
            onAllGranted()
            return
        }
        // The cast throws ClassCastException when the activity is not a FragmentActivity.
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        val fragment = RequestFragment()
        // Must be set before the fragment is added, because its onCreate starts the request at
        // once.
        fragment.onResult = { granted ->
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            if (granted) {
                onAllGranted()
            } else {
                // Only permissions still missing count. One for which the system no longer shows a
                // rationale counts as refused for good, for example after the user chose not to be
                // asked again.
                if (needRefuseOpen && permissionList.any { !hasPermissions(listOf(it)) && !activity.shouldShowRequestPermissionRationale(it) }) {
                    PermissionUtils.launchAppDetailsSettings()
                }
                onDenied()
            }
        }
        fragment.permissions = permissionList.toTypedArray()
        // commitNow runs onCreate before this returns, and from gives each caller's fragment its
        // own tag.
        fragmentManager.beginTransaction().add(fragment, TAG + from).commitNowAllowingStateLoss()
    }

    fun requestPermissions(
        activity: Activity,
        permissionList: List<String>,
        from: String,
        onAllGranted: () -> Unit,
        onNotGrantedRejected: () -> Unit,
        isIncludeCacheCheckBox: Boolean = false,
        isMust: Boolean = false,
    ) = request(activity, permissionList, from, onAllGranted, onNotGrantedRejected, isMust)

    fun requestPermission(
        activity: Activity,
        permissionList: List<String>,
        from: String,
        onAllGranted: () -> Unit,
        onDenied: () -> Unit,
        needRefuseOpen: Boolean,
    ) = request(activity, permissionList, from, onAllGranted, onDenied, needRefuseOpen)

    fun requestCameraAndStoragePermissionsIfNecessary(
        activity: Activity,
        permissionList: List<String>,
        from: String,
        onAllGranted: () -> Unit,
        onDenied: () -> Unit,
        needRefuseOpen: Boolean,
    ) = request(activity, permissionList, from, onAllGranted, onDenied, needRefuseOpen)

    /** A fragment without a view that asks once and reports the answer. */
    class RequestFragment : Fragment() {
        var permissions: Array<String> = emptyArray()
        var onResult: ((Boolean) -> Unit)? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(permissions, 1)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty grantResults, as when the request is interrupted, counts as denied.
            onResult?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            // Cleared so that a second delivery cannot call the caller again.
            onResult = null
        }
    }
}

object PermissionList {
    fun of(vararg permissions: String): List<String> = listOf(*permissions)
}
