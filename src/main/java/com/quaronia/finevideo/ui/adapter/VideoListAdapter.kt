/*
 * Binds each VideoItem's cover, with a placeholder colour, and its name. It forwards the base
 * adapter's item clicks to two listener interfaces of its own, passing both the same view and the
 * position shifted by headerLayoutCount. source, listType, needTrack and the page fields are held
 * for callers and not read in this class.
 */
package com.quaronia.finevideo.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.GlideImageLoader

/**
 * The grid of templates: each item shows its cover and name. Item clicks are told with the item's
 * position in the list, header included.
 */
class VideoListAdapter(
    layoutResId: Int,
    data: MutableList<VideoItem>,
    var source: String?,
    var listType: Int,
    var needTrack: Boolean = false,
) : BaseQuickAdapter<VideoItem, BaseViewHolder>(layoutResId, data) {

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    interface OnVideoItemClickListener {
        fun onVideoItemClick(view: View?, position: Int)
    }

    private var itemClickListener: OnItemClickListener? = null
    private var videoItemClickListener: OnVideoItemClickListener? = null
    private var enableAnimation = false
    var pageType = 0
    var pageTitle: String? = null
    var pageSize = 0

    init {
        // Wired once in init. The setOnItemClickListener overload below takes this adapter's own
        // interface and only stores it, so this forwarding stays in place. With one header, data
        // position 3 reaches the listeners as 4.
        super.setOnItemClickListener { _, view, position ->
            itemClickListener?.onItemClick(view, position + headerLayoutCount)
            videoItemClickListener?.onVideoItemClick(view, position + headerLayoutCount)
        }
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * Same as setItemClickListener; it stores the listener and leaves the base adapter's click
     * handling as it is.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) = setItemClickListener(listener)

    fun setOnVideoItemClickListener(listener: OnVideoItemClickListener?) {
        videoItemClickListener = listener
    }

    /**
     * Sets pageType, pageTitle and pageSize in one call.
     */
    fun initConfig(pageType: Int, pageTitle: String?, pageSize: Int) {
        this.pageType = pageType
        this.pageTitle = pageTitle
        this.pageSize = pageSize
    }

    /** Items fade in as they come on screen. */
    fun setEnableAnimation(enable: Boolean) {
        enableAnimation = enable
    }

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        GlideImageLoader.loadWithPlaceholder(mContext, item.coverUrl, helper.getView(R.id.iv_cover), R.color.color_d9d9)
        helper.setText(R.id.tv_title, item.name)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (enableAnimation) {
            // Alpha is reset to 0 on every attach, so a recycled row that comes back on screen
            // fades in again.
            holder.itemView.alpha = 0f
            holder.itemView.animate().alpha(1f).start()
        }
    }
}
