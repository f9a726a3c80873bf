/*
 * Lists tab names and colours the selected one; position 0 is selected until setSelectedPosition
 * is called.
 */
package com.quaronia.finevideo.module.detail.image_matting.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem

/** The cut-out editor's tabs; the selected one is in the accent colour. */
class ImageMattingDetailTabAdapter :
    BaseQuickAdapter<ImageMattingTabItem, BaseViewHolder>(R.layout.item_image_matting_detail_tab) {

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        // Only the previous and the new row are rebound, since those are the only two whose colour
        // changes.
        val last = selectedPosition
        selectedPosition = position
        notifyItemChanged(last)
        notifyItemChanged(position)
    }

    override fun convert(helper: BaseViewHolder, item: ImageMattingTabItem) {
        // Every row sets its colour one way or the other, because a recycled view may still hold
        // the other colour.
        val color = if (helper.adapterPosition == selectedPosition) R.color.color_accent else R.color.textColor_66
        helper.setText(R.id.tv_tab_title, item.name)
            .setTextColor(R.id.tv_tab_title, ContextCompat.getColor(helper.itemView.context, color))
    }
}
