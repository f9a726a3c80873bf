/*
 * Draws page marks for a pager indicator. setPageSize followed by notifyDataChanged sizes the
 * view, and onPageSelected moves the highlight.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.zhpan.indicator.base.IIndicator
import unnamed.DensityUtils

/** The matting guide's page marks: one short bar a page, the page on screen longer and dark. */
class MattingGuideIndicator(context: Context) : View(context), IIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bar = DensityUtils.dp2px(6, context).toFloat()
    private val selectedBar = DensityUtils.dp2px(14, context).toFloat()
    private val gap = DensityUtils.dp2px(4, context).toFloat()
    private var pageSize = 0
    private var current = 0

    override fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    override fun notifyDataChanged() {
        // Keeps current within the pages: 4 with three pages becomes 2, and with no pages it
        // becomes 0.
        current = current.coerceIn(0, (pageSize - 1).coerceAtLeast(0))
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is the marks plus the gaps, with the selected mark wider; three pages give 2 ×
        // (6 + 4) + 14 = 34 dp. The height is half a bar, 3 dp, truncated to whole pixels.
        val width = if (pageSize == 0) 0f else (pageSize - 1) * (bar + gap) + selectedBar
        setMeasuredDimension(width.toInt(), (bar / 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        var left = 0f
        for (i in 0 until pageSize) {
            val width = if (i == current) selectedBar else bar
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            // The corner radius is half the height, so each bar has rounded ends.
            canvas.drawRoundRect(left, 0f, left + width, height.toFloat(), height / 2f, height / 2f, paint)
            left += width + gap
        }
    }

    override fun onPageSelected(position: Int) {
        // The position is taken as given and is not clamped until notifyDataChanged runs.
        current = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
