package unnamed

import android.content.Context
import android.widget.ImageView

/** Loads a user's head picture, bordered or not. */
object ImageLoadHelper {
    fun load(context: Context, url: String?, imageView: ImageView, isCircle: Boolean, showBorder: Boolean) =
        GlideImageLoader.loadHeadWithBorder(context, url, imageView, isCircle, showBorder)
}
