/*
 * Keeps an ordered list of cut-out elements, each paired with a matrix that maps its bitmap onto
 * the view, and draws them in list order so later ones cover earlier ones. Touch handling
 * hit-tests from the top of that order, selects the hit element and translates its matrix while
 * the finger moves. OnSelectListener hears selection changes and, through changed(), every change
 * to the list and each finished drag. Subclasses draw through two hooks and read placed, selected
 * and corners.
 */
package com.quaronia.finevideo.ui.widget.stickerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import unnamed.CutoutElement
import kotlin.math.min

/**
 * A canvas of cut-out elements, each placed by its own matrix: a touch selects the element under it (a frame
 * shows) and a drag moves it; a touch on no element unselects when auto unselect is on.
 */
open class ElementContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnSelectListener {
        fun onUnselected()
        fun onSelected()
        fun onElementChanged()
    }

    /**
     * The matrix maps bitmap pixel coordinates to view coordinates; it is the identity until
     * addElement sets it.
     */
    protected class Placed(val element: CutoutElement) {
        val matrix = Matrix()
    }

    /**
     * List order is drawing order: the last entry is on top and is the first one hit-tested.
     */
    protected val placed = ArrayList<Placed>()
    /**
     * Holds an entry of placed or null; both removal paths unselect after removing.
     */
    protected var selected: Placed? = null
        private set
    private var onSelectListener: OnSelectListener? = null
    private var needAutoUnSelect = true
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set only when a touch-down hits an element, so a move that began on empty space drags
     * nothing.
     */
    private var dragging = false
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        onSelectListener = listener
    }

    fun setNeedAutoUnSelect(need: Boolean) {
        needAutoUnSelect = need
    }

    fun getElementList(): List<CutoutElement> = placed.map { it.element }

    /** Places the element centred, scaled to fit the canvas. */
    fun addElement(element: CutoutElement) {
        val item = Placed(element)
        // Before layout the width and height are 0, so the element's own size stands in as the
        // canvas.
        val w = if (width > 0) width.toFloat() else element.width.toFloat()
        val h = if (height > 0) height.toFloat() else element.height.toFloat()
        // Example: view 1080x1920, bitmap 540x540 gives scale min(2, 3.56) = 2, so 1080x1080,
        // moved down (1920 - 1080) / 2 = 420.
        val scale = min(w / element.bitmap.width, h / element.bitmap.height)
        item.matrix.setScale(scale, scale)
        item.matrix.postTranslate((w - element.bitmap.width * scale) / 2, (h - element.bitmap.height * scale) / 2)
        placed.add(item)
        changed()
    }

    fun clearElements() {
        placed.clear()
        // unselectElements returns early when nothing is selected, so onUnselected fires only if
        // something was.
        unselectElements()
        changed()
    }

    fun unselectElements() {
        if (selected == null) return
        selected = null
        onSelectListener?.onUnselected()
        invalidate()
    }

    fun removeSelectedElement() {
        val item = selected ?: return
        placed.remove(item)
        // The listener hears onUnselected first, then onElementChanged.
        unselectElements()
        changed()
    }

    fun deleteCurrentElement() = removeSelectedElement()

    protected fun changed() {
        onSelectListener?.onElementChanged()
        invalidate()
    }

    /** The element's corners on the canvas: top left, top right, bottom right, bottom left. */
    protected fun corners(item: Placed): FloatArray {
        val w = item.element.bitmap.width.toFloat()
        val h = item.element.bitmap.height.toFloat()
        // The points are mapped in place; this corner order is the one the frame path and the
        // handle indices follow.
        return floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h).also { item.matrix.mapPoints(it) }
    }

    /**
     * lastOrNull walks from the end so the topmost element wins; an element whose matrix cannot be
     * inverted is never hit. The bounds are inclusive.
     */
    private fun elementAt(x: Float, y: Float): Placed? = placed.lastOrNull { item ->
        val inverse = Matrix()
        if (!item.matrix.invert(inverse)) return@lastOrNull false
        val point = floatArrayOf(x, y).also { inverse.mapPoints(it) }
        point[0] in 0f..item.element.bitmap.width.toFloat() && point[1] in 0f..item.element.bitmap.height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        placed.forEach { canvas.drawBitmap(it.element.bitmap, it.matrix, bitmapPaint) }
        drawOverElements(canvas)
        selected?.let { item ->
            val c = corners(item)
            canvas.drawPath(Path().apply {
                moveTo(c[0], c[1])
                lineTo(c[2], c[3])
                lineTo(c[4], c[5])
                lineTo(c[6], c[7])
                close()
            }, framePaint)
            drawSelection(canvas, c)
        }
    }

    protected open fun drawOverElements(canvas: Canvas) {}

    protected open fun drawSelection(canvas: Canvas, corners: FloatArray) {}

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                val hit = elementAt(event.x, event.y)
                if (hit != null) {
                    // Touching the element that is already selected starts a drag without
                    // notifying again.
                    if (hit !== selected) {
                        selected = hit
                        onSelectListener?.onSelected()
                        invalidate()
                    }
                    dragging = true
                } else if (needAutoUnSelect) {
                    unselectElements()
                }
            }

            MotionEvent.ACTION_MOVE -> if (dragging) {
                // postTranslate moves in view coordinates, so the finger's delta applies as is
                // whatever rotation or scale the matrix holds.
                selected?.matrix?.postTranslate(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
                invalidate()
            }

            // changed() runs once per drag, at its end, not on each move.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                changed()
            }
        }
        // Every event is consumed, so the view keeps getting the gesture even when the touch hit
        // nothing.
        return true
    }
}
