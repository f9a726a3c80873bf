/*
 * Binds photo-studio templates to the shared video-list item layout; the given list is copied into
 * a mutable list that the adapter owns.
 */
package com.quaronia.finevideo.module.main.template.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.GlideImageLoader

/** The templates of a photo-studio tab: cover (animated when it has one) and name. */
class PhotoShowListAdapter(data: List<VideoItem>, val fromSource: String) :
    BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_video_list, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: VideoItem) {
        // Both the still cover and the animated cover are handed over, and the choice between them
        // is left to the loader.
        GlideImageLoader.loadWebpAware(
            holder.itemView.context, 0, item.coverUrl, item.coverGifUrl, holder.getView<ImageView>(R.id.iv_cover)
        )
        holder.setText(com.quaronia.base.R.id.tv_title, item.name)
    }
}
