/*
 * Sets a left gap before each subscription plan item: 16 dp for the first attached child and 10 dp
 * for the others.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

/**
 * item Decoration
 */
class SubscribePlanItemDecoration(private val recyclerView: RecyclerView) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call sets outRect to all zeros, so only the left inset is changed here.
        super.getItemOffsets(outRect, view, parent, state)
        // indexOfChild gives the view's place among attached children, not its adapter position;
        // it returns -1 for a view that is not attached, which gets 10 dp.
        if (recyclerView.indexOfChild(view) == 0) {
            outRect.left = DensityUtils.dp2px(16, recyclerView.context)
        } else {
            outRect.left = DensityUtils.dp2px(10, recyclerView.context)
        }
    }
}
