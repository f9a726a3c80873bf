/*
 * Posts a runnable that scrolls by the set step and posts itself again every 16 ms. polling
 * records that scrolling was started, so reattaching resumes it, while detaching only removes the
 * pending callback.
 */
package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A list that keeps scrolling by itself, [dx]/[dy] pixels a frame, while it is on screen. */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {
    private var dx = 0
    private var dy = 0
    private var polling = false

    private val pollTask = object : Runnable {
        override fun run() {
            scrollBy(dx, dy)
            // It reposts itself, so once started it runs until removeCallbacks removes it.
            postDelayed(this, FRAME_MS)
        }
    }

    fun setPollStep(dx: Int, dy: Int) {
        this.dx = dx
        this.dy = dy
    }

    fun startPoll() {
        // Removing any pending task first keeps only one in the queue, so repeated starts don't
        // add up to faster scrolling.
        stopPoll()
        polling = true
        postDelayed(pollTask, FRAME_MS)
    }

    fun stopPoll() {
        polling = false
        removeCallbacks(pollTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only if scrolling had been started and not stopped.
        if (polling) startPoll()
    }

    override fun onDetachedFromWindow() {
        // polling is left set so that reattaching picks the scrolling up again.
        removeCallbacks(pollTask)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}
