package unnamed

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

// The app's bitmap transformations.

/** Rounds the corners by [radius] dp, for still and animated webp images alike. */
class WebpTransform(context: Context?, radius: Int) :
    RoundedCornersTransformation(SizeUtils.dp2px(radius.toFloat()), 0)

/** Rounds the corners by [radius] px. */
class ImageTransform(radius: Int = 0) : RoundedCornersTransformation(radius, 0)

/** Crops to a circle drawn with a border [borderWidth] dp wide. */
class BorderTransformation(borderWidth: Float, borderColor: Int) :
    CropCircleWithBorderTransformation(SizeUtils.dp2px(borderWidth), borderColor)
