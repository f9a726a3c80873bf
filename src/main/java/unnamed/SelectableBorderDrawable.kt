/*
 * Draws a plan-card background whose look is fixed at construction by isSelected. onBoundsChange
 * rebuilds two paths, and draw only paints them. The first path is a rounded border inset by half
 * the stroke. The second is a 20dp footer band along the bottom with rounded lower corners.
 * Selected cards get the border and a footer in the selected colour, and unselected cards get only
 * a footer in the unselected colour.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable

import com.quaronia.finevideo.AppContext

class SelectableBorderDrawable(private val isSelected: Boolean) : ShapeDrawable() {
    companion object {
        /**
         * Pixel sizes are computed once from the app context, when the companion is first used.
         */
        val STROKE_WIDTH = DensityUtils.dpToPx(1, AppContext.getContext()).toFloat()
        val CORNER_RADIUS = DensityUtils.dpToPx(3, AppContext.getContext()).toFloat()
        val UNSELECTED_COLOR =
            Color.parseColor(StringDecoder.decode("", ""))
        val SELECTED_COLOR =
            Color.parseColor(StringDecoder.decode("", ""))
        // Square top corners, rounded bottom corners
        val CORNER_RADII = FloatArray(8).also { radii ->
            radii.fill(0f, fromIndex = 0, toIndex = 4)
            // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // indices 4 to 7 round only the two bottom corners.
            radii.fill(CORNER_RADIUS, fromIndex = 4, toIndex = 8)
        }
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePath = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val footerPath = Path()
    private var strokeInset: Float = 0f
    private var borderRect = RectF()
    private var bottomFill = RectF()

    init {
        strokePaint.apply {
            strokeWidth = STROKE_WIDTH
            style = Paint.Style.STROKE
            isDither = true
        }
        // A stroke is centred on its path, so insetting by half its width keeps it inside the
        // bounds. For example, a 3px stroke gives a 1.5px inset.
        strokeInset = strokePaint.strokeWidth * 0.5f
        strokePaint.color = SELECTED_COLOR
        fillPaint.apply {
            color = SELECTED_COLOR
            style = Paint.Style.FILL_AND_STROKE
            isDither = true
        }
    }

    override fun draw(canvas: Canvas) {
        if (isSelected) {
            canvas.drawPath(strokePath, strokePaint)
        } else {
            // The colour is set here and never restored. isSelected cannot change, so every draw
            // of an unselected drawable uses this colour.
            fillPaint.color = UNSELECTED_COLOR
        }
        // The footer is drawn in both states, after and therefore over the border.
        canvas.drawPath(footerPath, fillPaint)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        borderRect.set(
            bounds.left + strokeInset,
            bounds.top + strokeInset,
            bounds.right - strokeInset,
            bounds.bottom - strokeInset
        )
        strokePath.reset()
        strokePath.addRoundRect(borderRect, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CW)
        // The footer spans the full width without the inset. If the bounds are shorter than 20dp,
        // its top lies above bounds.top.
        bottomFill.set(
            bounds.left.toFloat(),
            (bounds.bottom - DensityUtils.dpToPx(20, AppContext.getContext())).toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat()
        )
        // Resetting first stops shapes from earlier bounds from piling up in the path.
        footerPath.reset()
        footerPath.addRoundRect(bottomFill, CORNER_RADII, Path.Direction.CW)
    }
}

/**
 * Both aliases name the same class, so either one behaves identically.
 */
typealias PlanSelectedBackground = SelectableBorderDrawable
typealias FullPagePlanSelectedBackground = SelectableBorderDrawable
