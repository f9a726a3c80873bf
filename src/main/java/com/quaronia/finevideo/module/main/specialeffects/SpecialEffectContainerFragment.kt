/*
 * Builds the special-effects home page: a collapsing header with a VIP entry and a profile button,
 * a horizontal list of topic banners, and a ViewPager of one or three child fragments under a
 * TabLayout with custom tab views. All wiring happens in onFirstUserVisible.
 * SpecialEffectContainerVM supplies banner data and tab state, and selectPage keeps the pager, the
 * view model and the tab type in step. Banner clicks reach onTopicClick, which either opens a
 * detail activity directly or posts an EventMessage with code 10034 and a ContainerEvent on the
 * shared EventBus. A bus subscription ends pull-to-refresh on code 20019 and answers a data-less
 * 20021 message with a guide-position message.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectContainerBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.specialeffects.adapter.PlayWayTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.mine.MineActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import io.reactivex.disposables.Disposable
import unnamed.AdConfig
import unnamed.CacheConfig
import unnamed.ChannelConfig
import unnamed.ContainerEvent
import unnamed.DensityUtils
import unnamed.DimensionUtils
import unnamed.EffectTracker
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.ObservableSchedulerTransformer
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * Implements OnTopicClickListener so that mTopicBannerAdapter can receive this fragment itself as
 * its click handler.
 */
