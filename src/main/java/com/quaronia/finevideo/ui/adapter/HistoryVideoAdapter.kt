/*
 * Binds each VideosBean's cover through GlideImageLoader and registers the cover, download and
 * delete views for child clicks, so the hosting page handles those taps through its item-child
 * click listener.
 */
package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.http.bean.VideosByDataResponse.VideoListBean.VideosBean
import com.quaronia.finevideo.R
import unnamed.GlideImageLoader

/** The user's own videos: cover, download and delete; the clicks go to the page. */
class HistoryVideoAdapter(layoutResId: Int, data: List<VideosBean>) :
    BaseQuickAdapter<VideosBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VideosBean) {
        GlideImageLoader.loadDefault(mContext, item.coverUrl, helper.getView<ImageView>(R.id.iv_mine_cover))
        helper.addOnClickListener(R.id.iv_mine_cover, R.id.tv_mine_download, R.id.tv_mine_delete)
    }
}
