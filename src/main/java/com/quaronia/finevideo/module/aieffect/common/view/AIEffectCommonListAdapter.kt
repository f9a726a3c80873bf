/*
 * Binds each AIEffectClassifyInfoItem into an item_volcengine_edit_type row with a selection
 * border, a name, a preview image and a lock tag. The only state the adapter holds is
 * selectedPosition. Setting it rebinds just the old and new rows, and convert compares it with
 * each holder's adapter position to pick the border. Row 0 shows a placeholder instead of a remote
 * preview.
 */
package com.quaronia.finevideo.module.aieffect.common.view

import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVolcengineEditTypeBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import unnamed.GlideImageLoader
import unnamed.SelectableBorderDrawable

class AIEffectCommonListAdapter : BaseQuickAdapter<AIEffectClassifyInfoItem, BaseViewHolder>(
    R.layout.item_volcengine_edit_type
) {
    /**
     * Starts on the first row. Assigning the value it already holds returns early, so no rows are
     * rebound.
     */
    var selectedPosition = 0
        set(value) {
            if (value == field) {
                return
            }
            val oldSelectedPosition = field
            field = value
            // Both rows are notified so the old border is cleared. For example, moving from 0 to 3
            // rebinds only rows 0 and 3.
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
        }

    override fun convert(holder: BaseViewHolder, item: AIEffectClassifyInfoItem) {
        val binding = ItemVolcengineEditTypeBinding.bind(holder.itemView)
        if (selectedPosition == holder.adapterPosition) {
            binding.viewSelect.background = SelectableBorderDrawable(isSelected = true)
        } else {
            binding.viewSelect.background = SelectableBorderDrawable(isSelected = false)
        }
        binding.tvEditItemName.text = item.name
        // The first entry stands for the unconverted original, so it gets no preview image
        if (holder.adapterPosition == 0) {
            binding.ivNotConvertHolder.isVisible = true
            // Clearing the drawable stops a recycled view from keeping an earlier row's preview.
            binding.ivPreviewHolder.setImageDrawable(null)
        } else {
            binding.ivNotConvertHolder.isVisible = false
            GlideImageLoader.loadDefault(
                holder.itemView.context, item.bgUrl, binding.ivPreviewHolder
            )
        }
        // lockType 1 gets the watch-video tag and 2 or 4 the VIP tag. Any other value clears the
        // tag so recycled rows show none.
        when (item.lockType) {
            1 -> {
                binding.ivLockTypeTag.setImageResource(R.drawable.ic_ai_effect_edit_item_lock_type_watch_video_tag)
            }

            2, 4 -> {
                binding.ivLockTypeTag.setImageResource(R.drawable.ic_ai_effect_edit_item_lock_type_vip_tag)
            }

            else -> {
                binding.ivLockTypeTag.setImageDrawable(null)
            }
        }
    }
}
