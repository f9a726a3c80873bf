/*
 * Shows the photo show tabs of the effects screen as a TabLayout over a ViewPager of
 * PhotoShowListFragment pages. initView gets the tab list from create() or from the parent
 * fragment's SpecialEffectContainerVM, hands it to PhotoShowVM and calls loadTabs. Each
 * tabsLiveData emission rebuilds the adapter and the styled tabs. Every selection, whether by
 * touch, the more-tabs dialog or scrollToLiveData, goes through one listener that moves the pager
 * and records currentIndex. The parent view model supplies a refresh event for the current page
 * and a pending state, which is consumed when tabs are built, when the fragment becomes visible,
 * or when it changes while visible.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowBinding
import com.quaronia.finevideo.module.main.specialeffects.vm.PhotoShowVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.notNull

/**
 * 特效页中 Photo Show 二级 tab 的 Fragment
 *
 */
class PhotoShowFragment() :
    BaseVBFragment<FragmentPhotoShowBinding, PhotoShowVM>() {
    /**
     * Rebuilt on each tabsLiveData emission; the parent refresh event reads the current page from
     * it.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Set by create() or read from the parent view model in initView, then passed to
     * viewModel.tabs.
     */
    private var tabList: List<PhotoStudioTabItem> = emptyList()
    /**
     * Set by create(); after system re-creation it stays null until initView fetches it from the
     * parent fragment.
     */
    private var parentVM: SpecialEffectContainerVM? = null
    /**
     * Applies a pending state that the pendingStateLiveData observer skipped while the fragment
     * was hidden.
     */
    override fun onVisible() {
        consumePendingState()
    }

    /**
     * Recreates the tabs from the adapter's page titles and gives each one a pill-shaped custom
     * view. The listener then keeps the styling, the pager page and viewModel.currentIndex in
     * step.
     */
    private fun setupTabLayout() {
        binding.photoTabLayout.run {
            setupWithViewPager(binding.vpPhotoList)
            // Clearing also removes the listener that setupWithViewPager added, so the listener
            // below moves the pager itself, and repeated rebuilds do not stack listeners.
            clearOnTabSelectedListeners()

            // The initial style follows each tab's selection: the selected tab gets bold text and
            // a gradient, and the others get normal text and a solid fill. A radius of 1000 gives
            // fully rounded ends.
            for (i in 0 until tabCount) {
                getTabAt(i)?.run {
                    customView = (LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_template_tab, null) as BLTextView).apply {
                        text = this@run.text
                        setTypeface(null, if (this@run.isSelected) Typeface.BOLD else Typeface.NORMAL)
                        background = if (this@run.isSelected) {
                            DrawableCreator.Builder().setGradientAngle(0).setGradientColor(
                                Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", ""))
                            ).setCornersRadius(1000F).build()
                        } else {
                            DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                                .setCornersRadius(1000F).build()
                        }
                    }
                    // The safe-call chain skips the 28dp height when the custom view has no layout
                    // params yet.
                    customView?.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
                }
            }
            this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to position 0 for both values; currentIndex is what
                    // the dialog and the refresh event read later.
                    binding.vpPhotoList.currentItem = tab?.position ?: 0
                    viewModel.currentIndex = tab?.position ?: 0

                    tab?.run {

                        // Reported on every selection, including ones triggered from the dialog or
                        // from scrollToLiveData.
                        reportTabEvent(text.toString())
                        // 设置选中状态：加粗字体和渐变背景
                        if (customView != null) {
                            (customView as BLTextView).apply {
                                background =
                                    DrawableCreator.Builder().setGradientAngle(0).setGradientColor(
                                        Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", ""))
                                    ).setCornersRadius(1000F).build()
                                setTypeface(null, Typeface.BOLD)

                            }
                        }
                    }
                }

                // Restores the unselected style so that only one tab looks selected at a time.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // 设置未选中状态：正常字体和纯色背景
                    tab?.run {
                        if (customView != null) {
                            (customView as BLTextView).apply {
                                background = DrawableCreator.Builder()
                                    .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                                    .setCornersRadius(1000F).build()
                                setTypeface(null, Typeface.NORMAL)
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    /**
     * When the fragment was built by create(), parentVM and tabList are kept. After re-creation by
     * the system they are missing, so the container view model is taken from the parent fragment,
     * and its photoData becomes the tab list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Re-created by the system: the container is the parent fragment.
        parentVM = parentVM ?: ViewModelProvider(requireParentFragment())[SpecialEffectContainerVM::class.java].also { tabList = it.photoData }
        // 传递参数给ViewModel
        viewModel.tabs = tabList

        // 设置更多标签按钮点击事件
        binding.ivMoreTabList.setOnClickListener {
            // 显示标签选择对话框
            TabListDialog(requireContext(), object : TabListDialog.TabSelectListener {
                // Selecting the tab goes through onTabSelected, which moves the pager and updates
                // currentIndex; getTabAt returns null for an unknown position, so nothing happens
                // then.
                override fun onTabSelect(position: Int) {
                    val tab = binding.photoTabLayout.getTabAt(position)
                    tab?.let {
                        binding.photoTabLayout.selectTab(it)
                    }
                }
            }).show(
                binding.spaceTabLine, viewModel.tabNames, viewModel.currentIndex
            )
            // Reported on each tap of the more button, separately from any tab the user then
            // picks.
            reportTabEvent(StringDecoder.decode("", ""))
        }
        // 监听 ViewModel 的 LiveData
        viewModel.tabsLiveData.observe(this, Observer { tabs ->
            // 初始化页面适配器
            binding.vpPhotoList.offscreenPageLimit = tabs.size - 1
            // Each emission builds a fresh adapter. The offscreen limit of size minus one keeps
            // every page alive; for example, 5 tabs give a limit of 4.
            pagerAdapter = FragmentPagerAdapter(childFragmentManager)

            tabs.forEach {
                // Only tabs where name.notNull() holds get a page, so page index i need not match
                // tabs[i].
                if (it.name.notNull()) {
                    pagerAdapter?.addFragment(
                        PhotoShowListFragment.newInstance(
                            it.id, it.name, it.classifyUrl.notNull()
                        ), it.name
                    )
                }
            }
            // The adapter must be set before setupTabLayout, because setupWithViewPager creates
            // one tab per adapter page. Pending state is consumed afterwards so that it meets the
            // new tabs.
            binding.vpPhotoList.adapter = pagerAdapter
            // 设置TabLayout
            setupTabLayout()
            // 消费待处理的状态
            consumePendingState()
        })

        // 监听选中页签的变化
        viewModel.scrollToLiveData.observe(this, Observer { index ->
            // 更新TabLayout选中状态
            val tab = binding.photoTabLayout.getTabAt(index)
            // An index outside the current tabs gives a null tab and is ignored.
            tab?.let {
                binding.photoTabLayout.selectTab(it)
            }
        })
        // 监听父ViewModel的事件
        parentVM?.tabEventLiveData?.observe(this, Observer { position ->
            // 收到事件后，刷新当前页面
            if (position == 2) {
                // Only event value 2 refreshes, and only when currentIndex lies in 0 until count;
                // for example, 3 pages with index 3 returns early.
                pagerAdapter?.let { pagerAdapter ->
                    val tabIndex = pagerAdapter.count
                    if (tabIndex <= viewModel.currentIndex || viewModel.currentIndex < 0) {
                        return@Observer
                    }
                    if (pagerAdapter.getItem(viewModel.currentIndex) != null) {
                        // Every page is added as a PhotoShowListFragment above, which the cast
                        // relies on.
                        val fragment = pagerAdapter.getItem(viewModel.currentIndex)
                        (fragment as PhotoShowListFragment).refresh()
                    }
                }
            }
        })
        // 监听父 ViewModel 的待处理状态变化
        parentVM?.pendingStateLiveData?.observe(this, Observer {
            // While the fragment is hidden, the state stays stored in parentVM until onVisible
            // picks it up.
            if (!isVisible) return@Observer
            consumePendingState()
        })

        // Called last so that every observer above is registered before tabsLiveData emits.
        viewModel.loadTabs()
    }

    /**
     * 消费待处理的状态
     */
    private fun consumePendingState() {
        // Only type 2 states are applied, and other types are left untouched. An applied state is
        // cleared to null so it is applied once.
        parentVM?.pendingState?.let { state ->
            if (state.type() != 2) return
            viewModel.applyEvent(state)
            parentVM?.setPendingState(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPhotoShowBinding {
        return FragmentPhotoShowBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        /**
         * This is the normal creation path, and the values set here are the ones initView keeps
         * instead of looking them up.
         */
        fun create(
            parentVM: SpecialEffectContainerVM, photoShowTabList: List<PhotoStudioTabItem>
        ): PhotoShowFragment {
            return PhotoShowFragment().apply {
                this.parentVM = parentVM
                this.tabList = photoShowTabList
            }
        }
    }

    /**
     * 上报 Tab 事件
     */
    private fun reportTabEvent(tabName: String) {
        // The event name is a fixed prefix joined with the tab title.
        val paramName = StringDecoder.decode("", "") + tabName
        EffectTracker.reportEffectdetailClick(paramName)
    }
}
