/*
 * Shows one classify's hair styles in a list and forwards picks to the child view model. That view
 * model is bound to the activity-wide hair-style view model before its parameters are set. It
 * drives the adapter through three LiveData streams: the style list, the selected index, and a
 * lock signal that opens the unlock page. When that page's result comes back with request code
 * 1041 and RESULT_OK, the current item is unlocked.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentAiEffectHairStyleChildBinding
import com.quaronia.finevideo.databinding.ItemVolcengineEditTypeBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleChildVM
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleVM
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.GlideImageLoader
import unnamed.SelectableBorderDrawable

/**
 * A tab of the hair-style editor: the styles of one classify. Picking one has the cloud fuse it with the photo;
 * a locked one opens the watch-ad-or-VIP page, whose result the editor hands back here.
 */
class AIEffectHairStyleChildFragment :
    BaseVBFragment<FragmentAiEffectHairStyleChildBinding, AIEffectHairStyleChildVM>() {

    companion object {
        /**
         * These are the argument keys; newInstance writes them and initData reads them back, so
         * both sides must use the same constants.
         */
        private const val KEY_CLASSIFY_ID = "classifyId"
        private const val KEY_SELECTED_CLASSIFY_ID = "selectedClassifyId"
        private const val KEY_SELECTED_ID = "selectedId"
        private const val KEY_FACE_SHAPE = "faceShape"
        private const val KEY_FIRST = "first"

        fun newInstance(classifyId: String, selectedClassifyId: String, selectedId: String, faceShape: Int, isFirst: Boolean) =
            AIEffectHairStyleChildFragment().apply {
                arguments = bundleOf(
                    KEY_CLASSIFY_ID to classifyId, KEY_SELECTED_CLASSIFY_ID to selectedClassifyId,
                    KEY_SELECTED_ID to selectedId, KEY_FACE_SHAPE to faceShape, KEY_FIRST to isFirst
                )
            }
    }

    private val styleAdapter = StyleAdapter()

    override fun initData(savedInstanceState: Bundle?) {
        val args = requireArguments()
        // bindHairStyleVM runs first, ahead of setParams and fetchStyleList, which come later in
        // this method.
        viewModel.bindHairStyleVM(getActivityViewModel(AIEffectHairStyleVM::class.java))
        // Missing string arguments become empty strings, a missing faceShape reads as 0 and a
        // missing first reads as false.
        viewModel.setParams(
            args.getString(KEY_CLASSIFY_ID).orEmpty(), args.getString(KEY_SELECTED_CLASSIFY_ID).orEmpty(),
            args.getString(KEY_SELECTED_ID).orEmpty(), args.getInt(KEY_FACE_SHAPE), args.getBoolean(KEY_FIRST)
        )
        binding.rvStyleList.adapter = styleAdapter
        styleAdapter.setOnItemClickListener { _, _, position ->
            val item = styleAdapter.getItem(position) ?: return@setOnItemClickListener
            // Taps are ignored on the already selected item, and also before isHairStyleReady
            // reports ready, so no pick is sent twice or too early.
            if (viewModel.isSelected(item) || !viewModel.isHairStyleReady()) return@setOnItemClickListener
            // The event is reported before selectItem, with action name 7, the item's name (empty
            // if null) and its lockType.
            viewModel.reportTemplateEvent(AIEffectCommonViewModel.getActionName(7), item.name.orEmpty(), item.lockType)
            viewModel.selectItem(item)
        }
        viewModel.getStyleListLiveData().observe(viewLifecycleOwner) { styleAdapter.setNewData(it) }
        viewModel.getSelectedIndexLiveData().observe(viewLifecycleOwner) { styleAdapter.selectedPosition = it }
        // Each emission opens the unlock page with the current cover, source 7 and the track info;
        // the emitted value itself is not read.
        viewModel.getLockTypeLiveData().observe(viewLifecycleOwner) {
            VipOrAdUnLockPageActivity.startForSource(
                requireActivity(), viewModel.currentCoverUrl, 7, VideoEffectTrackInfo.from(viewModel.getTrackInfo())
            )
        }
        viewModel.fetchStyleList()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1041 and RESULT_OK unlocks the current item; any other
        // result is passed only to super.
        if (requestCode == 1041 && resultCode == Activity.RESULT_OK) {
            viewModel.unlockCurrentItem()
        }
    }

    private class StyleAdapter : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_volcengine_edit_type) {
        /**
         * A value of -1 selects nothing; each assignment redraws every row, because both the old
         * and the new row need rebinding.
         */
        var selectedPosition = -1
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(helper: BaseViewHolder, item: VideoItem) {
            val itemBinding = ItemVolcengineEditTypeBinding.bind(helper.itemView)
            // The frame shows only on the row whose adapter position equals selectedPosition.
            itemBinding.viewSelect.background = SelectableBorderDrawable(isSelected = helper.adapterPosition == selectedPosition)
            itemBinding.tvEditItemName.text = item.name
            // The not-converted placeholder is hidden on every row this adapter binds.
            itemBinding.ivNotConvertHolder.visibility = android.view.View.GONE
            GlideImageLoader.loadDefault(helper.itemView.context, item.coverUrl, itemBinding.ivPreviewHolder)
            itemBinding.ivLockTypeTag.setImageResource(
                when (item.lockType) {
                    0 -> 0
                    1 -> R.drawable.ic_ai_effect_edit_item_lock_type_watch_video_tag
                    else -> R.drawable.ic_ai_effect_edit_item_lock_type_vip_tag
                }
            )
        }
    }
}
