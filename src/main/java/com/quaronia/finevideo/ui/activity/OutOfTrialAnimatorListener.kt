/*
 * Animator listener that removes the given ImageView from layout when its animation ends; the
 * other callbacks do nothing.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/**
 * 退出试用header（image view）动画监听器
 */
class OutOfTrialAnimatorListener(private val view: ImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }


    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled animation also hides the
     * view.
     */
    override fun onAnimationEnd(animation: Animator) {
        hideItem()
    }

    /**
     * 隐藏
     */
    private fun hideItem() {
        // GONE, unlike INVISIBLE, also frees the space the view took in layout.
        view.visibility = View.GONE
    }
}
