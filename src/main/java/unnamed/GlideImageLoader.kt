/*
 * Loads images into ImageViews through Glide from URLs, local paths, drawable resources, bitmaps
 * and files. The build*Options methods assemble a GlideRequestOptions from these parts: scaling,
 * placeholder and error drawables, a decode format set by the app's low-quality mode, a disk cache
 * strategy, and transformations such as rounded corners, circle crops, borders or blur. Many load*
 * methods pick a builder and pass its result to a few sink methods. Each sink returns early for a
 * destroyed Activity before it starts the request. WebP-aware loaders run one transform on both
 * still and animated WebP frames. The object holds no fields.
 */
package unnamed

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.high.texiao.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ExecutionException
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object GlideImageLoader {

    /**
     * Builds fit-center options with placeholder and error drawables and the given disk cache
     * strategy. When a transformation is given, a crop runs first and the transformation runs
     * after it. For isCircle = true and a BorderTransformation, the chain is CircleCrop then the
     * border. For isCircle = false, it is CenterCrop then the border. Without a transformation,
     * isCircle on its own only requests circleCrop().
     */
    fun buildPlaceholderOptions(
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        isCircle: Boolean,
        transformation: Transformation<Bitmap>?,
        strategy: CacheStrategy = CacheStrategy.DEFAULT
    ): GlideRequestOptions {
        // RGB_565 stores 2 bytes per pixel and no alpha, while ARGB_8888 stores 4. A 1080×1920
        // image decodes to 4,147,200 bytes in low-quality mode instead of 8,294,400.
        val decodeFormat = if (AppContext.Companion.getInstance().isLowQualityMode()) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        val baseOptions = GlideRequestOptions().fitCenter()
            .placeholder(placeholder)
            .error(error)
            .format(decodeFormat)
            .diskCacheStrategy(strategy)
        // render and baseOptions name one object. The results of circleCrop() and transform()
        // below are not kept, so the returned object carries those settings only as far as the
        // calls change it in place.
        val render: GlideRequestOptions = baseOptions
        if (isCircle) {
            render.circleCrop()
        }
        if (transformation != null) {
            render.transform(if (isCircle) CircleCrop() else CenterCrop(), transformation)
        }
        return render
    }

    // The placeholder argument is not applied by these options.
    fun buildDefaultOptions(
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        isCircle: Boolean,
        transformation: Transformation<Bitmap>?
    ): GlideRequestOptions {
        val decodeFormat = if (AppContext.Companion.getInstance().isLowQualityMode()) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        // Unlike buildPlaceholderOptions, this sets no scale mode and no disk cache strategy. It
        // sets only the error drawable, the decode format and NORMAL priority.
        val baseOptions = GlideRequestOptions().error(error)
            .format(decodeFormat)
            .priority(Priority.NORMAL)
        val render: GlideRequestOptions = baseOptions
        if (isCircle) {
            render.circleCrop()
        }
        if (transformation != null) {
            // CenterCrop is put ahead of a given transformation whatever isCircle is. So for
            // isCircle = true, transform() receives CenterCrop and then the transformation, after
            // the earlier circleCrop() call.
            render.transform(CenterCrop(), transformation)
        }
        return render
    }

    /**
     * Same shape as buildPlaceholderOptions, but it center-crops, always uses the FULL disk cache
     * strategy, and always puts CenterCrop ahead of a transformation. The file and bitmap loaders
     * below use it, as does loadCircleRounded.
     */
    fun buildCenterCropOptions(
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        isCircle: Boolean,
        transformation: Transformation<Bitmap>?
    ): GlideRequestOptions {
        // Same low-quality decode choice as in buildPlaceholderOptions.
        val decodeFormat = if (AppContext.Companion.getInstance().isLowQualityMode()) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        val baseOptions = GlideRequestOptions().centerCrop()
            .placeholder(placeholder)
            .error(error)
            .format(decodeFormat)
            .diskCacheStrategy(CacheStrategy.FULL)
        val render: GlideRequestOptions = baseOptions

        if (isCircle) {
            render.circleCrop()
        }
        if (transformation != null) {
            render.transform(CenterCrop(), transformation)
        }

        return render
    }

    /**
     * Sets no placeholder, error drawable or decode format. With all defaults, the result is a
     * center-crop with the DEFAULT disk cache strategy. Here the transformation is applied before
     * circleCrop(), the reverse of the order in buildPlaceholderOptions, and the disk cache
     * strategy is set last.
     */
    fun buildFitOptions(
        isFitCenter: Boolean = false,
        isCircle: Boolean = false,
        transformation: Transformation<Bitmap>? = null,
        strategy: CacheStrategy = CacheStrategy.DEFAULT
    ): GlideRequestOptions {
        val baseOptions = GlideRequestOptions()
        val render: GlideRequestOptions = baseOptions
        if (isFitCenter) {
            render.fitCenter()
        } else {
            render.centerCrop()
        }
        if (transformation != null) {
            render.transform(transformation)
        }
        if (isCircle) {
            render.circleCrop()
        }
        // Unlike the earlier steps, the return value of diskCacheStrategy() is what this method
        // hands back.
        val strategyOptions = render.diskCacheStrategy(strategy)
        return strategyOptions
    }

    // isCircle is not applied by these options.
    fun buildBaseOptions(
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        isCircle: Boolean,
        transformation: Transformation<Bitmap>?,
        strategy: CacheStrategy = CacheStrategy.DEFAULT
    ): GlideRequestOptions {
        val decodeFormat = if (AppContext.Companion.getInstance().isLowQualityMode()) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        // The transformation goes to transform() exactly as given, with no crop added ahead of it.
        val baseOptions = GlideRequestOptions().placeholder(placeholder)
            .error(error)
            .format(decodeFormat)
            .transform(transformation)
            .diskCacheStrategy(strategy)
        return baseOptions
    }

    /**
     * Builds options that blur the image with BlurTransformation at radius 100 and then tint it
     * with ColorFilterTransformation, cached with the FULL strategy. The tint color is parsed from
     * a looked-up string. No placeholder, error image or crop is set. loadFileWithCircle is its
     * only user here.
     */
    fun buildBitmapOptions(): GlideRequestOptions {
        val baseOptions = GlideRequestOptions()
            .diskCacheStrategy(CacheStrategy.FULL)
        val render: GlideRequestOptions = baseOptions

        ImageTransform()
        // Color.parseColor throws IllegalArgumentException when the looked-up string is not a
        // color format it accepts, so that failure would come out of this builder.
        render.transform(BlurTransformation(100), ColorFilterTransformation(Color.parseColor(StringLookup.decode("", ""))))
        return render
    }

    /**
     * Runs on the subscribing thread, which is Schedulers.io() when called from loadFromUrlAsync,
     * and blocks in future.get() until Glide has the source file on disk. Any exception, including
     * a failed download, is caught and turned into a null result. A returned file that no longer
     * exists counts as a failure too. Either way, the subscriber gets onError instead of an
     * exception thrown from here.
     */
    private fun downloadToEmitter(context: Context, url: String?, emitter: ObservableEmitter<File>) {
        var result: File?
        try {
            val future = Glide.with(context)
                .downloadOnly()
                .load(url)
                .applyOptions(GlideRequestOptions().skipMemoryCache(true))
                .submit()
            result = future.get()
        } catch (e: Exception) {
            e.printStackTrace()
            result = null
        }
        if (result != null && result.exists()) {
            emitter.onNext(result)
        } else {
            emitter.onError(Throwable(StringLookup.decode("", "")))
        }
    }

    /**
     * Runs on the main thread after a successful download. It starts a normal Glide load of the
     * same url through loadWithRequest, with ARGB_8888, NORMAL priority, the DEFAULT disk cache
     * strategy, and an error drawable but no placeholder.
     */
    private fun showDownloadedFile(errorRes: Int, context: Context, url: String?, imageView: ImageView, file: File) {
        val options = GlideRequestOptions()
        val requestOptions = options.error(errorRes)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(CacheStrategy.DEFAULT)
        loadWithRequest(context, url, requestOptions, imageView)
    }

    /**
     * Failure path of loadFromUrlAsync. It tries the same url once more through loadWithRequest,
     * this time with both placeholder and error drawables, so a second failure leaves the error
     * drawable in the view.
     */
    private fun showErrorImage(placeholderRes: Int, errorRes: Int, context: Context, url: String?, imageView: ImageView, error: Throwable) {
        val options = GlideRequestOptions()
        val requestOptions = options.placeholder(placeholderRes)
            .error(errorRes)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(CacheStrategy.DEFAULT)
        loadWithRequest(context, url, requestOptions, imageView)
    }

    /**
     * Main sink for URL loads: every caller's options are applied on top of a 300 ms cross-fade.
     * Glide.with() throws IllegalArgumentException for a destroyed Activity, so this check returns
     * first and leaves the view showing what it showed before. A non-Activity context, such as the
     * application context, skips the check, and Glide then ties the request to the application
     * lifecycle rather than to a screen.
     */
    fun loadWithRequest(context: Context, url: String?, requestOptions: GlideRequestOptions, imageView: ImageView) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context).load(url).withTransition(RequestOptionsFactory.crossFade(300)).applyOptions(requestOptions).into(imageView)
    }

    /**
     * Like loadWithRequest, but the request goes through asTypedRequest() and gets no transition.
     */
    fun loadIntoView(context: Context, url: String?, requestOptions: GlideRequestOptions, imageView: ImageView) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context).asTypedRequest().load(url).applyOptions(requestOptions).into(imageView)
    }

    /**
     * Rounded URL load through buildPlaceholderOptions, so CenterCrop runs before the rounding and
     * the DEFAULT disk cache strategy applies. width and height reach RoundedCornersTransformation
     * as its corner radius and margin.
     */
    fun loadRoundedDefault(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, @DrawableRes placeholder: Int = R.mipmap.img_placeholder, @DrawableRes error: Int = R.mipmap.img_placeholder) {
        val options = buildPlaceholderOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            false,
            RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL)
        )
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * Downloads the url on the io scheduler, then loads it into imageView on the main thread. On
     * success it calls showDownloadedFile; on failure it calls showErrorImage with the
     * placeholder. Both paths make a second Glide request for the same url through
     * loadWithRequest. The caller owns the returned Disposable. Disposing it before the download
     * ends stops either callback from running, so the view is not touched.
     */
    fun loadFromUrlAsync(context: Context, url: String?, imageView: ImageView, radius: Int, margin: Int, @DrawableRes placeholder: Int = R.mipmap.img_placeholder, @DrawableRes error: Int = R.mipmap.img_placeholder): Disposable {
        val disposable = Observable.create<File> { emitter -> downloadToEmitter(context, url, emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { file -> showDownloadedFile(error, context, url, imageView, file) },
                { err -> showErrorImage(placeholder, error, context, url, imageView, err) }
            )
        return disposable
    }

    /**
     * The single placeholder id is also passed as the error drawable.
     */
    fun loadSizedWithPlaceholder(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, type: RoundedCornersTransformation.CornerType, @DrawableRes placeholder: Int, x: Int, y: Int) {
        val options = buildDefaultOptions(placeholder, placeholder, false, RoundedCornersTransformation(width, height, type))
        // override(x, y) fixes the decode size at x by y pixels instead of the view's measured
        // size. For x = 200 and y = 100, CenterCrop and the rounding run on a 200×100 bitmap, so a
        // radius of 10 stays 10 pixels in that bitmap however large the view is.
        val sizedOptions = options.override(x, y)
        loadWithRequest(context, url, sizedOptions, imageView)
    }

    /**
     * Rounded URL load with the default drawable and the caller's corner type. There is no
     * override, so Glide sizes the image to the view.
     */
    fun loadRoundedUrl(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        loadWithRequest(
            context,
            url,
            buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, type)),
            imageView
        )
    }

    /**
     * Same options as loadRoundedUrl, but sent through loadIntoView, so there is no cross-fade.
     */
    fun loadRoundedIntoView(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        loadIntoView(
            context,
            url,
            buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, type)),
            imageView
        )
    }

    /**
     * Same as loadRoundedUrl, with the decode size fixed at x by y.
     */
    fun loadRoundedImage(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, type: RoundedCornersTransformation.CornerType, x: Int, y: Int) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, type))
        val sizedOptions = options.override(x, y)
        loadWithRequest(context, url, sizedOptions, imageView)
    }

    /**
     * Same request as loadSizedWithPlaceholder, with the placeholder earlier in the parameter
     * list.
     */
    fun loadRoundedSized(context: Context, url: String?, imageView: ImageView, placeholder: Int, width: Int, height: Int, type: RoundedCornersTransformation.CornerType, x: Int, y: Int) {
        val options = buildDefaultOptions(placeholder, placeholder, false, RoundedCornersTransformation(width, height, type))
        val sizedOptions = options.override(x, y)
        loadWithRequest(context, url, sizedOptions, imageView)
    }

    /**
     * All corners are rounded and the decode size is fixed at x by y. Here the placeholder and
     * error ids can differ.
     */
    fun loadRoundedSizedWithPlaceholder(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, x: Int, y: Int, @DrawableRes placeholder: Int = R.mipmap.img_placeholder, @DrawableRes error: Int = R.mipmap.img_placeholder) {
        val options = buildDefaultOptions(placeholder, error, false, RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL))
        val sizedOptions = options.override(x, y)
        loadWithRequest(context, url, sizedOptions, imageView)
    }

    /**
     * Loads a local path with the buildFitOptions defaults: center-crop and the DEFAULT disk cache
     * strategy. Nothing happens when the path is null, empty or names no existing file.
     */
    fun loadFileIfExists(context: Context, path: String?, imageView: ImageView) {
        val options = buildFitOptions()
        loadExistingFile(context, path, options, imageView)
    }

    fun loadDefault(context: Context, url: String?, imageView: ImageView) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, null)
        loadWithRequest(context, url, options, imageView)
    }

    fun loadCircle(context: Context, url: String?, imageView: ImageView) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, true, null)
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * Uses buildCenterCropOptions, so the FULL disk cache strategy applies and the chosen corners
     * are rounded after CenterCrop.
     */
    fun loadCircleRounded(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        val options = buildCenterCropOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, type))
        loadWithRequest(context, url, options, imageView)
    }

    fun loadWithPlaceholder(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        val options = buildDefaultOptions(placeholder, placeholder, false, null)
        loadWithRequest(context, url, options, imageView)
    }

    fun loadIntoViewWithPlaceholder(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        val options = buildDefaultOptions(placeholder, placeholder, false, null)
        loadIntoView(context, url, options, imageView)
    }

    /**
     * Keeps the view's current drawable on screen as the placeholder while the new url loads.
     * Animation is off, so the old image is swapped without a fade. This calls Glide.with
     * directly, so the caller must not pass a destroyed Activity.
     */
    fun loadWithCurrentDrawable(context: Context, url: String?, imageView: ImageView) {
        val options = GlideRequestOptions().placeholderDrawable(imageView.getDrawable())
        // onlyFromCache(false) and dontAnimate() are called for their effect on options; their
        // return values are not used.
        options.onlyFromCache(false)
        options.dontAnimate()
        Glide.with(context).load(url).applyOptions(options).into(imageView)
    }

    fun loadResourceWithPlaceholder(context: Context, resId: Int, imageView: ImageView, @DrawableRes placeholder: Int) {
        val options = buildDefaultOptions(placeholder, placeholder, false, null)
        loadResourceIntoView(context, resId, options, imageView)
    }

    fun loadCircleWithPlaceholder(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
        val options = buildDefaultOptions(placeholder, error, true, null)
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * Sink for drawable-resource loads. It sets no transition, so resources appear at once.
     */
    fun loadResourceIntoView(context: Context, resId: Int, requestOptions: GlideRequestOptions, imageView: ImageView) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context).loadResource(resId).withTransition(RequestOptionsFactory().dontTransition()).applyOptions(requestOptions).into(imageView)
    }

    /**
     * Same options and sink as loadResourceRounded.
     */
    fun loadResourceRoundedSimple(context: Context, resId: Int, imageView: ImageView, width: Int, height: Int) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL))
        loadResourceIntoView(context, resId, options, imageView)
    }

    fun loadResourceRounded(context: Context, resId: Int, imageView: ImageView, width: Int, height: Int) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL))
        loadResourceIntoView(context, resId, options, imageView)
    }

    fun loadResourceWithType(context: Context, resId: Int, imageView: ImageView, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, type))
        loadResourceIntoView(context, resId, options, imageView)
    }

    fun loadResourceRoundedWithPlaceholder(context: Context, resId: Int, imageView: ImageView, @DrawableRes placeholder: Int, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        val options = buildDefaultOptions(placeholder, placeholder, false, RoundedCornersTransformation(width, height, type))
        loadResourceIntoView(context, resId, options, imageView)
    }

    /**
     * Applies WebpTransform(context, 6) to still bitmaps through bitmapTransform. Wrapped in
     * WebpDrawableTransformation, the same transform also runs on each frame of an animated
     * WebpDrawable. No destroyed-Activity check is made on this path.
     */
    fun loadWebpResource(context: Context, resId: Int, imageView: ImageView) {
        val webpTransform = WebpTransform(context, 6)
        val request = Glide.with(context).loadResource(resId)
            .bitmapTransform(webpTransform)
        request.typedTransform(WebpDrawable::class.java, WebpDrawableTransformation(webpTransform)).into(imageView)
    }

    fun loadResourceDefault(context: Context, resId: Int, imageView: ImageView) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, null)
        loadResourceIntoView(context, resId, options, imageView)
    }

    /**
     * Shows the app's launcher icon, with isCircle = true passed to buildDefaultOptions.
     */
    fun loadLauncherIcon(context: Context, imageView: ImageView) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, true, null)
        loadResourceIntoView(context, R.mipmap.ic_launcher, options, imageView)
    }

    fun loadResourceRoundedDefault(context: Context, resId: Int, imageView: ImageView, width: Int, height: Int, @DrawableRes placeholder: Int = R.mipmap.img_placeholder, @DrawableRes error: Int = R.mipmap.img_placeholder) {
        val options = buildDefaultOptions(placeholder, error, false, RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL))
        loadResourceIntoView(context, resId, options, imageView)
    }

    /**
     * Sink for URL loads that need callbacks. The cross-fade comes from a CacheOptions built with
     * setEnabled(true), and listener is attached to the request before into().
     */
    fun loadUrlWithListener(context: Context, url: String?, requestOptions: GlideRequestOptions, imageView: ImageView, listener: RequestListener<Drawable>?) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        val cacheOptions = CacheOptions.Builder().setEnabled(true).build()
        Glide.with(context).load(url).withTransition(RequestOptionsFactory.crossFadeWith(cacheOptions)).applyOptions(requestOptions).withListener(listener).into(imageView)
    }

    /**
     * url is non-null here, unlike the other URL loaders. Every argument after height has a
     * default except listener.
     */
    fun loadRoundedWithListener(context: Context, url: String, imageView: ImageView, width: Int, height: Int, @DrawableRes placeholder: Int = R.mipmap.img_placeholder, @DrawableRes error: Int = R.mipmap.img_placeholder, type: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL, listener: RequestListener<Drawable>?) {
        loadUrlWithListener(context, url, buildDefaultOptions(placeholder, error, false, RoundedCornersTransformation(width, height, type)), imageView, listener)
    }

    /**
     * The given drawable is used only as the error image; buildDefaultOptions gets 0 for the
     * placeholder. This is also the fallback of loadWebpAware and loadWebpWithRadius, which pass a
     * pixel radius as width and 0 as height.
     */
    fun loadRoundedWithType(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        val options = buildDefaultOptions(0, placeholder, false, RoundedCornersTransformation(width, height, type))
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * Center-crop file load with FULL disk caching and 0 passed for both the placeholder and the
     * error drawable.
     */
    fun loadFileDefault(context: Context, file: File?, imageView: ImageView, listener: RequestListener<Drawable>?) {
        loadFileWithListener(context, file, buildCenterCropOptions(0, 0, false, null), imageView, listener)
    }

    /**
     * Sink for File loads, with the same enabled cross-fade as loadUrlWithListener.
     */
    fun loadFileWithListener(context: Context, file: File?, requestOptions: GlideRequestOptions, imageView: ImageView, listener: RequestListener<Drawable>?) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        val cacheOptions = CacheOptions.Builder().setEnabled(true).build()
        Glide.with(context).loadFile(file).withTransition(RequestOptionsFactory.crossFadeWith(cacheOptions)).applyOptions(requestOptions).withListener(listener).into(imageView)
    }

    /**
     * Sends the same request as loadFileDefault.
     */
    fun loadFileWithFlag(context: Context, file: File?, imageView: ImageView, flag: Boolean, listener: RequestListener<Drawable>?) {
        loadFileWithListener(context, file, buildCenterCropOptions(0, 0, false, null), imageView, listener)
    }

    /**
     * Loads the file through buildBitmapOptions, so the result is blurred and tinted, not cropped.
     */
    fun loadFileWithCircle(context: Context, file: File?, imageView: ImageView, listener: RequestListener<Drawable>?) {
        loadFileWithListener(context, file, buildBitmapOptions(), imageView, listener)
    }

    /**
     * Loads a Bitmap with buildDefaultOptions and isCircle = false. The placeholder is also the
     * error image.
     */
    fun loadBitmapWithCircle(context: Context, bitmap: Bitmap?, imageView: ImageView, @DrawableRes placeholder: Int) {
        loadBitmapIntoView(context, bitmap, buildDefaultOptions(placeholder, placeholder, false, null), imageView)
    }

    fun loadBitmapCropped(context: Context, bitmap: Bitmap?, imageView: ImageView, @DrawableRes placeholder: Int) {
        loadBitmapIntoView(context, bitmap, buildCenterCropOptions(placeholder, placeholder, false, null), imageView)
    }

    /**
     * x and y reach RoundedCornersTransformation as radius and margin, not as a decode size.
     */
    fun loadBitmapWithSize(context: Context, bitmap: Bitmap?, imageView: ImageView, placeholder: Int, x: Int, y: Int, type: RoundedCornersTransformation.CornerType) {
        loadBitmapIntoView(context, bitmap, buildCenterCropOptions(placeholder, placeholder, false, RoundedCornersTransformation(x, y, type)), imageView)
    }

    fun loadBitmapCorners(context: Context, bitmap: Bitmap?, imageView: ImageView, width: Int, height: Int) {
        loadBitmapIntoView(context, bitmap, buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL)), imageView)
    }

    fun loadCorners(context: Context, url: String?, imageView: ImageView, width: Int, height: Int) {
        loadWithRequest(context, url, buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL)), imageView)
    }

    fun loadRoundedAllCorners(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, @DrawableRes placeholder: Int) {
        loadWithRequest(context, url, buildDefaultOptions(placeholder, placeholder, false, RoundedCornersTransformation(width, height, RoundedCornersTransformation.CornerType.ALL)), imageView)
    }

    /**
     * Downloads the url's source into Glide's cache without decoding it and hands the File result
     * to callback through intoTarget. It does not block and makes no destroyed-Activity check.
     */
    fun preloadFile(context: Context, url: String?, callback: RequestListener<File>) {
        Glide.with(context).downloadOnly().load(url).intoTarget(callback)
    }

    /**
     * Blocks the calling thread until the url is fetched as a File. Glide's future rejects get()
     * on the main thread, so call this from a background thread. Interruption and load failures
     * come out as the declared exceptions.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchFileSync(context: Context, url: String?): File? {
        val future = Glide.with(context).asFile().load(url).submit()
        return future.get()
    }

    /**
     * The transformation passed is CenterCrop, which buildDefaultOptions places after its own
     * CenterCrop.
     */
    fun loadWithDefaultTransform(context: Context, url: String?, imageView: ImageView) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, CenterCrop())
        loadWithRequest(context, url, options, imageView)
    }

    fun loadWithImageTransform(context: Context, url: String?, imageView: ImageView, placeholder: Int, error: Int, transformValue: Int) {
        val options = buildDefaultOptions(placeholder, error, false, ImageTransform(transformValue))
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * Uses buildBaseOptions, so the rounding runs with no crop ahead of it and the DEFAULT disk
     * cache strategy applies.
     */
    fun loadBaseRounded(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        val options = buildBaseOptions(placeholder, error, false, RoundedCornersTransformation(width, height, type))
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * The default avatar is the error image, with no placeholder. A border of width 1f is drawn in
     * bg_progress_reached, and whether a circle is requested depends on isCircle.
     */
    fun loadAvatarWithBorder(context: Context, url: String?, imageView: ImageView, isCircle: Boolean) {
        val borderColor = context.resources.getColor(R.color.bg_progress_reached)
        val options = buildDefaultOptions(0, R.mipmap.ic_mine_default_avatar, isCircle, BorderTransformation(1f, borderColor))
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * Circle request with the caller's border width and color. The default drawable serves as the
     * error image.
     */
    fun loadCircleBordered(context: Context, url: String?, imageView: ImageView, borderWidth: Float, borderColor: Int) {
        val options = buildDefaultOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, true, BorderTransformation(borderWidth, borderColor))
        loadWithRequest(context, url, options, imageView)
    }

    fun loadColoredBorder(context: Context, url: String?, imageView: ImageView) {
        // The border color is parsed from a looked-up string. Color.parseColor throws
        // IllegalArgumentException when that string is not a color it accepts.
        val borderColor = Color.parseColor(StringLookup.decode("", ""))
        val transformation = BorderTransformation(1f, borderColor)
        val strategy = CacheStrategy.DEFAULT
        val options = buildDefaultOptions(0, R.mipmap.ic_mine_default_avatar, true, transformation)
        loadWithRequest(context, url, options, imageView)
    }

    /**
     * Chooses between two sources. If url2 has text and matches a looked-up pattern, it is loaded
     * as WebP with a 300 ms cross-fade and WebpTransform(context, 5) on both still and animated
     * frames. Otherwise url1 goes through loadRoundedWithType with all corners rounded by
     * dpToPx(5.0f) and zero margin. The WebP branch calls Glide.with directly, so the caller must
     * not pass a destroyed Activity.
     */
    fun loadWebpAware(context: Context, placeholder: Int, url1: String?, url2: String?, imageView: ImageView) {
        var handled = false
        if (StringUtils3.hasText(url2)) {
            if (StringUtils2.matchesPattern(url2!!, StringLookup.decode("", ""), false)) {
                val webpTransform = WebpTransform(context, 5)
                val webp = Glide.with(context)
                    .load(url2)
                    .withTransition(RequestOptionsFactory.crossFade(300))
                    .error(R.mipmap.img_placeholder)
                    .bitmapTransform(webpTransform)
                webp.typedTransform(WebpDrawable::class.java, WebpDrawableTransformation(webpTransform)).into(imageView)
                handled = true
            }
        }
        // handled is the only link between the two branches: once the WebP load has started, the
        // url1 fallback must not start a second request into the same view.
        if (handled) return
        loadRoundedWithType(context, url1, imageView, R.mipmap.img_placeholder, ScreenUtils2.dpToPx(5.0f), 0, RoundedCornersTransformation.CornerType.ALL)
    }

    /**
     * Same two-way choice as loadWebpAware, made on one url. A matching url gets
     * WebpTransform(context, radius) with no cross-fade. Any other url falls back to a rounded
     * load whose radius has passed through ScreenUtils2.dpToPx. For radius = 8, the WebP branch
     * gives WebpTransform 8, while the fallback gives RoundedCornersTransformation dpToPx(8f).
     */
    fun loadWebpWithRadius(context: Context, url: String?, imageView: ImageView, radius: Int) {
        var handled = false
        if (StringUtils3.hasText(url)) {
            if (StringUtils2.matchesPattern(url!!, StringLookup.decode("", ""), false)) {
                val webpTransform = WebpTransform(context, radius)
                val webp = Glide.with(context)
                    .load(url)
                    .error(R.mipmap.img_placeholder)
                    .bitmapTransform(webpTransform)
                webp.typedTransform(WebpDrawable::class.java, WebpDrawableTransformation(webpTransform)).into(imageView)
                handled = true
            }
        }
        if (handled) return
        loadRoundedWithType(context, url, imageView, R.mipmap.img_placeholder, ScreenUtils2.dpToPx(radius.toFloat()), 0, RoundedCornersTransformation.CornerType.ALL)
    }

    /**
     * Like loadWebpAware, but listener is attached on both branches. The fallback builds its
     * rounded options inline and starts the request with Glide.with directly, with a cross-fade
     * and no destroyed-Activity check, instead of calling loadRoundedWithType.
     */
    fun loadWithListenerWebp(context: Context, listener: RequestListener<Drawable>?, url1: String?, url2: String?, imageView: ImageView) {
        var handled = false
        if (StringUtils3.hasText(url2)) {
            if (StringUtils2.matchesPattern(url2!!, StringLookup.decode("", ""), false)) {
                val webpTransform = WebpTransform(context, 5)
                val webp = Glide.with(context)
                    .load(url2)
                    .withListener(listener)
                    .withTransition(RequestOptionsFactory.crossFade(300))
                    .error(R.mipmap.img_placeholder)
                    .bitmapTransform(webpTransform)
                webp.typedTransform(WebpDrawable::class.java, WebpDrawableTransformation(webpTransform)).into(imageView)
                handled = true
            }
        }
        if (handled) return
        val options = buildDefaultOptions(0, R.mipmap.img_placeholder, false, RoundedCornersTransformation(ScreenUtils2.dpToPx(5.0f), 0, RoundedCornersTransformation.CornerType.ALL))
        Glide.with(context).load(url1).withListener(listener).withTransition(RequestOptionsFactory.crossFade(300)).applyOptions(options).into(imageView)
    }

    /**
     * Head image with ic_empty_head as the error drawable and a white border of width 1f. The
     * white comes from the base module's resources.
     */
    fun loadEmptyHead(context: Context, url: String?, imageView: ImageView, isCircle: Boolean) {
        val borderColor = context.resources.getColor(com.quaronia.base.R.color.white)
        loadWithRequest(context, url, buildDefaultOptions(0, R.mipmap.ic_empty_head, isCircle, BorderTransformation(1f, borderColor)), imageView)
    }

    /**
     * showBorder picks only the border color: color_e5bb70 when true, transparent when false. The
     * same BorderTransformation runs either way.
     */
    fun loadHeadWithBorder(context: Context, url: String?, imageView: ImageView, isCircle: Boolean, showBorder: Boolean) {
        val resources: Resources
        val colorRes: Int
        if (showBorder) {
            resources = context.resources
            colorRes = R.color.color_e5bb70
        } else {
            resources = context.resources
            colorRes = R.color.transparent
        }
        val borderColor = resources.getColor(colorRes)
        loadWithRequest(context, url, buildDefaultOptions(0, R.mipmap.ic_empty_head, isCircle, BorderTransformation(1f, borderColor)), imageView)
    }

    /**
     * With no transformation and isCircle false, buildPlaceholderOptions leaves fitCenter as the
     * only scaling.
     */
    fun loadCroppedPlaceholder(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
        loadWithRequest(context, url, buildPlaceholderOptions(placeholder, error, false, null), imageView)
    }

    /**
     * Builds its options inline. It sets center-crop and ic_empty_head as both placeholder and
     * error, with no animation and a circleCrop() call. Then comes CenterCrop followed by a 1f
     * border whose color showBorder chooses. isWebp only switches the disk cache strategy from
     * DEFAULT to FULL. The load goes through loadResourceIntoView, so resId must be a drawable
     * resource.
     */
    fun loadCircleWithBorder(context: Context, resId: Int, imageView: ImageView, hasWhiteBackground: Boolean, showBorder: Boolean, isWebp: Boolean = false) {
        val borderColor = context.resources.getColor(if (showBorder) R.color.color_e5bb70 else R.color.transparent)
        val transformation = BorderTransformation(1f, borderColor)
        val strategy = if (isWebp) CacheStrategy.FULL else CacheStrategy.DEFAULT
        val decodeFormat = if (AppContext.Companion.getInstance().isLowQualityMode()) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        val baseOptions = GlideRequestOptions().centerCrop()
            .placeholder(R.mipmap.ic_empty_head)
            .error(R.mipmap.ic_empty_head)
            .format(decodeFormat)
            .priority(Priority.NORMAL)
        // beforeRender, baseOptions and render are one object. The calls below take effect only
        // through changes they make to it, since their results are dropped.
        val beforeRender: GlideRequestOptions = baseOptions
        beforeRender.dontAnimate()
        beforeRender.circleCrop()
        beforeRender.transform(CenterCrop(), transformation)
        beforeRender.diskCacheStrategy(strategy)
        val render: GlideRequestOptions = beforeRender
        loadResourceIntoView(context, resId, render, imageView)
    }

    /**
     * Path load through buildFitOptions. With only the required arguments, it matches
     * loadFileIfExists.
     */
    fun loadIfExists(context: Context, path: String?, imageView: ImageView, isFitCenter: Boolean = false, isCircle: Boolean = false, transformation: Transformation<Bitmap>? = null, strategy: CacheStrategy = CacheStrategy.DEFAULT) {
        loadExistingFile(context, path, buildFitOptions(isFitCenter, isCircle, transformation, strategy), imageView)
    }

    /**
     * Sink for local paths. TextUtils.isEmpty treats null as empty, so path!! runs only on a
     * non-empty path. If the file is missing, no request starts and the view keeps its current
     * content. No transition is applied.
     */
    fun loadExistingFile(context: Context, path: String?, requestOptions: GlideRequestOptions, imageView: ImageView) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        if (!TextUtils.isEmpty(path) && File(path!!).exists()) {
            Glide.with(context).load(path).withTransition(RequestOptionsFactory().dontTransition()).applyOptions(requestOptions).into(imageView)
        }
    }

    fun loadRoundedWithResources(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, x: Int, y: Int, type: RoundedCornersTransformation.CornerType) {
        loadWithRequest(context, url, buildDefaultOptions(width, height, false, RoundedCornersTransformation(x, y, type)), imageView)
    }

    /**
     * Every parameter after height has a default, so a caller can name only the corner type or
     * only the drawables.
     */
    fun loadRoundedWithPlaceholders(context: Context, url: String?, imageView: ImageView, width: Int, height: Int, @DrawableRes placeholder: Int = R.mipmap.img_placeholder, @DrawableRes error: Int = R.mipmap.img_placeholder, type: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL) {
        loadWithRequest(context, url, buildDefaultOptions(placeholder, error, false, RoundedCornersTransformation(width, height, type)), imageView)
    }

    /**
     * Goes through buildPlaceholderOptions, so unlike loadRoundedWithPlaceholders it fit-centers
     * by default and sets the DEFAULT disk cache strategy.
     */
    fun loadWithPlaceholderRounded(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        loadWithRequest(context, url, buildPlaceholderOptions(placeholder, error, false, RoundedCornersTransformation(width, height, type)), imageView)
    }

    /**
     * Center-crop bitmap load with FULL disk caching and the chosen corners rounded.
     */
    fun loadBitmapRoundedWithPlaceholder(context: Context, bitmap: Bitmap?, imageView: ImageView, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) {
        loadBitmapIntoView(context, bitmap, buildCenterCropOptions(R.mipmap.img_placeholder, R.mipmap.img_placeholder, false, RoundedCornersTransformation(width, height, type)), imageView)
    }

    fun loadBitmapWithPlaceholder(context: Context, bitmap: Bitmap?, imageView: ImageView, width: Int, height: Int, @DrawableRes placeholder: Int = R.mipmap.img_placeholder, @DrawableRes error: Int = R.mipmap.img_placeholder, type: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL) {
        loadBitmapIntoView(context, bitmap, buildDefaultOptions(placeholder, error, false, RoundedCornersTransformation(width, height, type)), imageView)
    }

    /**
     * Sink for in-memory Bitmaps, which are shown without a transition.
     */
    fun loadBitmapIntoView(context: Context, bitmap: Bitmap?, requestOptions: GlideRequestOptions, imageView: ImageView) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        Glide.with(context).loadBitmap(bitmap).withTransition(RequestOptionsFactory().dontTransition()).applyOptions(requestOptions).into(imageView)
    }

    /**
     * Queues url with the system DownloadManager. The file goes under filename in the app's
     * external files directory, in the type that FileUtils.downloadDirType() returns. The status
     * is read once, right after enqueue and without waiting. So only the state the download has
     * reached at that moment is logged, and the broadcast runs only if the download already
     * succeeded.
     */
    fun downloadFile(context: Context, url: String?, filename: String) {
        val request = DownloadManager.Request(Uri.parse(url)).setDestinationInExternalFilesDir(context, FileUtils.downloadDirType(), filename)
        val serviceName = StringLookup.decode("", "")
        // The Kotlin cast throws if the looked-up service is null or is not a DownloadManager.
        val downloadManager = context.getSystemService(serviceName) as DownloadManager
        val downloadId = downloadManager.enqueue(request)
        // The query filters on the one id just enqueued, so at most one row comes back.
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor: Cursor? = downloadManager.query(query)
        if (cursor != null && cursor.moveToFirst()) {
            // getColumnIndexOrThrow throws IllegalArgumentException for an unknown column name.
            val statusIndex = cursor.getColumnIndexOrThrow(StringLookup.decode("", ""))
            val status = cursor.getInt(statusIndex)
            val uriIndex = cursor.getColumnIndex(StringLookup.decode("", ""))
            val uri = cursor.getString(uriIndex)
            when (status) {
                DownloadManager.STATUS_PAUSED -> Logger2.log(StringLookup.decode("", ""), StringLookup.decode("", ""))
                DownloadManager.STATUS_PENDING -> Logger2.log(StringLookup.decode("", ""), StringLookup.decode("", ""))
                DownloadManager.STATUS_RUNNING -> Logger2.log(StringLookup.decode("", ""), StringLookup.decode("", ""))
                DownloadManager.STATUS_SUCCESSFUL -> {
                    Logger2.log(StringLookup.decode("", ""), StringLookup.decode("", ""))
                    // On success, an intent built from a looked-up action carries the download's
                    // URI as its data and is sent with sendBroadcast.
                    val intent = Intent(StringLookup.decode("", ""))
                    val contentUri = Uri.parse(uri)
                    intent.data = contentUri
                    context.sendBroadcast(intent)
                }
                DownloadManager.STATUS_FAILED -> Logger2.log(StringLookup.decode("", ""), StringLookup.decode("", ""))
                else -> {}
            }
        }
        // The cursor is closed whether or not it had a row.
        cursor?.close()
    }

    // The names the screens call these loads by.
    fun fetchFileSync(context: Context, url: String?, imageView: ImageView, radius: Int) = loadWebpWithRadius(context, url, imageView, radius)

    /**
     * radius becomes the width argument and 0 the height. Through loadRoundedDefault, all corners
     * are rounded by radius with no margin.
     */
    fun loadRoundedWithDefaults(context: Context, path: String?, imageView: ImageView, radius: Int) = loadRoundedDefault(context, path, imageView, radius, 0)

    fun loadEmptyHeadColored(context: Context, url: String?, imageView: ImageView, isCircle: Boolean, showBorder: Boolean) = loadHeadWithBorder(context, url, imageView, isCircle, showBorder)

    fun loadBorderedCircle(context: Context, url: String?, imageView: ImageView, borderWidth: Float, borderColor: Int) = loadCircleBordered(context, url, imageView, borderWidth, borderColor)

    fun loadCircleDefault(context: Context, url: String?, imageView: ImageView) = loadCircle(context, url, imageView)

    fun loadImage(context: Context, url: String?, imageView: ImageView) = loadDefault(context, url, imageView)

    /**
     * This overload is chosen when the two drawable ids are given, and it routes to the fit-center
     * builder instead of buildDefaultOptions.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int) = loadCroppedPlaceholder(context, url, imageView, placeholder, error)

    fun loadLocalImage(context: Context, imageView: ImageView) = loadLauncherIcon(context, imageView)

    /**
     * url2 is tried as WebP first, and url1 is the fallback. The placeholder argument is passed
     * through as given.
     */
    fun loadVideoImage(context: Context, placeholder: Int, url1: String?, url2: String?, imageView: ImageView) = loadWebpAware(context, placeholder, url1, url2, imageView)

    fun loadRoundedCorners(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) = loadRoundedWithType(context, url, imageView, placeholder, width, height, type)

    /**
     * Sends the same call as loadRoundedCorners.
     */
    fun loadWithCorner(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int, width: Int, height: Int, type: RoundedCornersTransformation.CornerType) = loadRoundedWithType(context, url, imageView, placeholder, width, height, type)
}
