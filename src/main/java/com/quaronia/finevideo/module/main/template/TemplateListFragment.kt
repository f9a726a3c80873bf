/*
 * Lists the styles of one play way in a two-column grid. The action type and id come from the
 * arguments set by newInstance. refreshData sends them to the view model, whose template list then
 * replaces the grid's data. A click opens the preview with the whole fetched list and the clicked
 * style's classify URL.
 */
package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentTemplateListBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.main.template.vm.TemplateListVM
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import unnamed.GlideImageLoader

/**
 * The styles of one play way (an AI effect): a click opens the effect's preview on that style.
 */
class TemplateListFragment : BaseVBFragment<FragmentTemplateListBinding, TemplateListVM>() {

    private val adapter = object : BaseQuickAdapter<AIEffectClassifyInfoItem, BaseViewHolder>(R.layout.item_video_list) {
        override fun convert(holder: BaseViewHolder, item: AIEffectClassifyInfoItem) {
            GlideImageLoader.loadDefault(holder.itemView.context, item.imgUrl, holder.getView<ImageView>(R.id.iv_cover))
            holder.setText(com.quaronia.base.R.id.tv_title, item.name)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTemplateListBinding =
        FragmentTemplateListBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvTemplateList.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter.bindToRecyclerView(binding.rvTemplateList)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            AIEffectPreviewActivity.startWithClassifyList(requireContext(), viewModel.templateList, item.classifyUrl)
        }
        // Each emission replaces the whole grid contents rather than appending to them.
        viewModel.templateLiveData.observe(this) { adapter.setNewData(it) }
        refreshData()
    }

    /**
     * Public so the owner can reload the list. requireArguments throws when the fragment was
     * created without newInstance's bundle, and a missing id is sent as an empty string.
     */
    fun refreshData() {
        viewModel.fetchTemplateList(requireArguments().getInt(ARG_ACTION_TYPE), requireArguments().getString(ARG_ID).orEmpty())
    }

    companion object {
        private const val ARG_ACTION_TYPE = "actionType"
        private const val ARG_ID = "id"

        fun newInstance(actionType: Int, id: String): TemplateListFragment =
            TemplateListFragment().apply { arguments = bundleOf(ARG_ACTION_TYPE to actionType, ARG_ID to id) }
    }
}
