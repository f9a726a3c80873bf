package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

/** A page indicator's settings; its type picks the drawer (see DrawerFactory). */
class IndicatorOptions {
    var indicatorType: Int = 0
}

/** Draws a page indicator. */
interface Drawer

/** Draws the indicator's shape into [rect] with [paint]. */
abstract class ShapeDrawer(val indicatorOptions: IndicatorOptions) : Drawer {
    val rect = RectF()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    abstract fun drawShape(canvas: Canvas, rRect: Float, rectBottom: Float)
}

/** Fills the rect. */
internal class FillDrawer(indicatorOptions: IndicatorOptions) : ShapeDrawer(indicatorOptions) {
    override fun drawShape(canvas: Canvas, rRect: Float, rectBottom: Float) {
        canvas.drawRect(rect, paint)
    }
}

/** Draws a circle: the oval in the rect. */
internal class DefaultDrawer(indicatorOptions: IndicatorOptions) : ShapeDrawer(indicatorOptions) {
    override fun drawShape(canvas: Canvas, rRect: Float, rectBottom: Float) {
        canvas.drawOval(rect, paint)
    }
}
