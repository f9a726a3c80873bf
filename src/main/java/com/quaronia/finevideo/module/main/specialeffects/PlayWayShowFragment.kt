/*
 * Shows a row of tabs over a ViewPager, with one TemplateListFragment page for each FaceIcon that
 * has a non-empty name. The tab list comes from newInstance, or from the parent's
 * SpecialEffectContainerVM after the system re-creates the fragment. It goes into
 * SpecialEffectChildVM, and loadFaces then emits on facesLiveData, which rebuilds the adapter and
 * tabs. The container VM is shared state: it holds a pending play-way event, which is applied and
 * cleared only when its type is 3, and it sends messages, where 3 refreshes the current page. Tab
 * selection is mirrored into the child VM's position.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPlayWayShowBinding
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectChildVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.template.TemplateListFragment
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.StringUtils3

/**
 * 特效管理 子Fragment
 */
class PlayWayShowFragment : BaseVBFragment<FragmentPlayWayShowBinding, SpecialEffectChildVM>() {

    /**
     * Rebuilt on every facesLiveData emission, and null until the first one, which is why the
     * refresh path treats a missing adapter as count 0.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Filled by newInstance; a system-created instance starts with null here and resolves it in
     * initView from the parent fragment's ViewModel scope.
     */
    private var containerVM: SpecialEffectContainerVM? = null
    private var playWayTabList: List<FaceIcon> = listOf()


    companion object {
        private val TAG = StringDecoder.decode("", "")
        // The fields are assigned directly rather than through arguments, so they hold only on
        // this instance; initView falls back to the parent-scoped VM when they are empty.
        fun newInstance(
            parentVM: SpecialEffectContainerVM,
            playWayTabList: List<FaceIcon>
        ): PlayWayShowFragment {
            val fragment = PlayWayShowFragment()
            fragment.containerVM = parentVM
            fragment.playWayTabList = playWayTabList
            return fragment
        }
    }

    /**
     * The order matters: containerVM is resolved first so the tab list and observers can use it,
     * and loadFaces runs last so every observer is registered before data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Re-created by the system: the container is the parent fragment.
        containerVM = containerVM ?: ViewModelProvider(requireParentFragment())[SpecialEffectContainerVM::class.java].also { playWayTabList = it.playWayData }
        // Must be set before loadFaces, which the facesLiveData observer depends on.
        getViewModel().faceIcons = playWayTabList
        getBinding().ivMoreTabList.setOnClickListener {
            // Picking an entry only selects the tab; the onTabSelected listener added in
            // setupTabLayout then moves the pager and stores the position.
            TabListDialog(requireContext(), object : TabListDialog.TabSelectListener {
                override fun onTabSelect(position: Int) {
                    getBinding().playWayTabLayout.getTabAt(position)?.let {
                        getBinding().playWayTabLayout.selectTab(it)
                    }
                }
            }).apply {
                show(getBinding().spaceTabLine, getViewModel().tabNames, getViewModel().position)
                showToast(StringDecoder.decode("", ""))
            }
        }

        getViewModel().facesLiveData.observe(this) {
            // Keeps every page alive; for example, 5 faces give a limit of 4.
            getBinding().vpPlayWayList.offscreenPageLimit = it.size - 1
            pagerAdapter = FragmentPagerAdapter(childFragmentManager).apply {
                //循环设置fragment
                for (tab in it) {
                    // Tabs with an empty name are skipped, so adapter indexes can differ from
                    // indexes in the faces list.
                    if (StringUtils3.isNotEmpty(tab.name)) {
                        addFragment(
                            TemplateListFragment.newInstance(
                                tab.actionType,
                                tab.id
                            ), tab.name
                        )
                    }
                }
            }
            getBinding().vpPlayWayList.adapter = pagerAdapter
            // Runs after the adapter is set, because setupWithViewPager builds the tabs from the
            // adapter's titles.
            setupTabLayout()
            // Applies any pending event now that the tabs exist.
            syncPlayWayState()
        }

        getViewModel().scrollToLiveData.observe(this) {
            getBinding().playWayTabLayout.getTabAt(it)?.let { it1 -> getBinding().playWayTabLayout.selectTab(it1) }
        }

        containerVM?.getMessageData()?.observe(this) {
            when (it) {
                // Message 3 reloads the visible page's list; the range check covers the case where
                // the adapter is not built yet or has fewer pages than the stored position.
                3 -> {
                    // 刷新当前页的模板列表
                    if (getViewModel().position in 0 until (pagerAdapter?.count ?: 0)
                    ) {
                        // The cast holds because the adapter above only ever adds
                        // TemplateListFragment pages.
                        pagerAdapter?.getItem(getViewModel().position)?.let {
                            (it as TemplateListFragment).refreshData()
                        }
                    }
                }
            }
        }

        containerVM?.getPlayWayEventData()?.observe(this) {
            // While hidden, the event is left pending in the container; a later syncPlayWayState
            // call, such as the one in onLazyLoad, consumes it.
            if (!isVisible) {
                return@observe
            }
            syncPlayWayState()
        }

        getViewModel().loadFaces()
    }

    /**
     * 同步玩法与模板列表的状态
     */
    private fun syncPlayWayState() {
        // Nothing to do when no event is pending.
        val playWayTabInfo = containerVM?.getPlayWayEvent() ?:return
        // Events of other types are left in the container untouched.
        if (playWayTabInfo.type() != 3) {
            return
        }
        getViewModel().applyEvent(playWayTabInfo)
        // Clearing the event after applying it means it is applied once, even though both
        // observers and onLazyLoad call this method.
        containerVM?.setPlayWayEvent(null)
    }

