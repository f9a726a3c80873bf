/*
 * Shows one pager page per classify of the special-effects data, with a tab strip over the pager,
 * and moves the pager when a jump picks a classify. The data comes from the parent container
 * model: newInstance hands it in, or it is read from the container when the system recreates the
 * fragment. Of the container's reload requests, only those for type 1 reach this page. A pending
 * jump is taken from the container either when it is posted or when this page becomes visible,
 * whichever comes first.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentVideoShowBinding
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.specialeffects.vm.VideoShowVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import unnamed.EventBus
import unnamed.EventMessage

/**
 * The "video show" sub-tab of the special-effects tab: a tab and a video list per classify of the
 * effects home; a jump (type 1) selects its classify.
 */
class VideoShowFragment : BaseVBFragment<FragmentVideoShowBinding, VideoShowVM>() {
    private var parentVM: SpecialEffectContainerVM? = null
    private var data: SpecialEffectsResponse? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoShowBinding =
        FragmentVideoShowBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // Re-created by the system: the container is the parent fragment.
        parentVM = parentVM ?: ViewModelProvider(requireParentFragment())[SpecialEffectContainerVM::class.java].also { data = it.videoShowData }
        // Keeps a response the view model already holds, so a view rebuilt on the same model does
        // not fall back to the container's copy.
        if (viewModel.response == null) viewModel.response = data
        viewModel.specialEffectsLiveData.observe(this) { showClassifies(it) }
        viewModel.selectedClassifyLiveData.observe(this) { binding.vpVideoList.currentItem = it }
        parentVM?.tabEventLiveData?.observe(this) { if (it == 1) viewModel.loadVideoShowList(true) }
        parentVM?.pendingStateLiveData?.observe(this) { consumePendingState() }
        viewModel.loadVideoShowList()
    }

    override fun onVisible() = consumePendingState()

    private fun consumePendingState() {
        val state = parentVM?.pendingState ?: return
        // Jumps for the other sub-tabs stay pending for them. Clearing with null only updates the
        // field, so no new notification fires.
        if (state.type() != 1) return
        viewModel.selectTab(state)
        parentVM?.setPendingState(null)
    }

    private fun showClassifies(response: SpecialEffectsResponse?) {
        // A fresh adapter is built for each response, and only the first classify's page gets true
        // as its last argument. A null response or a null classify list leaves the pager empty.
        val adapter = FragmentPagerAdapter(childFragmentManager)
        response?.classifyList?.forEachIndexed { index, classify ->
            adapter.addFragment(
                VideoListFragment.newInstance(index, classify.id, classify.name, classify.type, index == 0),
                classify.name
            )
        }
        binding.vpVideoList.adapter = adapter
        binding.videoTabLayout.setupWithViewPager(binding.vpVideoList)
        EventBus.post(EventMessage(20019))
    }

    companion object {
        fun newInstance(parentVM: SpecialEffectContainerVM, data: SpecialEffectsResponse?): VideoShowFragment =
            VideoShowFragment().apply {
                this.parentVM = parentVM
                this.data = data
            }
    }
}
