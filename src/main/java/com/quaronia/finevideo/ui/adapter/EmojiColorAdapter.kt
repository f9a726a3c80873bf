package com.quaronia.finevideo.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R

/**
 * A row of colour swatches ("#rrggbb"), the selected one framed. With [hasClearItem] the first
 * item stands for "no colour" and shows none.
 */
class EmojiColorAdapter(data: List<String>, private val hasClearItem: Boolean = false) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_emoji_color, data) {
    private var selected = -1

    fun selectItem(position: Int) {
        selected = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val position = helper.adapterPosition - headerLayoutCount
        val color = if (hasClearItem && position == 0) Color.TRANSPARENT else Color.parseColor(item)
        helper.getView<android.view.View>(R.id.v_color).setBackgroundColor(color)
        helper.getView<android.view.View>(R.id.fl_color)
            .setBackgroundColor(if (position == selected) Color.DKGRAY else Color.TRANSPARENT)
    }
}
