/*
 * A load starts at AppImageLoader.with and takes a source through loadResource, loadFile,
 * loadBitmap or asType. applyOptions, withTransition, withListener and the transform calls shape
 * it, and it ends in a target or in intoTarget. RequestOptionsFactory and CacheOptions.Builder
 * make the transition options.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import java.io.File

// The app's names for Glide's request calls and types.

fun <T> RequestBuilder<T>.applyOptions(options: GlideRequestOptions): RequestBuilder<T> = apply(options)

fun <T> RequestBuilder<T>.withTransition(options: TransitionOptions<*, in T>): RequestBuilder<T> = transition(options)

/**
 * Glide's listener replaces any listener set before; null clears them.
 */
fun <T> RequestBuilder<T>.withListener(listener: RequestListener<T>?): RequestBuilder<T> = listener(listener)

/**
 * optionalTransform applies to Bitmap and Drawable resources and skips resource types it cannot
 * transform instead of failing.
 */
fun <T> RequestBuilder<T>.bitmapTransform(transformation: Transformation<Bitmap>): RequestBuilder<T> =
    optionalTransform(transformation)

fun <T, Y> RequestBuilder<T>.typedTransform(type: Class<Y>, transformation: Transformation<Y>): RequestBuilder<T> =
    optionalTransform(type, transformation)

/** Starts the load; the listener hears its end. */
fun RequestBuilder<File>.intoTarget(listener: RequestListener<File>) {
    // preload loads at the original size into a target that clears itself when done, so nothing is
    // shown and the File reaches the caller only through the listener.
    listener(listener).preload()
}

fun RequestManager.loadResource(@DrawableRes resId: Int): RequestBuilder<Drawable> = load(resId)

/**
 * Glide keeps no Bitmap source in its disk cache.
 */
fun RequestManager.loadBitmap(bitmap: Bitmap?): RequestBuilder<Drawable> = load(bitmap)

fun RequestManager.loadFile(file: File?): RequestBuilder<Drawable> = load(file)

/**
 * Always a Drawable request.
 */
fun RequestManager.asTypedRequest(): RequestBuilder<Drawable> = asDrawable()

/**
 * as is a Kotlin keyword, hence the backticks.
 */
fun <T> RequestManager.asType(type: Class<T>): RequestBuilder<T> = `as`(type)

object AppImageLoader {
    // The requests follow the activity's lifecycle: they pause when it stops and are cleared when
    // it is destroyed.
    fun with(activity: Activity): RequestManager = Glide.with(activity)
}

/** Transitions: a cross fade, or none. */
class RequestOptionsFactory {
    fun dontTransition(): DrawableTransitionOptions = DrawableTransitionOptions().dontTransition()

    companion object {
        // duration is in milliseconds.
        fun crossFade(duration: Int): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade(duration)

        fun withCrossFade(duration: Int): DrawableTransitionOptions = crossFade(duration)

        fun crossFadeWith(factory: DrawableCrossFadeFactory): DrawableTransitionOptions = DrawableTransitionOptions.with(factory)
    }
}

/** Builds the cross fade of RequestOptionsFactory.crossFadeWith. */
object CacheOptions {
    class Builder {
        private val builder = DrawableCrossFadeFactory.Builder()

        /**
         * Off by default: the new image fades in over the old one, which stays opaque; on, the old
         * one fades out as well.
         */
        fun setEnabled(enabled: Boolean): Builder = apply { builder.setCrossFadeEnabled(enabled) }

        fun build(): DrawableCrossFadeFactory = builder.build()
    }
}

/** A target that takes the resource and does nothing more unless overridden. */
open class SimpleLoadTarget<T : Any> : CustomTarget<T>() {
    override fun onResourceReady(resource: T, transition: Transition<in T>?) {}

    override fun onLoadCleared(placeholder: Drawable?) {}
}

/** A target that hands the resource to onImageReady. */
abstract class ImageLoadTarget<T : Any> : CustomTarget<T>() {
    abstract fun onImageReady(resource: T, transition: Transition<in T>?)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = onImageReady(resource, transition)

    /**
     * Nothing is held here, so nothing needs releasing; a subclass that keeps the resource must
     * drop it here, since Glide may reuse it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
