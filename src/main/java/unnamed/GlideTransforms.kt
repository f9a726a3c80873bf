package unnamed

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

// The app's names for its bitmap transformations.

typealias DrawableTransformation = CenterCrop
typealias OuterCenterCrop = CenterCrop
typealias CircleCropTransform = CircleCrop
typealias BlurTransform = BlurTransformation
typealias ColorTransform = ColorFilterTransformation
typealias WebpDrawableTarget = WebpDrawableTransformation

/** Rounds the corners by [radius] dp, for still and animated webp images alike. */
class WebpTransform(context: Context?, radius: Int) :
    RoundedCornersTransformation(SizeUtils.dp2px(radius.toFloat()), 0)

/** Rounds the corners by [radius] px. */
class ImageTransform(radius: Int = 0) : RoundedCornersTransformation(radius, 0)

/** Crops to a circle drawn with a border [borderWidth] dp wide. */
class BorderTransformation(borderWidth: Float, borderColor: Int) :
    CropCircleWithBorderTransformation(SizeUtils.dp2px(borderWidth), borderColor)
