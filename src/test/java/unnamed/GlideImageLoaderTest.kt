/*
 * Checks which Glide request options the loader's builders produce: placeholder and error ids,
 * disk cache strategy, bitmap transformation and decode format. The transformation is read from
 * the options' entry for Bitmap, so the order inside a MultiTransformation is checked too.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.FitCenter
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlideImageLoaderTest {
    private val corners = RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.ALL)

    /**
     * Reads the transformation that the options keep for Bitmap resources.
     */
    private fun GlideRequestOptions.bitmapTransform() = transformations[Bitmap::class.java]

    @Test
    fun optionsKeepTheirPlaceholdersCacheAndTransformOrder() {
        val placeholder = GlideImageLoader.buildPlaceholderOptions(11, 12, true, corners)
        assertEquals(11, placeholder.placeholderId)
        assertEquals(12, placeholder.errorId)
        assertEquals(DiskCacheStrategy.AUTOMATIC, placeholder.diskCacheStrategy)
        // The circle flag puts CircleCrop first and the extra transformation second. Without the
        // flag, CenterCrop takes its place.
        assertEquals(MultiTransformation(CircleCrop(), corners), placeholder.bitmapTransform())
        val rounded = GlideImageLoader.buildPlaceholderOptions(11, 12, false, corners)
        assertEquals(MultiTransformation(CenterCrop(), corners), rounded.bitmapTransform())

        val centerCrop = GlideImageLoader.buildCenterCropOptions(11, 11, false, corners)
        // Center-crop options cache everything on disk, unlike placeholder options, which use
        // AUTOMATIC.
        assertEquals(DiskCacheStrategy.ALL, centerCrop.diskCacheStrategy)
        assertEquals(MultiTransformation(CenterCrop(), corners), centerCrop.bitmapTransform())

        val circle = GlideImageLoader.buildDefaultOptions(0, 12, true, null)
        // With no extra transformation, the circle crop stands alone rather than inside a
        // MultiTransformation.
        assertEquals(CircleCrop(), circle.bitmapTransform())
        // Base options apply only the given transformation, even with the circle flag set.
        assertEquals(corners, GlideImageLoader.buildBaseOptions(1, 2, true, corners).bitmapTransform())

        // Fit options default to CenterCrop. isFitCenter switches them to FitCenter and isCircle
        // to CircleCrop.
        assertEquals(CenterCrop(), GlideImageLoader.buildFitOptions().bitmapTransform())
        assertEquals(FitCenter(), GlideImageLoader.buildFitOptions(isFitCenter = true).bitmapTransform())
        assertEquals(CircleCrop(), GlideImageLoader.buildFitOptions(isCircle = true, strategy = CacheStrategy.FULL).bitmapTransform())
    }

    @Test
    fun aLowMemoryDeviceDecodesInRgb565() {
        assertEquals(DecodeFormat.PREFER_ARGB_8888, GlideImageLoader.buildDefaultOptions(0, 0, false, null).options.get(Downsampler.DECODE_FORMAT))
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The decode format follows the low-RAM flag set before the options are built, and both
        // builders shown switch to RGB_565.
        shadowOf(activityManager).setIsLowRamDevice(true)
        assertEquals(DecodeFormat.PREFER_RGB_565, GlideImageLoader.buildDefaultOptions(0, 0, false, null).options.get(Downsampler.DECODE_FORMAT))
        assertEquals(DecodeFormat.PREFER_RGB_565, GlideImageLoader.buildCenterCropOptions(0, 0, false, null).options.get(Downsampler.DECODE_FORMAT))
    }
}
