/*
 * CacheStrategy maps the app's two choices to Glide's DiskCacheStrategy, and GlideRequestOptions
 * adds named forms of BaseRequestOptions calls, each returning the options for chaining.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.BaseRequestOptions

/** The app's disk cache choices. */
enum class CacheStrategy(val diskCacheStrategy: DiskCacheStrategy) {
    /**
     * AUTOMATIC lets Glide choose per source; ALL caches both the fetched data and the transformed
     * result.
     */
    DEFAULT(DiskCacheStrategy.AUTOMATIC),
    FULL(DiskCacheStrategy.ALL)
}

/** Glide request options, with the app's extra forms. */
class GlideRequestOptions : BaseRequestOptions<GlideRequestOptions>() {
    fun diskCacheStrategy(strategy: CacheStrategy): GlideRequestOptions = diskCacheStrategy(strategy.diskCacheStrategy)

    fun placeholderDrawable(drawable: Drawable?): GlideRequestOptions = placeholder(drawable)

    fun onlyFromCache(onlyFromCache: Boolean): GlideRequestOptions = onlyRetrieveFromCache(onlyFromCache)
}
