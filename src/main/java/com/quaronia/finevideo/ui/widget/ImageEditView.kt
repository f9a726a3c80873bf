package com.quaronia.finevideo.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The picture of an image template being made: the part not yet made (100 - progress percent, from
 * the top) is dimmed; taps reach its click listener only while it is editable.
 */
class ImageEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var progress = 0
        private set
    private var shownProgress = 0f
    private var animator: ValueAnimator? = null
    private val maskPaint = Paint().apply { color = 0x99000000.toInt() }

    fun restoreEdit() {
        setProgress(0, false)
        setEditable(true)
    }

    fun finishEdit() {
        setProgress(100, false)
        setEditable(true)
    }

    /** Stops where it is; a tap may start it again. */
    fun pauseEdit() {
        animator?.cancel()
        setEditable(true)
    }

    fun updateProgress(delta: Int, animate: Boolean) = setProgress(progress + delta, animate)

    fun setEditable(editable: Boolean) {
        isEnabled = editable
    }

    private fun setProgress(value: Int, animate: Boolean) {
        progress = value.coerceIn(0, 100)
        animator?.cancel()
        if (animate) {
            animator = ValueAnimator.ofFloat(shownProgress, progress.toFloat()).apply {
                addUpdateListener {
                    shownProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            shownProgress = progress.toFloat()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shownProgress < 100f) {
            canvas.drawRect(0f, 0f, width.toFloat(), height * (100f - shownProgress) / 100f, maskPaint)
        }
    }
}
