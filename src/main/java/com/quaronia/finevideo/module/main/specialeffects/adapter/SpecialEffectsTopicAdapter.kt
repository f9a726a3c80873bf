/*
 * Binds banner configs into list items with BaseQuickAdapter. convert loads each item's picUrl
 * into its image with a WebP-aware loader and forwards clicks to an optional listener. It also
 * adjusts the item's right margin depending on whether the item is last.
 */
package com.quaronia.finevideo.module.main.specialeffects.adapter

import android.widget.FrameLayout
import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig

import unnamed.GlideImageLoader

class SpecialEffectsTopicAdapter(
    data: List<SpecialEffectTopBannerConfig>,
   private val listener: OnTopicClickListener?
) : BaseQuickAdapter<SpecialEffectTopBannerConfig, BaseViewHolder>(
    R.layout.item_special_effects_topic,
    data
) {

    override fun convert(holder: BaseViewHolder, item: SpecialEffectTopBannerConfig) {
        val imageView = holder.getView<ImageView>(R.id.iv_special_effects_topic_image)
        GlideImageLoader.loadWebpAware(
            holder.itemView.context,
            0,
            item.picUrl,
            item.picUrl,
            imageView
        )
        holder.itemView.setOnClickListener {
            // With a null listener, clicks are silently dropped.
            listener?.onTopicClick(item)
        }
        // 设置间隔
        val param = imageView.layoutParams as FrameLayout.LayoutParams
        // Only the last item gets a 16dp margin, converted to pixels. Every other item is reset to
        // 0 because recycled holders may still carry the margin from a previous last position.
        if (holder.adapterPosition == itemCount - 1) {
            param.rightMargin = SizeUtils.dp2px(16f)
        } else {
            param.rightMargin = 0
        }
        // Reassigning the params makes the view lay itself out again with the new margin.
        imageView.layoutParams = param
    }

    interface OnTopicClickListener {
        fun onTopicClick(topicItem: SpecialEffectTopBannerConfig)
    }

}
