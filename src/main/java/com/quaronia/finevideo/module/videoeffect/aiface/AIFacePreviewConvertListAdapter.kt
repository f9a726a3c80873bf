/*
 * Binds a list of image strings to thumbnail rows that Glide loads, and marks one row as selected
 * with a border; setSelectedPosition stores the index and requests rebinds, and convert compares
 * each row's position against it.
 */
package com.quaronia.finevideo.module.videoeffect.aiface

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemAiFacePreviewBinding

class AIFacePreviewConvertListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_face_preview) {

    private var selectedPosition: Int = 0

    fun setSelectedPosition(position: Int) {
        if (position == selectedPosition) {
            return
        }
        val oldPosition = selectedPosition
        selectedPosition = position
        // Rebinding only the old and new rows moves the border: going from 0 to 3 redraws rows 0
        // and 3.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = ItemAiFacePreviewBinding.bind(holder.itemView)
        binding.viewSelectBorder.visibility =
            if (holder.adapterPosition == selectedPosition) View.VISIBLE else View.GONE
        Glide.with(binding.ivImg).asBitmap().load(item).centerCrop()
            .dontAnimate()
            .into(binding.ivImg)
    }
}
