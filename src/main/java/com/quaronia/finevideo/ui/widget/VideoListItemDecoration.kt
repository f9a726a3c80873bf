package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a grid of templates: [edgeSpace] at the list's left and right edges (plus the extra
 * offset), [topSpace] above the first row, [columnSpace] between columns; spacing and bottomSpace
 * go below each item.
 */
class VideoListItemDecoration(
    private val edgeSpace: Int,
    private val topSpace: Int,
    private val columnSpace: Int,
) : RecyclerView.ItemDecoration() {
    private var spacing = 0
    private var extraOffset = 0
    var bottomSpace = 0

    fun setSpacing(spacing: Int) {
        this.spacing = spacing
    }

    fun setExtraOffset(extraOffset: Int) {
        this.extraOffset = extraOffset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        val column = params?.spanIndex ?: 0
        val span = params?.spanSize ?: 1
        val edge = edgeSpace + extraOffset
        outRect.left = if (column == 0) edge else columnSpace / 2
        outRect.right = if (column + span >= spanCount) edge else columnSpace / 2
        outRect.top = if (position in 0 until spanCount) topSpace else 0
        outRect.bottom = spacing + bottomSpace
    }
}
