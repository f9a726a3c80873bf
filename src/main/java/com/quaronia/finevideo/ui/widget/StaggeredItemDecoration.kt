package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The spacing of a two-column staggered grid: [middle] between the columns, [edge] at the outer sides,
 * [top] above each item (plus the extra space above the first row) and the bottom space below it.
 */
class StaggeredItemDecoration(private val middle: Int, private val top: Int, private val edge: Int) :
    RecyclerView.ItemDecoration() {
    private var bottom = 0
    private var extra = 0

    fun setBottomSpace(space: Int) {
        bottom = space
    }

    fun setExtraSpace(space: Int) {
        extra = space
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val span = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: (position % 2)
        outRect.left = if (span == 0) edge else middle / 2
        outRect.right = if (span == 0) middle / 2 else edge
        outRect.top = top + if (position in 0..1) extra else 0
        outRect.bottom = bottom
    }
}
