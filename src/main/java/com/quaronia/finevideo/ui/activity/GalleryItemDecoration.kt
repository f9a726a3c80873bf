/*
 * Item decoration for the gallery: the first attached child gets a 6dp left inset, and every child
 * gets a 15dp right inset, converted with the gallery's context.
 */
package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.ui.widget.AutoPollRecyclerView
import unnamed.DensityUtils

/**
 * 画廊间隔装饰器
 *
 * @param gallery 画廊视图
 */
class GalleryItemDecoration(private val gallery: AutoPollRecyclerView) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // indexOfChild counts only currently attached children, not adapter positions. So the left
        // inset goes to whichever child is first among those attached.
        val index = parent.indexOfChild(view)
        if (index == 0) {
            rect.left = DensityUtils.dip2px(6, gallery.context)
        }
        // The right inset applies to every item, including the last.
        rect.right = DensityUtils.dip2px(15, gallery.context)
    }

}