    private fun setupTabLayout() {
        getBinding().playWayTabLayout.let { tabLayout ->
            tabLayout.setupWithViewPager(getBinding().vpPlayWayList)
            // This also removes the listener that setupWithViewPager adds, which is why
            // onTabSelected sets the pager's currentItem itself; it also keeps listeners from
            // piling up across rebuilds.
            tabLayout.clearOnTabSelectedListeners()
            for (i in 0 until tabLayout.tabCount) {
                val tab: TabLayout.Tab? = tabLayout.getTabAt(i)
                tab?.let {
                    // Each tab gets a pill-shaped custom view whose initial style matches its
                    // selection state: bold with a gradient when selected, normal with a solid
                    // fill when not.
                    it.customView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_template_tab, null).let { tabItemView ->
                            (tabItemView as BLTextView).apply {
                                text = tab.text
                                setTypeface(null, if (it.isSelected) Typeface.BOLD else Typeface.NORMAL)
                                background = if (it.isSelected) {
                                    DrawableCreator.Builder()
                                        .setGradientAngle(0)
                                        .setGradientColor(
                                            Color.parseColor(StringDecoder.decode("", "")),
                                            Color.parseColor(StringDecoder.decode("", ""))
                                        )
                                        .setCornersRadius(1000f)
                                        .build()
                                } else {
                                    DrawableCreator.Builder()
                                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                                        .setCornersRadius(1000f)
                                        .build()
                                }
                            }
                        }
                    // The 28dp height is applied only if the inflated view already has layout
                    // params.
                    tab.customView?.layoutParams?.let { layoutParams ->
                        layoutParams.height = DensityUtils.dp2px(28, requireContext())
                    }
                }
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to page 0 for both the pager and the stored position.
                    getBinding().vpPlayWayList.currentItem = tab?.position ?: 0
                    getViewModel().position = tab?.position ?: 0
                    tab?.let {
                        showToast("${tab.text}")
                        // set selected tab style
                        if (tab.customView == null) {
                            // Returns from onTabSelected, leaving tabs without a custom view
                            // unstyled.
                            return
                        }
                        (tab.customView ?: throw NullPointerException(StringDecoder.decode("", ""))).apply {
                            val textView = this as BLTextView
                            textView.background = DrawableCreator.Builder()
                                .setGradientAngle(0)
                                .setGradientColor(
                                    Color.parseColor(StringDecoder.decode("", "")),
                                    Color.parseColor(StringDecoder.decode("", ""))
                                )
                                .setCornersRadius(1000f)
                                .build()
                            textView.setTypeface(null, Typeface.BOLD)
                        }
                    }
                }

                // Mirrors onTabSelected, restoring the solid background and normal weight.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        if (tab.customView == null) {
                            return
                        }
                        (tab.customView ?: throw NullPointerException(StringDecoder.decode("", ""))).apply {
                            val textView = this as BLTextView
                            textView.background = DrawableCreator.Builder()
                                .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                                .setCornersRadius(1000f)
                                .build()
                            textView.setTypeface(null, Typeface.NORMAL)
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Gives a pending event another chance to apply, for example one that was skipped while the
     * fragment was not visible.
     */
    override fun onLazyLoad() {
        syncPlayWayState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayWayShowBinding {
        return FragmentPlayWayShowBinding.inflate(inflater, container, false)
    }

    /**
     * Overridden so messages, such as the selected tab's text, are sent to EffectTracker with a
     * prefix instead of being shown.
     */
    override fun showToast(text: String) {
        EffectTracker.track(StringDecoder.decode("", "") + text)
    }


}
