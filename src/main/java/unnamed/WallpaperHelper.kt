/*
 * Sets the wallpaper from a file and later tells whether it is still the one on the home screen.
 * setWallpaper decodes the file as a picture or, failing that, takes a video's first frame. It
 * then stores the new system wallpaper id in CacheConfig, and isWallpaperSet compares that id with
 * the current one. The outcome goes to the callback rather than being returned.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import androidx.core.content.ContextCompat
import java.io.IOException

/** Is told whether the wallpaper was set. */
interface WallpaperCallback {
    fun onResult(success: Boolean)
}

typealias BooleanCallback = WallpaperCallback

/**
 * Sets a made picture or video as the home screen wallpaper: a picture as it is, a video by its
 * first frame.
 */
object WallpaperHelper {
    private const val KEY_WALLPAPER_ID = "wallpaper_id"

    fun hasPermission(activity: Activity): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.SET_WALLPAPER) == PackageManager.PERMISSION_GRANTED

    fun setWallpaper(path: String, isMute: Boolean, activity: Activity, callback: WallpaperCallback) {
        // decodeFile gives null for a file that is not a picture, and that null is what sends
        // videos to firstFrame.
        val bitmap = BitmapFactory.decodeFile(path) ?: firstFrame(path)
        var done = false
        if (bitmap != null) {
            val manager = WallpaperManager.getInstance(activity)
            try {
                manager.setBitmap(bitmap)
                CacheConfig.putInt(KEY_WALLPAPER_ID, manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM))
                done = true
            } catch (e: IOException) {
                Logger.error("WallpaperHelper", e.toString())
            }
        }
        // Reached on every path that does not throw; done stays false when no bitmap was made or
        // setBitmap failed.
        callback.onResult(done)
    }

    /** Whether the wallpaper shown is still the one set here. */
    fun isWallpaperSet(context: Context): Boolean =
        CacheConfig.contains(KEY_WALLPAPER_ID) &&
            WallpaperManager.getInstance(context).getWallpaperId(WallpaperManager.FLAG_SYSTEM) == CacheConfig.getInt(KEY_WALLPAPER_ID)

    private fun firstFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } catch (e: RuntimeException) {
            null
        } finally {
            // Runs on success and on failure alike, so the retriever is freed either way.
            retriever.release()
        }
    }
}

typealias WallpaperPermission = WallpaperHelper
