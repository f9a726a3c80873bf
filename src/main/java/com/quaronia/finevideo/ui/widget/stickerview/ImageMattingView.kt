/*
 * Adds four handle circles at the selected element's corners and, while an element is selected,
 * draws a half-transparent foreground over the elements. A touch-down on a handle is taken here:
 * delete and replace only notify OnReplaceClickCallBack, flip mirrors the matrix at once, and the
 * bottom-right handle starts a rotate-and-scale gesture that later moves and the up event apply.
 * Any other touch goes to the base class, which selects and drags.
 */
package com.quaronia.finevideo.ui.widget.stickerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * The cut-out canvas. The selected element's frame has four handles: delete (top left), replace (top right),
 * rotate and scale by dragging (bottom right) and flip (bottom left). While an element is selected the
 * template's foreground is drawn faintly over the elements, to place the element under it.
 */
class ImageMattingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ElementContainerView(context, attrs) {

    interface OnReplaceClickCallBack {
        /**
         * Receives the element count; this view removes nothing itself.
         */
        fun onDeleteClick(elementCount: Int)
        fun onReplaceClick()
        fun onRotateClick()
        fun onScaleClick()
        fun onFlipClick()
    }

    private var callBack: OnReplaceClickCallBack? = null
    private var foreground: Bitmap? = null
    /**
     * Handle radius of 12dp, in pixels.
     */
    private val handleRadius = 12 * resources.displayMetrics.density
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val foregroundPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = 128 }
    /**
     * While true, moves and the up event are handled here and never reach the base drag code.
     */
    private var transforming = false
    private var startAngle = 0f
    private var startDistance = 0f

    fun setOnReplaceClickCallBack(callBack: OnReplaceClickCallBack?) {
        this.callBack = callBack
    }

    fun setElementForeground(bitmap: Bitmap?) {
        foreground = bitmap
        invalidate()
    }

    override fun drawOverElements(canvas: Canvas) {
        val image = foreground ?: return
        if (selected == null || width == 0 || height == 0) return
        // Fitted and centred the same way addElement places elements; e.g. a 720x1280 image in a
        // 1080x1920 view gets scale 1.5 and fills it.
        val scale = min(width.toFloat() / image.width, height.toFloat() / image.height)
        val left = (width - image.width * scale) / 2
        val top = (height - image.height * scale) / 2
        canvas.drawBitmap(image, null, RectF(left, top, left + image.width * scale, top + image.height * scale), foregroundPaint)
    }

    override fun drawSelection(canvas: Canvas, corners: FloatArray) {
        for (i in 0 until 4) canvas.drawCircle(corners[2 * i], corners[2 * i + 1], handleRadius, handlePaint)
    }

    /**
     * Returns the corner index (0 top left to 3 bottom right-then-left order of corners), or -1
     * with nothing selected; the hit area is 1.5 radii and the first match in corner order wins
     * when handles overlap.
     */
    private fun handleAt(x: Float, y: Float): Int {
        val item = selected ?: return -1
        val c = corners(item)
        return (0 until 4).firstOrNull { hypot(x - c[2 * it], y - c[2 * it + 1]) <= handleRadius * 1.5f } ?: -1
    }

    /**
     * The midpoint of the top-left to bottom-right diagonal is the element's centre under any
     * scale, rotation or translation.
     */
    private fun center(): FloatArray {
        val c = corners(selected!!)
        return floatArrayOf((c[0] + c[4]) / 2, (c[1] + c[5]) / 2)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> when (handleAt(event.x, event.y)) {
                0 -> {
                    callBack?.onDeleteClick(placed.size)
                    return true
                }

                1 -> {
                    callBack?.onReplaceClick()
                    return true
                }

                2 -> {
                    val (cx, cy) = center()
                    startAngle = Math.toDegrees(atan2(event.y - cy, event.x - cx).toDouble()).toFloat()
                    startDistance = hypot(event.x - cx, event.y - cy)
                    transforming = true
                    return true
                }

                3 -> {
                    val item = selected!!
                    // preScale mirrors in bitmap coordinates about the bitmap centre, so the
                    // element flips across its own axis in place even when rotated.
                    item.matrix.preScale(-1f, 1f, item.element.bitmap.width / 2f, item.element.bitmap.height / 2f)
                    changed()
                    callBack?.onFlipClick()
                    return true
                }
            }

            MotionEvent.ACTION_MOVE -> if (transforming) {
                val (cx, cy) = center()
                val angle = Math.toDegrees(atan2(event.y - cy, event.x - cx).toDouble()).toFloat()
                val distance = hypot(event.x - cx, event.y - cy)
                // Scales by the ratio of finger distances from the centre: 100 to 150 pixels gives
                // 1.5; the guard skips scaling when the gesture began exactly at the centre.
                if (startDistance > 0f) selected?.matrix?.postScale(distance / startDistance, distance / startDistance, cx, cy)
                selected?.matrix?.postRotate(angle - startAngle, cx, cy)
                // Storing the new angle and distance makes each move apply only its own increment.
                startAngle = angle
                startDistance = distance
                invalidate()
                return true
            }

            // One changed() for the whole gesture, then both callbacks, whether the user rotated,
            // scaled or both.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (transforming) {
                transforming = false
                changed()
                callBack?.onRotateClick()
                callBack?.onScaleClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
