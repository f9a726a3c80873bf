/*
 * Shows a list of image resource ids in a gallery that reports Int.MAX_VALUE items and maps each
 * position back onto the data by modulo. As a result the same pictures repeat as the user scrolls,
 * and convert hands each id to showImage.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R

class AIEffectHairStyleGuideGalleryAdapter(
    data: MutableList<Int>
) : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.item_ai_effect_hair_style_guide_gallery,
    data
) {

    // Positions wrap around the data so the gallery scrolls endlessly
    override fun getItem(position: Int): Int? {
        val realPosition = position % data.size
        return data[realPosition]
    }
    override fun getItemViewType(position: Int): Int {
        // The view type is looked up on a position wrapped by header count plus data size, coerced
        // to at least 1 so the divisor is never zero; with no header and 3 items, position 7 maps
        // to 1.
        return super.getItemViewType(position % (headerLayoutCount + data.size).coerceAtLeast(1))
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        showImage(holder, item)
    }


    fun showImage(holder: BaseViewHolder, picId: Int) {
        holder.setImageResource(R.id.iv_image, picId)
    }

    override fun getItemCount() = Int.MAX_VALUE
}
