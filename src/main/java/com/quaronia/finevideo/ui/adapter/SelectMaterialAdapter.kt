package com.quaronia.finevideo.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile

/** The picker's grid: a file without a path is the camera cell, the others show their picture. */
class SelectMaterialAdapter : BaseQuickAdapter<LocalFile, BaseViewHolder>(R.layout.item_select_material) {

    override fun convert(helper: BaseViewHolder, item: LocalFile) {
        val isCamera = item.path.isEmpty()
        helper.setGone(R.id.fl_camera, isCamera)
            .setGone(R.id.iv_preview, !isCamera)
            .addOnClickListener(R.id.iv_image, R.id.iv_preview, R.id.fl_camera)
        if (!isCamera) {
            Glide.with(mContext).load(item.path).into(helper.getView(R.id.iv_image))
        }
    }

    /** What the preview dialog shows for [file]. */
    fun previewItem(file: LocalFile): String = file.path
}
