package com.quaronia.finevideo.utils

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.UriUtils
import java.io.File

/**
 * Picks an image from the album and hands it on as a local file. The result comes back through the
 * activity's result registry, so the activity needs to forward nothing.
 */
class EasyPhoto {

    private var onFileReady: ((File) -> Unit)? = null

    fun setCallback(callback: (File) -> Unit): EasyPhoto {
        onFileReady = callback
        return this
    }

    fun setOnFileReady(callback: (File) -> Unit): EasyPhoto = setCallback(callback)

    fun pickPhoto(activity: ComponentActivity) = pickFromAlbum(activity)

    fun pickFromAlbum(activity: ComponentActivity) {
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "EasyPhoto" + System.identityHashCode(this), ActivityResultContracts.GetContent()
        ) { uri ->
            launcher?.unregister()
            val file = uri?.let { UriUtils.uri2File(it) }
            if (file != null && file.exists()) onFileReady?.invoke(file)
        }
        launcher.launch("image/*")
    }
}
