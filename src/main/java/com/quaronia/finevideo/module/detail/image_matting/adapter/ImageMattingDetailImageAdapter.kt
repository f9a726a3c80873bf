/*
 * Shows template covers and frames one of them; position 0 is framed until setSelectedPosition
 * moves the frame.
 */
package com.quaronia.finevideo.module.detail.image_matting.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.GlideImageLoader

/** The cut-out editor's templates of the current tab; the selected one is framed. */
class ImageMattingDetailImageAdapter :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_image_matting_detail_image) {

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        // Both the old and the new row are refreshed, so the frame moves without a full redraw;
        // setting the same position again refreshes that one row twice.
        val last = selectedPosition
        selectedPosition = position
        notifyItemChanged(last)
        notifyItemChanged(position)
    }

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        GlideImageLoader.loadDefault(helper.itemView.context, item.coverUrl, helper.getView(R.id.iv_cover))
        // The mask is set visible or hidden on every bind, so a recycled row never keeps a stale
        // frame.
        helper.setVisible(R.id.iv_selected_mask, helper.adapterPosition == selectedPosition)
    }
}
