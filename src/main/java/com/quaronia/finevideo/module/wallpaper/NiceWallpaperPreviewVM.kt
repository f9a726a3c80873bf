/*
 * Tells video paths apart by their suffix and holds the preview's unlocked flag.
 */
package com.quaronia.finevideo.module.wallpaper

import androidx.lifecycle.ViewModel
import unnamed.StringDecoder

class NiceWallpaperPreviewVM : ViewModel() {
    fun isVideo(path: String) = path.endsWith(StringDecoder.decode("", ""))

    var unlocked: Boolean = false
}
