/*
 * Thin wrappers over Glide's bitmap pool, BitmapFactory and utilcode's ImageUtils: a bitmap taken
 * with obtain is drawn into and then handed back through recycle, while the other objects save,
 * load, decode and scale image files.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.quaronia.finevideo.AppContext

/** Bitmaps to draw into, taken from and given back to Glide's pool. */
object BitmapPool {
    /**
     * Glide's pool hands back a reused bitmap of exactly this size and config when it has one,
     * else a new one.
     */
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap = Glide.get(AppContext.getContext()).bitmapPool.get(width, height, config)

    fun recycle(bitmap: Bitmap?) {
        // A null is ignored; once put back, the pool may hand the bitmap to others, so the caller
        // must stop using it.
        if (bitmap != null) Glide.get(AppContext.getContext()).bitmapPool.put(bitmap)
    }
}

typealias AppBitmapPool = BitmapPool

object BitmapSaver {
    fun saveBitmap(bitmap: Bitmap, path: String, isPng: Boolean = false): Boolean =
        ImageUtils.save(bitmap, path, if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)

    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? = ImageUtils.scale(bitmap, width, height)
}

object BitmapLoader {
    /**
     * inMutable lets a Canvas draw on the decoded bitmap.
     */
    fun decode(path: String?, mutable: Boolean): Bitmap? =
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inMutable = mutable })

    /** The image at path, sampled down to about width x height. */
    fun loadBitmap(path: String, width: Int, height: Int): Bitmap? = ImageUtils.getBitmap(path, width, height)
}

object BitmapScaler {
    /**
     * With recycle true the source bitmap may be recycled, so it must not be used afterwards.
     */
    fun scale(bitmap: Bitmap, width: Int, height: Int, recycle: Boolean): Bitmap = ImageUtils.scale(bitmap, width, height, recycle)

    /** The image's [width, height]. */
    fun getImageSize(path: String): IntArray = ImageUtils.getSize(path)
}
