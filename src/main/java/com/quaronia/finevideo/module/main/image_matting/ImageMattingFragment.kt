/*
 * Hosts a tabbed image-matting screen. Tab items from ImageMattingVM become one
 * ImageMattingListFragment page each in a ViewPager, with a TabLayout drawn as pill-shaped custom
 * views. Selection flows both ways: a tab tap moves the pager and reports the position and name to
 * the view model, while the view model's selectedTabIndex and picks in TabListDialog select tabs
 * by index. Pull-to-refresh asks the view model to reload, and each new tab list rebuilds the
 * adapter and tabs from scratch. A VIP upgrade button follows the app's VIP state, and container
 * events from the activity-scoped MainVM are passed to the view model.
 */
package com.quaronia.finevideo.module.main.image_matting

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingBinding
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingVM
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.AdConfig
import unnamed.ChannelConfig
import unnamed.ContainerEvent
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.StringUtils3

class ImageMattingFragment : BaseVBFragment<FragmentImageMattingBinding, ImageMattingVM>(),
    View.OnClickListener, TabListDialog.TabSelectListener{
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Built lazily on the first tap of the more-tabs button, because requireContext only works
     * once the fragment is attached. This fragment is its TabSelectListener.
     */
    private val tabListDialog by lazy { TabListDialog(requireContext(), this) }


    override fun initView(bundle: Bundle?) {

        observeMainVM()

        // Starts hidden for eligible-channel or VIP users. Later vipState emissions in
        // onVipStateChanged set visibility from the VIP flag alone.
        binding. lavUpdateVip.visibility = if (ChannelConfig.isEligibleUser() || AdConfig.isVipUser()) View.GONE else View.VISIBLE
        binding. lavUpdateVip.setOnClickListener(this)
        binding. ivBtnMine.setOnClickListener(this)
        binding. ivMoreTabList.setOnClickListener(this)

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        // Each new tab list rebuilds the pages. selectedTabIndex then moves the selection among
        // the tabs that exist.
        viewModel.tabItems.observe(this) { onTabItemsLoaded(it) }
        viewModel.selectedTabIndex.observe(this) { onSelectedTabChanged(it) }
        AdConfig.vipState.observe(this) { onVipStateChanged(it) }
        EffectTracker.trackPageView(StringDecoder.decode("", ""))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.start(requireActivity(), null, 1009, entrance = StringDecoder.decode("", ""))
                // The effect event is sent only when current track info exists. The click event
                // below is sent either way.
                EffectTracker.currentTrackInfo()?.let {
                    EffectTracker.trackEffect(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        it
                    )
                }
                EffectTracker.trackClick(StringDecoder.decode("", ""))
            }
            R.id.iv_more_tab_list -> {
                // Passes every item name, including names whose items got no page, plus the view
                // model's current tab. A pick comes back through onTabSelect.
                tabListDialog.show(binding.spaceTabLine, viewModel.tabItems.value.orEmpty().map { it.name }, viewModel.currentTab())
                EffectTracker.trackClick(StringDecoder.decode("", ""))
            }
            binding.ivBtnMine.id -> {
                val intent = Intent()
                // If no host activity is available, the click does nothing.
                hostActivity?.apply {
                    intent.setClass(this, MineActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun setupTabs() {
        binding. tabLayout.setupWithViewPager(binding. vpVideoList)
        // setupWithViewPager fills the tabs from the adapter's page titles and adds its own
        // listener that moves the pager. Clearing it here is why onTabSelected below sets
        // currentItem itself, while swipes still move the tabs through the listener TabLayout put
        // on the pager.
        binding.tabLayout.clearOnTabSelectedListeners()

        // Apply custom styling once
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue

            // Inflate custom view
            tab.customView = (LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_template_tab, null) as BLTextView).apply {
                text = tab.text
                // The styling reads isSelected, so the tab matching the pager's current item
                // starts bold on a gradient and the rest start plain on a solid fill.
                setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                background = if (tab.isSelected) {
                    // The large corner radius rounds the background into a pill whatever the tab's
                    // width.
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
            // Fixes the height at 28 dp through DensityUtils. With no layout params, the safe call
            // leaves the height unset.
            tab.customView?.layoutParams?.height = DensityUtils.dpToPx(28, requireContext())
        }

        // Attach listener
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to page 0. The view model hears the position and title
                // only for a non-null tab.
                binding.vpVideoList.currentItem = tab?.position ?: 0
                tab?.let {
                    viewModel.onTabPositionChanged(it.position)
                    viewModel.onTabNameChanged(it.text.toString())
                }
                if (tab?.customView != null) (tab.customView as BLTextView).apply {
                    background = DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            Color.parseColor(StringDecoder.decode("", "")),
                            Color.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000f)
                        .build()
                    setTypeface(null, Typeface.BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Undoes the look set in onTabSelected, so the tab losing selection drops the
                // gradient and bold type.
                if (tab?.customView != null) (tab.customView as BLTextView).apply {
                    background = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000f)
                        .build()
                    setTypeface(null, Typeface.NORMAL)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun loadTabPages(tabItems: List<ImageMattingTabItem>) {
        // Stops the pull-to-refresh spinner whenever a tab list arrives, from the first load or
        // from a refresh.
        binding.refreshLayout.finishRefresh()
        // Recreate ViewPager adapter and fragments
        binding.vpVideoList.offscreenPageLimit = tabItems.size - 1
        // A new adapter replaces the old one on every load, so pages from an earlier list are not
        // reused.
        pagerAdapter = FragmentPagerAdapter(childFragmentManager)

        // Items whose name fails StringUtils3.isNotEmpty get no page or tab, but the index passed
        // on is still the item's position in the full list. For example, if the second of three
        // items fails, the third item's page sits at position 1 but receives index 2.
        tabItems.forEachIndexed { index, tabItem ->
            if (StringUtils3.isNotEmpty(tabItem.name)) {
                pagerAdapter?.addFragment(
                    ImageMattingListFragment.newInstance(tabItem.id, tabItem.name, index),
                    tabItem.name
                )
            }
        }

        binding.vpVideoList.adapter = pagerAdapter
        // Runs after the adapter is attached, because setupWithViewPager builds the tabs from that
        // adapter's titles.
        setupTabs()
    }


    private fun onTabItemsLoaded(tabItems: List<ImageMattingTabItem>) {
        loadTabPages(tabItems)
        // Loading is cleared only after the pages and tabs are rebuilt.
        viewModel.setLoading(false)
    }

    private fun onSelectedTabChanged(index: Int) {
        // An index with no tab yields null and is ignored.
        binding.tabLayout.getTabAt(index)?.let { binding.tabLayout.selectTab(it) }
    }

    private fun onVipStateChanged(isVip: Boolean) {
        // The animation is cancelled only for VIP users, just before the button is hidden.
        if (isVip) binding. lavUpdateVip.cancelAnimation()
        binding. lavUpdateVip.isVisible = !isVip
    }

    private fun onRefresh() {
        viewModel.refresh()
    }


    override fun onTabSelect(position: Int) {
        // Dialog positions are used directly as tab indexes. A position with no tab is ignored.
        binding. tabLayout.getTabAt(position)?.select()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageMattingBinding {
        // Inflated without a parent container.
        return FragmentImageMattingBinding.inflate(inflater)
    }

    private fun observeMainVM() {
        // MainVM is scoped to the host activity, so events posted there reach this fragment.
        getActivityViewModel(MainVM::class.java).containerEvent.observe(this) {
            onMainEvent(it)
        }
    }

    private fun onMainEvent(event: ContainerEvent) {
        when (event.type()) {
            // Only type 14 is forwarded. Every other event type is dropped.
            14 -> {
                viewModel.handleMainEvent(event)
            }
        }
    }

    companion object {
        fun newInstance(): ImageMattingFragment {
            // The arguments bundle stays empty, so the fragment is created with no parameters.
            val args = Bundle()
            val fragment = ImageMattingFragment().apply {
                this.arguments = args
            }
            return fragment
        }
    }
}
