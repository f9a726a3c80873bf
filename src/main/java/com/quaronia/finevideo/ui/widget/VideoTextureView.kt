/*
 * The video size can come from setVideoSize and the view size from layout, in either order. Both
 * paths call applyCrop, so the crop is set by whichever comes last.
 */
package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView
import kotlin.math.max

/** A TextureView that shows the video at its own aspect ratio, filling the view and cropping the overflow. */
class VideoTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {

    private var videoWidth = 0
    private var videoHeight = 0

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        applyCrop()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyCrop()
    }

    private fun applyCrop() {
        // Nothing is done until both sizes are known.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return
        // TextureView stretches the video to the view, and the matrix undoes that. For a 1080x1920
        // view with 1920x1080 video, scale is 1.778, giving x 3.16 and y 1.0. The pivot is at the
        // centre, so both sides are cropped equally.
        val scale = max(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        setTransform(Matrix().apply {
            setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2f, height / 2f)
        })
    }
}