class SpecialEffectContainerFragment :
    BaseVBFragment<FragmentSpecialEffectContainerBinding, SpecialEffectContainerVM>(),
    SpecialEffectsTopicAdapter.OnTopicClickListener {

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentSpecialEffectContainerBinding {
        return FragmentSpecialEffectContainerBinding.inflate(inflater, container, false)
    }

    /**
     * Setup runs the first time the fragment becomes visible to the user. setupViewPager must run
     * before setupParentTabs, because setupWithViewPager builds the tabs from the pager adapter;
     * in the other order, tabCount would be zero and no custom tab views would be made.
     */
    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        // When the toolbar collapses, it keeps the status-bar height plus 5dp on screen.
        binding.collapsingToolbarLayout.minimumHeight =
            DimensionUtils.getStatusBarHeight() + DimensionUtils.dp2px(5f)

        // Only refresh is enabled. The spinner started through onRefresh is stopped by the
        // EventBus code 20019 below, not by this listener.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }

        // Starting visibility of the VIP entry. For users who are not eligible, the vipBadgeState
        // observer below can change it later.
        binding.lavUpdateVip.visibility =
            if (ChannelConfig.isEligibleUser() || AdConfig.isAdDisabled()) View.GONE else View.VISIBLE
        binding.lavUpdateVip.setOnClickListener {
            VipActivity.start(requireActivity(), null, 1009, entrance = StringDecoder.decode("", ""))
            // The entrance click is tracked only when EffectTracker.trackInfo is non-null; the
            // page event at the end is reported either way.
            EffectTracker.trackInfo?.let { info ->
                EffectTracker.trackEntranceClicked(
                    StringDecoder.decode("", ""), StringDecoder.decode("", ""), info
                )
            }
            trackEvent(StringDecoder.decode("", ""))
        }
        binding.ivBtnMine.setOnClickListener {
            val intent = Intent()
            // If mActivity is null, for example while the fragment is detached, the click does
            // nothing.
            mActivity?.let {
                intent.setClass(it, MineActivity::class.java)
                it.startActivity(intent)
            }
        }

        observeMainVm()
        setupTopicList()
        setupViewPager()

        // Tab type 1 pairs with page 0 in selectPage, so the view model matches the first page
        // before any tab is selected.
        viewModel.setTabType(1)
        setupParentTabs()

        viewModel.tabSwitchEvents.observe(this) { event ->
            // The event's tab index starts at 1, the tab layout's at 0
            val tab = when (event.type()) {
                1 -> 0
                2 -> 1
                3 -> 2
                else -> -1
            }
            // Types outside 1..3 are ignored. Selecting a different tab fires the custom
            // onTabSelected listener, which moves the pager through selectPage.
            if (tab != -1) {
                binding.tabLayoutParent.selectTab(binding.tabLayoutParent.getTabAt(tab))
            }
        }

        // For eligible users this observer does nothing, so the visibility set above stays. A true
        // value stops the animation and hides the entry; false shows it again.
        AdConfig.vipBadgeState.observe(this) { show ->
            if (ChannelConfig.isEligibleUser()) return@observe
            if (show) {
                binding.lavUpdateVip.cancelAnimation()
                binding.lavUpdateVip.visibility = View.GONE
            } else {
                binding.lavUpdateVip.visibility = View.VISIBLE
            }
        }

        // The subscription is kept in disposable so that onDestroy can end it.
        disposable = EventBus.getDefault().toObservable(EventMessage::class.java)
            .compose(ObservableSchedulerTransformer()).subscribe {
                // Code 20019 marks the end of a refresh started by onRefresh.
                if (it.code == 20019) {
                    binding.refreshLayout.finishRefresh()
                } else if (it.code == 20021 && it.data == null) {
                    // Nothing is posted when there are no banners or when the cached flag is
                    // already set.
                    val topBannerConfig = viewModel.topBannerLiveData.value
                    if (topBannerConfig.isNullOrEmpty() || CacheConfig.getBoolean(
                            StringDecoder.decode("", ""), false
                        )
                    ) return@subscribe
                    val cornersDp8 = DimensionUtils.dp2px(16f)
                    val wFullDp32 = DimensionUtils.dp2px(96f)
                    val hLegDp41 = DimensionUtils.dp2px(160f)
                    val wText400D = DimensionUtils.dp2px(92f)
                    val guideBean = SpecialEffectGuidePosition(
                        cornersDp8, wFullDp32, hLegDp41, wText400D,
                        viewModel.topBannerLiveData.value?.firstOrNull()?.picUrl ?: ""
                    )
                    // The guide is posted only when the first banner's redirectUrl matches a fixed
                    // string. If it does not match, the flag stays unset and a later 20021 request
                    // is checked again.
                    val url = viewModel.topBannerLiveData.value?.firstOrNull()?.redirectUrl
                    if (url == StringDecoder.decode("", "")) {
                        EventBus.getDefault().post(
                            EventMessage(
                                20021,
                                guideBean
                            )
                        )
                        // The flag is stored only after posting, so after one successful post
                        // every later request stops at the check above.
                        CacheConfig.putBoolean(
                            StringDecoder.decode("", ""), true
                        )
                    }
                }
            }
        // Loading fills topBannerLiveData, which the observer installed in setupTopicList
        // consumes.
        viewModel.loadTopBanners()
        binding.rvPlayWayTopic.adapter = mPlayWayTopicAdapter
        // The callback receives an integer id. Ids 1 and 3 open the preview at that index, 7 opens
        // the hair-style guide, and 12 posts ContainerEvent(14, 0, null), the same as handleAction
        // case 12. Any other id does nothing.
        mPlayWayTopicAdapter.onItemClick = {
            when (it) {
                1 -> {
                    AIEffectPreviewActivity.startWithIndexes(requireContext(), 1)
                    trackEvent(StringDecoder.decode("", ""))
                }
                3 -> {
                    AIEffectPreviewActivity.startWithIndexes(requireContext(), 3)
                    trackEvent(StringDecoder.decode("", ""))
                }
                7 -> {
                    AIEffectHairStyleGuideActivity.start2(requireActivity())
                    trackEvent(StringDecoder.decode("", ""))
                }
                12 -> {
                    EventBus.getDefault().post(EventMessage(
                        10034,
                        ContainerEvent(14, 0, null)
                    ))
                    trackEvent(StringDecoder.decode("", ""))
                }
            }
        }

        // This applies only while the first page is selected. Because isPlayWayVisible returns
        // false, the topic list is shown here and the play-way list is hidden.
        if (viewModel.selectedTab == 0) {
            binding.rvSpecialEffectsTopic.visibility = (if (isPlayWayVisible()) View.GONE else View.VISIBLE)
            binding.rvPlayWayTopic.visibility = (if (isPlayWayVisible()) View.VISIBLE else View.GONE)
        }
    }

    companion object {
        fun newInstance(): SpecialEffectContainerFragment {
            val fragment = SpecialEffectContainerFragment()
            return fragment
        }
    }

    /**
     * Assigned in setupViewPager, which must run before anything reads it.
     */
    private lateinit var pagerAdapter: FragmentPagerAdapter

    private var disposable: Disposable? = null

    /**
     * The lazy adapters are created on first access, which is in onFirstUserVisible.
     */
    private val mTopicBannerAdapter by lazy { SpecialEffectsTopicAdapter(mutableListOf(), this) }
    private val mPlayWayTopicAdapter by lazy { PlayWayTopicAdapter() }

    /**
     * An empty redirectUrl stops every type. Types 1, 2, 10 and 12 also need getRedirectInfo to
     * parse the URL, and return silently when it yields null. Types not listed are ignored.
     */
    override fun onTopicClick(item: SpecialEffectTopBannerConfig) {
        if (StringUtils.isEmpty(item.redirectUrl)) return
        when (item.redirectType) {
            1 -> {
                // A container event for tab 2. For example, classifyId "abc" posts
                // ContainerEvent(2, -1, "abc"), while an empty or null classifyId gives
                // ContainerEvent(2, 0, null or empty).
                val info = viewModel.getRedirectInfo(item.redirectUrl) ?: return
                EventBus.getDefault().post(
                    EventMessage(
                        10034,
                        ContainerEvent(2, if (info.classifyId.isNullOrEmpty()) 0 else -1, info.classifyId)
                    )
                )
            }

            2 -> {
                val info = viewModel.getRedirectInfo(item.redirectUrl) ?: return
                // A template id and a positive templateType are both required. Type 2 opens face
                // detail, type 3 opens image matting, and any other positive type opens video
                // detail.
                if (StringUtils.isEmpty(info.templateId) || (info.templateType ?: 0) <= 0) {
                    return
                }
                when (info.templateType) {
                    2 -> FaceDetailActivity.start(
                        requireActivity(), 0, StringDecoder.decode("", "") + item.adName,
                        arrayListOf(
                            info.templateId!!
                        )
                    )

                    3 -> ImageMattingDetailActivity.startWithParams(
                        requireActivity(),
                        StringDecoder.decode("", "") + item.adName + StringDecoder.decode("", ""),
                        info.templateId
                    )

                    else -> {
                        // Video detail gets a one-item template list holding only the id with a
                        // blank name, a title built from adName, and two extras set to zero.
                        val intent = Intent()
                        intent.putExtra(
                            StringDecoder.decode("", ""), arrayListOf(
                                VideoTemplateItem().apply {
                                    templateId = info.templateId!!
                                    templateName = ""
                                }
                            )
                        )
                        intent.putExtra(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + item.adName
                        )
                        intent.putExtra(StringDecoder.decode("", ""), 0)
                        intent.putExtra(StringDecoder.decode("", ""), 0)
                        mActivity?.let {
                            intent.setClass(
                                it, VideoDetailActivity::class.java
                            )
                            it.startActivity(intent)
                        }
                    }
                }
            }

            // Type 4 passes the raw redirectUrl, plus a true flag, to VideoCategoryActivity. It is
            // the only branch here that tracks the click.
            4 -> {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), item.redirectUrl)
                intent.putExtra(StringDecoder.decode("", ""), true)
                mActivity?.let {
                    intent.setClass(
                        it, VideoCategoryActivity::class.java
                    )
                    it.startActivity(intent)
                }
                trackEvent(item.adName)
            }

            // The action type must be present. A missing classifyId is passed on as an empty
            // string.
            10 -> {
                val info = viewModel.getRedirectInfo(item.redirectUrl) ?: return
                val actionType = info.actionType ?: return
                handleAction(actionType, item.lockType, info.classifyId ?: "")
            }

            // Unlike type 1, which always targets tab 2, this type uses the parsed tabid and falls
            // back to 2 only when it is absent.
            12 -> {
                val info = viewModel.getRedirectInfo(item.redirectUrl) ?: return
                EventBus.getDefault().post(
                    EventMessage(
                        10034,
                        ContainerEvent(
                            info.tabid ?: 2,
                            if (info.classifyId.isNullOrEmpty()) 0 else -1,
                            info.classifyId
                        )
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Ends the bus subscription made in onFirstUserVisible. disposable is still null if the
     * fragment was never shown to the user.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Turns an action type either into a direct activity start or into a 10034 ContainerEvent for
     * tab 2, and reports a tracking event in each handled case. Action types that are not listed
     * do nothing.
     */
    private fun handleAction(actionType: Int, lockType: Int, classifyId: String) {
        when (actionType) {
            // Types 1, 2 and 4 open the preview with the action type as the index and pass
            // lockType through.
            1, 2, 4 -> {
                AIEffectPreviewActivity.startWithIndexes(requireContext(), actionType, lockType)
                trackEvent(
                    AIEffectCommonViewModel.getActionName(actionType)
                )
            }

            // Types 3, 6 and 10 post to tab 2. The second field is 2 for type 10 and 3 for the
            // others; for example, type 6 with "x" posts ContainerEvent(2, 3, "x").
            3, 6, 10 -> {
                EventBus.getDefault().post(
                    EventMessage(
                        10034,
                        ContainerEvent(
                            2,
                            if (actionType == 10) 2 else 3,
                            classifyId
                        )
                    )
                )
                // For type 10, the tracked name is chosen by whether classifyId is empty rather
                // than by getActionName.
                val trackName = AIEffectCommonViewModel.getActionName(actionType)
                trackEvent(
                    if (actionType == 10) {
                        if (StringUtils.isNotEmpty(classifyId)) StringDecoder.decode("", "")
                        else StringDecoder.decode("", "")
                    } else trackName
                )
            }

            5 -> {
                EventBus.getDefault().post(
                    EventMessage(
                        10034,
                        ContainerEvent(2, 1, classifyId)
                    )
                )
                trackEvent(
                    AIEffectCommonViewModel.getActionName(actionType)
                )
            }

            7 -> {
                AIEffectHairStyleGuideActivity.start2(requireActivity())
                trackEvent(
                    StringDecoder.decode("", "")
                )
            }

            // For eligible users, type 8 opens the preview at index 2. Other users get the same
            // ContainerEvent(2, 1, classifyId) that type 5 posts.
            8 -> {
                if (ChannelConfig.isEligibleUser()) {
                    val selectedIndex = if (!ChannelConfig.isEligibleUser()) 2 else 0
                    AIEffectPreviewActivity.startWithIndexes(requireContext(), 2, selectedIndex)
                    trackEvent(
                        StringDecoder.decode("", "")
                    )
                } else {
                    EventBus.getDefault().post(
                        EventMessage(
                            10034,
                            ContainerEvent(2, 1, classifyId)
                        )
                    )
                    trackEvent(
                        StringDecoder.decode("", "")
                    )
                }
            }

            11 -> {
                BabyPredictDetailActivity.start(requireContext(), classifyId)
                trackEvent(
                    StringDecoder.decode("", "")
                )
            }

            12 -> {
                EventBus.getDefault().post(
                    EventMessage(
                        10034,
                        ContainerEvent(14, 0, null)
                    )
                )
                trackEvent(
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * setupWithViewPager creates one tab per pager page, titled with the page titles.
     * clearOnTabSelectedListeners also removes the listener that moves the pager on a tab click,
     * which is why onTabSelected calls selectPage itself.
     */
    private fun setupParentTabs() {
        binding.tabLayoutParent.apply {
            setupWithViewPager(binding.vpContainer)
            clearOnTabSelectedListeners()

            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                if (tab != null) {
                    // Inflating with a null parent leaves the root without layout params, so the
                    // fallback below supplies wrap-content width and a 32dp height.
                    val customView =
                        LayoutInflater.from(requireContext()).inflate(
                            R.layout.item_special_effect_parent_tab,
                            null
                        )
                    customView.findViewById<TextView>(R.id.tv_tab_name).apply {
                        text = tab.text
                        // The starting style must match the listeners below. A selected tab gets
                        // bold 24sp black text, a 7dp right margin, an 80dp width and the
                        // decoration image. An unselected tab gets normal 16sp text in the
                        // configured colour, no margin, wrap-content width and a hidden
                        // decoration.
                        setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, if (tab.isSelected) 24f else 16f)
                        setTextColor(if (tab.isSelected) Color.BLACK else Color.parseColor(StringDecoder.decode("", "")))

                        (layoutParams as ConstraintLayout.LayoutParams?)?.let {
                            it.setMargins(
                                0, 0, if (tab.isSelected) DensityUtils.toPx(
                                    7, requireContext()
                                ) else 0, 0
                            )
                            layoutParams = it
                        }
                    }
                    customView.findViewById<ImageView>(R.id.iv_bg_decor)
                        .visibility = if (tab.isSelected) View.VISIBLE else View.GONE
                    customView.apply {
                        layoutParams = (layoutParams ?: LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            DensityUtils.toPx(32, requireContext())
                        )).apply {
                            width =
                                if (tab.isSelected) DensityUtils.toPx(80, requireContext())
                                else ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }

                    tab.customView = customView
                }
            }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to page 0. The tab text is reported as a tracking
                    // event on every selection.
                    selectPage(tab?.position ?: 0)

                    tab?.run {
                        trackEvent(text.toString())
                        customView?.run {
                            findViewById<TextView>(R.id.tv_tab_name)?.run {
                                setTypeface(null, Typeface.BOLD)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                                setTextColor(Color.BLACK)
                                (layoutParams as ConstraintLayout.LayoutParams?)?.let {
                                    it.setMargins(0, 0, DensityUtils.toPx(7, requireContext()), 0)
                                    layoutParams = it
                                }
                            }
                            apply {
                                layoutParams = (layoutParams
                                    ?: LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        DensityUtils.toPx(32, requireContext())
                                    )).apply {
                                    width = DensityUtils.toPx(80, requireContext())
                                }
                            }.findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.VISIBLE
                        }
                    }
                }

                // Undoes each style change made in onTabSelected, so only one tab looks selected
                // at a time.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.run {
                        customView?.run {
                            findViewById<TextView>(R.id.tv_tab_name)?.run {
                                setTypeface(null, Typeface.NORMAL)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                                (layoutParams as ConstraintLayout.LayoutParams?)?.let {
                                    it.setMargins(0, 0, 0, 0)
                                    layoutParams = it
                                }
                            }
                            apply {
                                layoutParams = (layoutParams
                                    ?: LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        DensityUtils.toPx(32, requireContext())
                                    )).apply {
                                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }.findViewById<ImageView>(R.id.iv_bg_decor)?.visibility = View.GONE
                        }
                    }
                }

                // Reselecting the current tab moves nothing and tracks nothing.
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    /**
     * Every visibility check that uses this returns the layout with the play-way list hidden.
     */
    private fun isPlayWayVisible(): Boolean {
        return false
    }

    private fun getStoredIntValue(): Int {
        return CacheConfig.getInt(StringDecoder.decode("", ""), 0)
    }

    private fun setupTopicList() {
        binding.rvSpecialEffectsTopic.adapter = mTopicBannerAdapter
        binding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, including the first, gets a 13dp left gap.
                outRect.left = DensityUtils.toPx(13, requireContext())
            }
        })

        viewModel.topBannerLiveData.observe(this) {
            binding.rvPlayWayTopic.visibility =
                if (isPlayWayVisible()) View.VISIBLE else View.GONE

            // A null or empty list only hides the topic list. The adapter keeps its previous
            // items.
            if (it.isNullOrEmpty()) {
                binding.rvSpecialEffectsTopic.visibility = View.GONE
            } else {
                mTopicBannerAdapter.setNewData(it)
                binding.rvSpecialEffectsTopic.visibility =
                    if (isPlayWayVisible()) View.GONE else View.VISIBLE
            }
        }
    }

    private fun setupViewPager() {
        // A limit of 2 keeps both neighbours of the current page alive, so all three pages stay
        // created when they are present.
        binding.vpContainer.offscreenPageLimit = 2

        // Eligible users get only the video page, so their tab bar has a single tab. Other users
        // get video, photo and play-way pages, in that order.
        pagerAdapter = FragmentPagerAdapter(childFragmentManager).apply {
            addFragment(
                VideoShowFragment.newInstance(viewModel, viewModel.videoShowData),
                StringDecoder.decode("", "")
            )
            if (!ChannelConfig.isEligibleUser()) {
                addFragment(
                    PhotoShowFragment.create(viewModel, viewModel.photoData),
                    StringDecoder.decode("", "")
                )
                addFragment(
                    PlayWayShowFragment.newInstance(viewModel, viewModel.playWayData),
                    StringDecoder.decode("", "")
                )
            }
        }
        binding.vpContainer.adapter = pagerAdapter
    }

    /**
     * Maps position 0, 1 and 2 to tab types 1, 2 and 3, and any other position to 1. This is the
     * reverse of the tab-switch mapping in onFirstUserVisible.
     */
    private fun selectPage(position: Int) {
        binding.vpContainer.currentItem = position
        viewModel.updateTabPosition(position)
        viewModel.setTabType(
            when (position) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 1
            }
        )
    }

    private fun observeMainVm() {
        // Only redirect events of type 2 from the activity's MainVM are forwarded to this
        // fragment's view model.
        getActivityViewModel(MainVM::class.java).redirectEvents.observe(this) {
            if (it.type() != 2) return@observe
            viewModel.handleContainerEvent(it)
        }
    }

    private fun trackEvent(eventName: String) {
        // Every report puts the same fixed prefix in front of the event name.
        EffectTracker.report(StringDecoder.decode("", "") + eventName)
    }

    /**
     * The spinner stops when EventBus code 20019 arrives, not when this call returns.
     */
    private fun onRefresh() {
        viewModel.refresh()
    }
}
