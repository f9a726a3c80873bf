package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing of a horizontal row: [space] between items, [verticalSpace] above and below, [edgeSpace] at both ends. */
class HomeSortItemDecoration(
    private val space: Int,
    private val verticalSpace: Int,
    private val edgeSpace: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edgeSpace else space / 2
        outRect.right = if (position == last) edgeSpace else space / 2
        outRect.top = verticalSpace
        outRect.bottom = verticalSpace
    }
}
