/*
 * Shows a list of local face images. Row 0 is a fixed picker entry drawn with a static icon, and
 * rows from 1 up are faces loaded as circles. The selection index and the multi-select flag live
 * here and are read in convert, so callers change them through setSelectedPosition and
 * setMultiSelectMode to get the matching rows redrawn. In multi-select mode each face row shows a
 * remove icon, and its clicks go to the adapter's child click listener.
 */
package com.quaronia.finevideo.module.detail.face.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import unnamed.GlideImageLoader
import unnamed.LocalFaceItem

class SelectedLocalFaceAdapter(listData: MutableList<LocalFaceItem>) :
    BaseQuickAdapter<LocalFaceItem, BaseViewHolder>(
        R.layout.item_selected_local_face, listData
    ) {
    /**
     * When true, every row except row 0 shows its remove icon.
     */
    @JvmField
    var multiSelectMode = false

    /**
     * 默认选中第一个
     */
    @JvmField
    var selectedPosition = 1

    /**
     * 切换多选模式，exit 为 true 时退出多选模式
     */
    fun setMultiSelectMode(exit: Boolean = false) {
        // Passing exit forces the mode off; otherwise the call flips it, so two calls without exit
        // return to the starting state.
        multiSelectMode = if (exit) {
            false
        } else {
            !multiSelectMode
        }
        // The whole list is refreshed because every face row's remove icon depends on the flag.
        notifyDataSetChanged()
    }

    /**
     * Returns null when no valid row is selected, for example selectedPosition 1 with only the
     * picker row present (itemCount 1).
     */
    fun getSelectedItem() =
        if (selectedPosition in 1 until itemCount) {
            getItem(selectedPosition)
        } else {
            null
        }

    override fun convert(holder: BaseViewHolder, item: LocalFaceItem) {
        val position = holder.adapterPosition
        // Row 0 is never marked as selected, even if selectedPosition were 0.
        val selected = position > 0 && selectedPosition == holder.adapterPosition
        if (position == 0) {
            holder.setImageResource(R.id.iv_local_face, R.mipmap.ic_face_select_material)
        } else {
            val context: Context = holder.itemView.context
            val imageView: ImageView = holder.getView(R.id.iv_local_face)
            GlideImageLoader.loadCircle(
                context,
                item.getImagePath(),
                imageView
            )
        }
        holder.setVisible(R.id.iv_selected_mask, selected)
        holder.setVisible(R.id.iv_remove, multiSelectMode && position != 0)
        // The listener is registered on every row, including row 0 where the icon is hidden.
        holder.addOnClickListener(R.id.iv_remove)
    }

    fun setSelectedPosition(position: Int) {
        // Row 0 and indexes past the end are rejected: with itemCount 4, only 1 to 3 are accepted.
        if (position <= 0 || position > itemCount - 1) return

        val lastSelectedPosition = selectedPosition
        selectedPosition = position
        // Only the old and new rows are rebound, so moving from 1 to 2 redraws rows 1 and 2.
        if (lastSelectedPosition != position) {
            notifyItemChanged(lastSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }
}
