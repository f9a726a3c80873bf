/*
 * Binds each NewMaterialList's cover and, depending on showName, its name into the item_video_list
 * row.
 */
package com.quaronia.finevideo.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.NewMaterialList
import unnamed.GlideImageLoader

/** The newly added materials, one a row: cover and, when [showName], name. */
class NewMaterialListAdapter(private val showName: Boolean) :
    BaseQuickAdapter<NewMaterialList, BaseViewHolder>(R.layout.item_video_list) {

    override fun convert(holder: BaseViewHolder, item: NewMaterialList) {
        GlideImageLoader.loadDefault(holder.itemView.context, item.coverUrl, holder.getView<ImageView>(R.id.iv_cover))
        // When showName is false the title is set to null, which also clears any text left on a
        // recycled row.
        holder.setText(com.quaronia.base.R.id.tv_title, if (showName) item.name else null)
    }
}
