package unnamed

import android.Manifest
import android.app.Activity
import android.view.View

/** The photo-edit session: asks for the camera and album permissions before a photo is chosen. */
object EditSessionManager {
    fun getInstance(): EditSessionManager = this

    /** Calls [onGranted] with [view] once the camera and album may be used. */
    fun checkPermission(activity: Activity, view: View, onGranted: (View) -> Unit) {
        PermissionRequester.request(
            activity,
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
            "edit",
            { onGranted(view) },
            {},
        )
    }

    // No explanation dialog is shown and no session state is kept.
    fun dismissDialog() {}

    fun clear() {}

    /** Hears the steps of an image edit. */
    interface EditSessionListener {
        fun onEditStart()

        fun onEditProgress(progress: Int)

        fun onEditPause()

        fun onEditRetry()

        fun onEditReset()

        fun onEditFinish()

        fun onEditCancel()
    }
}
