package com.quaronia.finevideo.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.FeedbackType

/** The feedback types to pick from; the chosen one is shown selected, a click goes to the page. */
class FeedBackTypeAdapter(data: ArrayList<FeedbackType>?) :
    BaseQuickAdapter<FeedbackType, BaseViewHolder>(R.layout.item_feedback_type, data) {

    override fun convert(helper: BaseViewHolder, item: FeedbackType) {
        helper.setText(R.id.tv_feedback_type, item.value)
        helper.getView<android.view.View>(R.id.tv_feedback_type).isSelected = item.isSelect
        helper.addOnClickListener(R.id.tv_feedback_type)
    }
}
