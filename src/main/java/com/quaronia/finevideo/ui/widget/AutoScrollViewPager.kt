/*
 * Animates a fake drag across one page width over 800 ms to move to the next page;
 * cancelAutoScroll stops the animator, and the drag's end lets the pager settle.
 */
package com.quaronia.finevideo.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.core.animation.doOnEnd
import androidx.viewpager.widget.ViewPager

/** The template pager that can drag itself to the next page, as the swipe guide shows; a cancel lets it settle. */
class AutoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var scrollAnimator: ValueAnimator? = null

    fun scrollToNextPage() {
        cancelAutoScroll()
        // Does nothing on the last page, with no adapter, or when beginFakeDrag refuses, for
        // example during a user drag.
        if (currentItem + 1 >= (adapter?.count ?: 0) || !beginFakeDrag()) return
        var dragged = 0f
        scrollAnimator = ValueAnimator.ofFloat(0f, -width.toFloat()).apply {
            duration = 800
            addUpdateListener {
                val value = it.animatedValue as Float
                // fakeDragBy takes deltas, so each frame passes the change since the last one:
                // values of -100 then -250 give -150.
                if (isFakeDragging) fakeDragBy(value - dragged)
                dragged = value
            }
            // doOnEnd also runs on cancel, so a cancel ends the fake drag and the pager settles on
            // a page.
            doOnEnd { if (isFakeDragging) endFakeDrag() }
            start()
        }
    }

    fun cancelAutoScroll() {
        scrollAnimator?.cancel()
        scrollAnimator = null
    }
}
