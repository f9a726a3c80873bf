package unnamed

import android.content.Context
import android.graphics.Bitmap

/** A cut-out picture placed on the matting canvas, with its size and whether its source is encrypted. */
class CutoutElement(
    val context: Context,
    val bitmap: Bitmap,
    val width: Int,
    val height: Int,
    val isEncrypted: Boolean,
)
