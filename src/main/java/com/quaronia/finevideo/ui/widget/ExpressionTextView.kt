/*
 * Stores its drawing flags in fields, and each setter redraws. A draw makes up to three passes: an
 * outline pass that borrows the TextView's own paint, then the normal text, then the dashed box on
 * top. A drag moves the view through translationX/Y, measured from where the finger first landed
 * on the screen. A touch that never passes the slop counts as a tap.
 */
package com.quaronia.finevideo.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text of a meme: dragged over the picture with a finger, tapped to edit, drawn with an optional
 * outline of another colour, a background colour and a dashed box while it is being edited.
 */
class ExpressionTextView(context: Context) : AppCompatTextView(context) {
    private var drawBox = true
    private var drawStroke = false
    private var strokeColor = Color.BLACK
    private var textClickListener: ((android.view.View) -> Unit)? = null
    /**
     * A move of up to this many pixels still counts as a tap; only a longer move starts a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Screen coordinates of the finger at touch-down. Raw coordinates are used because the view
     * moves under the finger, so view-local ones would shift during the drag.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * The view's translation at touch-down; each move adds the finger's total offset to this.
     */
    private var startX = 0f
    private var startY = 0f
    /**
     * Once set, it stays true until the next touch-down, so the view keeps following the finger
     * and the release is not a tap.
     */
    private var moved = false
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        // 2 dp in pixels, e.g. 6 px on a screen of density 3.
        strokeWidth = 2 * resources.displayMetrics.density
        // Dashes of 12 px with gaps of 8 px.
        pathEffect = DashPathEffect(floatArrayOf(12f, 8f), 0f)
    }

    fun setDefaultTextFont(bold: Boolean) {
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    fun setTextClickListener(listener: (android.view.View) -> Unit) {
        textClickListener = listener
    }

    fun setDrawBox(drawBox: Boolean) {
        this.drawBox = drawBox
        invalidate()
    }

    fun isDrawBox(): Boolean = drawBox

    /** A background of [color] ("#rrggbb"), or none when [isClear]. */
    fun setBackground(color: String, isClear: Boolean) {
        // Color.parseColor is reached only when isClear is false, so a clear background never
        // parses the string.
        setBackgroundColor(if (isClear) Color.TRANSPARENT else Color.parseColor(color))
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        // Setting a colour also turns the outline on.
        setDrawStroke(true)
    }

    fun setDrawStroke(drawStroke: Boolean) {
        this.drawStroke = drawStroke
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        // The layout is null until the text has been laid out, so no outline is drawn before then.
        if (drawStroke && textLayout != null) {
            paint.style = Paint.Style.STROKE
            // For example, 48 px text gets a 6 px stroke, centred on the glyph edges.
            paint.strokeWidth = textSize / 8
            paint.color = strokeColor
            canvas.save()
            // Shifts the canvas by the same padding the TextView uses, so the outline lines up
            // with the filled text.
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // The paint is shared with super.onDraw, so its style must be back to FILL before the
            // normal pass.
            paint.style = Paint.Style.FILL
        }
        // Runs after the outline, so the filled glyphs cover the inner half of the stroke.
        super.onDraw(canvas)
        if (drawBox) {
            // Half the stroke width, so the whole dashed line stays inside the view, e.g. 3 px for
            // a 6 px stroke.
            val inset = boxPaint.strokeWidth / 2
            canvas.drawRect(inset, inset, width - inset, height - inset, boxPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startX = translationX
                startY = translationY
                moved = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true
                    // Uses the total offset from touch-down, e.g. a start of 10 plus a 30 px move
                    // gives 40.
                    translationX = startX + dx
                    translationY = startY + dy
                }
            }
            MotionEvent.ACTION_UP -> if (!moved) {
                // The accessibility click runs first, then the edit listener.
                performClick()
                textClickListener?.invoke(this)
            }
        }
        // Claims every event, so the view receives the whole gesture after ACTION_DOWN.
        return true
    }
}
