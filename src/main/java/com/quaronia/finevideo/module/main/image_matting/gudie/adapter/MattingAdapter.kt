/*
 * Binds video items into a banner, loading each cover with Glide into the item's image view and
 * dimming every page except the selected one. The host picks the selected position through
 * setSelectedIndex, which rebinds all pages so each one recomputes its overlay in bindData.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.adapter

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import unnamed.GlideRequestOptions
import unnamed.RequestOptionsFactory
import unnamed.WebpTransform

class MattingAdapter : BaseBannerAdapter<VideoItem>() {

    /**
     * Position of the page shown without the white overlay; starts at the first page.
     */
    private var selectedIndex = 0


    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    override fun bindData(holder: BaseViewHolder<VideoItem>, data: VideoItem, position: Int, size: Int) {
        val glideOptions = GlideRequestOptions()
            .transform(WebpTransform(holder.itemView.context, 16))
        val transform = WebpTransform(holder.itemView.context, 16)
        val iv = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        // The static cover is used whenever coverUrl is set. The animated cover is loaded only
        // when coverUrl is null and coverGifUrl is not. If both are null, the static branch runs
        // with a null URL.
        if (data.coverUrl != null || data.coverGifUrl == null) {
            Glide.with(holder.itemView.context)
                .load(data.coverUrl)
                .transform(transform)
                .into(iv)
        } else {
            Glide.with(holder.itemView.context)
                .load(data.coverGifUrl)
                .transition(RequestOptionsFactory.withCrossFade(300))
                .placeholder(R.mipmap.img_placeholder)
                .transform(transform)
                .transform(WebpDrawable::class.java, WebpDrawableTransformation(transform))
                .into(iv)
        }
        iv.foreground =
            if (selectedIndex == position) null else ColorDrawable(iv.context.getColor(R.color.white_70))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_matting_guide
    }

}
