/*
 * Draws each indicator as a rounded rectangle using the inherited rect and paint, passing the two
 * floats as the x and y corner radii.
 */
package unnamed

import android.graphics.Canvas

/**
 * 绘制矩形
 */
internal class RoundedRectDrawer(indicatorOptions: IndicatorOptions) : ShapeDrawer(indicatorOptions) {

    override fun drawShape(canvas: Canvas, rRect: Float, rectBottom: Float) {
        canvas.drawRoundRect(rect, rRect, rectBottom, paint)
    }
}
