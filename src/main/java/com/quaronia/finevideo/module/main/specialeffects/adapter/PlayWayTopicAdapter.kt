/*
 * Shows a fixed list of effect-type codes as image banners in a RecyclerView and reports taps
 * through a replaceable callback. onBindViewHolder reads the code at the bound position and turns
 * it into a bundled drawable with getImageResource. It then loads that drawable through Glide.
 * setData only swaps the list reference, so the caller must refresh the RecyclerView afterwards.
 */
package com.quaronia.finevideo.module.main.specialeffects.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemPlayWayTopicBinding

import unnamed.WebpTransform

/**
 * 功能介绍：
 * <p>
 *  @Description :播放玩法主题
 */
class PlayWayTopicAdapter : RecyclerView.Adapter<PlayWayTopicAdapter.PlayWayTopicViewHolder>() {

    // 当前都是固定的数据
    private var effectTypes: List<Int> = mutableListOf(7, 3, 12, 1)
    /**
     * The default does nothing, so taps before a handler is assigned are ignored.
     */
    var onItemClick: (effectType: Int) -> Unit = {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayWayTopicViewHolder {
        return PlayWayTopicViewHolder(
            ItemPlayWayTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    override fun onBindViewHolder(holder: PlayWayTopicViewHolder, position: Int) {
        // The position indexes the list directly, so with the default list position 2 yields 12,
        // the matting banner.
        val type = effectTypes[position]
        // 加载图片
        val wepResId = getImageResource(type)
        // One transform instance is used in both transform calls, so static bitmaps and animated
        // WebP frames get the same treatment.
        val webpTransform = WebpTransform(holder.binding.ivImage.context, 0)
        Glide.with(holder.binding.ivImage.context)
            .load(wepResId)
            .placeholder(R.mipmap.img_placeholder)
            .transform(webpTransform)
            .transform(WebpDrawable::class.java, WebpDrawableTransformation(webpTransform))
            .into(holder.binding.ivImage)
        // 点击事件回调
        holder.binding.root.setOnClickListener {
            // The listener captures the code read at bind time, so the callback receives the
            // effect type rather than the position.
            onItemClick.invoke(type)
        }
    }

    fun getImageResource(type: Int): Int {
        return when (type) {
            // 头发
            7 -> R.drawable.banner_hair
            // 年龄
            3 -> R.drawable.banner_age
            // 抠图
            12 -> R.drawable.banner_image_matting
            // 卡通
            1 -> R.drawable.banenr_cartoon
            else -> {
                // Codes other than 7, 3, 12 and 1 map to 0 rather than to a drawable.
                0
            }
        }
    }

    override fun getItemCount() = effectTypes.size

    class PlayWayTopicViewHolder(val binding: ItemPlayWayTopicBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun getData() = effectTypes

    fun setData(data: List<Int>) {
        effectTypes = data
    }

}
