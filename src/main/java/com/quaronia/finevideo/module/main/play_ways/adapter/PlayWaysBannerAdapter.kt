/*
 * Supplies the pages of a banner view. Each Banner is shown in the item_home_banner layout, its
 * picUrl is loaded into the image view through GlideImageLoader, and a tap anywhere on the page
 * passes that page's Banner to the optional listener.
 */
package com.quaronia.finevideo.module.main.play_ways.adapter

import android.widget.ImageView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.play_ways.bean.Banner
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.GlideImageLoader

/**
 * Banner 适配器
 */
class PlayWaysBannerAdapter(
    val listener: OnBannerClickListener?,
) : BaseBannerAdapter<Banner>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_banner
    }

    /**
     * The click handler is set again on every bind, so a reused page view reports the Banner it
     * shows now. If the listener is null, taps do nothing.
     */
    public override fun bindData(holder: BaseViewHolder<Banner>, data: Banner, position: Int, pageSize: Int) {
        val ivBanner = holder.findViewById<ImageView>(R.id.iv_banner_image)
        GlideImageLoader.loadDefault(holder.itemView.context,data.picUrl,ivBanner)
        holder.itemView.setOnClickListener {
            listener?.onBannerClick(data)
        }
    }

    interface OnBannerClickListener {
        fun onBannerClick(banner: Banner)
    }
}
