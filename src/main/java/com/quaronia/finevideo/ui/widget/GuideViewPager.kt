package com.quaronia.finevideo.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.core.animation.doOnEnd
import androidx.viewpager.widget.ViewPager

/** The template pager; its guide animation drags the page a third of the way and back, to show that it swipes. */
class GuideViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var guideAnimator: ValueAnimator? = null

    fun startGuideAnim() {
        stopGuideAnim()
        if (!beginFakeDrag()) return
        var dragged = 0f
        guideAnimator = ValueAnimator.ofFloat(0f, -width / 3f, 0f).apply {
            duration = 1200
            repeatCount = 1
            addUpdateListener {
                val value = it.animatedValue as Float
                if (isFakeDragging) fakeDragBy(value - dragged)
                dragged = value
            }
            doOnEnd { if (isFakeDragging) endFakeDrag() }
            start()
        }
    }

    fun stopGuideAnim() {
        guideAnimator?.cancel()
        guideAnimator = null
    }
}
