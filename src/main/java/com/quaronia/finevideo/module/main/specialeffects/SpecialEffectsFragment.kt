/*
 * Drives the special effects tab. When the fragment first becomes visible, it wires
 * pull-to-refresh to the view model and observes effectsLiveData. Each result fills a horizontal
 * topic row and rebuilds a pager of VideoListFragment pages, with a tab strip bound to that pager.
 * A second observer follows VIP state to show or hide the upgrade animation. Topic taps go through
 * onTopicClick, then either open the category screen or call openEffectPage, which chooses between
 * the preview and category activities. Every user action ends in trackEvent, which prefixes a
 * decoded string before handing the name to EffectTracker.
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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectsBinding
import com.quaronia.finevideo.http.bean.HomeListInfo
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectsVM
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout

import io.reactivex.disposables.CompositeDisposable

import unnamed.AdConfig
import unnamed.ChannelConfig
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.StringUtils3

/**
 * 特效页面
 */
class SpecialEffectsFragment : BaseVBFragment<FragmentSpecialEffectsBinding, SpecialEffectsVM>(),
    SpecialEffectsTopicAdapter.OnTopicClickListener, View.OnClickListener {

    /**
     * Built on first access in onFirstUserVisible. It starts with an empty list and takes this
     * fragment as its click listener, so topic taps arrive in onTopicClick.
     */
    private val topicAdapter by lazy {
        SpecialEffectsTopicAdapter(ArrayList(), this)
    }

    //创建适配器，用于给ViewPager加载fragment内容
    private var pagerAdapter: FragmentPagerAdapter? = null

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment never reads any arguments.
         */
        fun newInstance(): SpecialEffectsFragment {
            val args = Bundle()
            return SpecialEffectsFragment().apply { arguments = args }
        }
    }

    /**
     * The container is not passed to inflate, so the binding's root is inflated without a parent.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialEffectsBinding {
        return FragmentSpecialEffectsBinding.inflate(inflater)
    }

    /**
     * All listeners and observers are registered here, from the base class's first-visibility
     * callback, rather than at view creation.
     */
    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        binding.apply {
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                // Sets loading first; the effectsLiveData observer clears it once the fetch emits.
                viewModel.setLoading(true)
                viewModel.getSpecialEffectsInfo()
            }

            lavUpdateVip.setOnClickListener(this@SpecialEffectsFragment)
            // Visible only when both checks fail: a user who is neither eligible nor VIP sees it,
            // while a VIP sees nothing.
            lavUpdateVip.isVisible =
                !ChannelConfig.instance.isEligibleUser() && !AdConfig.instance.isVipUser()

            // 顶部运营位
            rvSpecialEffectsTopic.adapter = topicAdapter
            rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Every item gets a 13dp left inset, the first item included, so the row
                    // starts 13dp in from the edge.
                    outRect.left = SizeUtils.dp2px(13f)
                }
            })

            // 数据加载完成的观察回调，处理加载数据的结果
            viewModel.effectsLiveData.observe(this@SpecialEffectsFragment) {
                // Runs on every emission, even null or empty ones, so the refresh spinner always
                // stops.
                refreshLayout.finishRefresh()
                // 顶部运营楼层
                if (it?.activityList?.isNotEmpty() == true) {
                    topicAdapter.setNewData(it.activityList)
                    rvSpecialEffectsTopic.isVisible = true

                } else {
                    rvSpecialEffectsTopic.isVisible = false
                }

                val bannerBean: MutableList<HomeListInfo.ClassifyListBean>? = it?.classifyList

                if (it?.classifyList?.isNotEmpty() == true) {
                    // Keeps every page but the current one alive. For example, 5 classify entries
                    // give a limit of 4, so no page is destroyed while swiping.
                    binding.vpVideoList.offscreenPageLimit = bannerBean!!.size - 1
                    // A new adapter is built on each emission and replaces the previous one on the
                    // pager.
                    pagerAdapter =
                        FragmentPagerAdapter(childFragmentManager).apply {
                            // Entries with an empty name get no page, but index is the position in
                            // the full list. If the second entry has no name, the pages receive 0
                            // and 2. Only index 0 gets the first-load flag, and only while
                            // isFirstLoad() is true.
                            bannerBean?.forEachIndexed { index, homeClassifyListBean ->
                                if (StringUtils3.isNotEmpty(homeClassifyListBean.name)) {
                                    addFragment(
                                        VideoListFragment.newInstance(
                                            index,
                                            homeClassifyListBean.id.toString(),
                                            homeClassifyListBean.name,
                                            homeClassifyListBean.type,
                                            index == 0 && viewModel.isFirstLoad()
                                        ),
                                        homeClassifyListBean.name
                                    )
                                }
                            }

                        }
                    binding.vpVideoList.adapter = pagerAdapter

                    //关于TabLayout的一些配置
                    binding.tabLayout.apply {
                        setIsSelectedBold(true)
                        setTabTextSize(14F)
                        // The tab titles come from the full classify list, not from the filtered
                        // pages.
                        setClassifyListBeans(bannerBean)
                        setNeedRedPointStyle(true)
                        setmTabSelectedTextSize(17F)
                        setTextSelectedColor(Color.parseColor(StringDecoder.decode("", "")))
                        setupTabs()

                        // Selection styling is applied here: a selected title becomes 18sp, bold
                        // and textColor_33, and its title text is tracked. An unselected title
                        // goes back to 14sp, normal weight and textColor_66.
                        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.TabItem?) {
                                if (tab != null) {
                                    val customView = tab.customView

                                    if (customView != null) {
                                        val tvTitle = customView.findViewById<TextView>(R.id.tv_tab_title)
                                        tvTitle?.run {
                                            setTextColor(ContextCompat.getColor(supportActivity, R.color.textColor_33))
                                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                            trackEvent(tvTitle.text.toString())
                                        }
                                    }
                                }
                            }

                            override fun onTabUnselected(tab: TabLayout.TabItem?) {
                                if (tab != null) {
                                    val customView = tab.customView

                                    if (customView != null) {
                                        val tvTitle = customView.findViewById<TextView>(R.id.tv_tab_title)
                                        tvTitle?.run {
                                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                                            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                            setTextColor(ContextCompat.getColor(supportActivity, R.color.textColor_66))
                                        }
                                    }
                                }
                            }

                            override fun onTabReselected(tab: TabLayout.TabItem?) {
                            }
                        })

                        // Called last, after the tab styles and listener are set, to bind the tabs
                        // to the pager that was just filled.
                        setupWithViewPager(binding.vpVideoList)
                    }

                }
                // Pairs with setLoading(true) in the refresh listener and runs whether or not any
                // classify data arrived.
                viewModel.setLoading(false)
            }

            AdConfig.instance.getVipLiveData().observe(this@SpecialEffectsFragment) {
                // Eligible users are skipped entirely, so the visibility set above stays in place
                // for them.
                if (ChannelConfig.instance.isEligibleUser()) {
                    return@observe
                }
                // A true value means VIP: the animation is stopped and the button hidden. A false
                // value shows it again.
                if (it) {
                    lavUpdateVip.cancelAnimation()
                    lavUpdateVip.isVisible = false
                } else {
                    lavUpdateVip.isVisible = true
                }
            }
        }

        // Records the page show on each call of onFirstUserVisible.
        EffectTracker.instance.trackPageShow(StringDecoder.decode("", ""))
    }

    /**
     * Only two redirect types act. Type 4 opens the category screen with redirectUrl. Type 10
     * parses redirectUrl as an effect type. Any other type does nothing, and an empty redirectUrl
     * returns before either check.
     */
    override fun onTopicClick(config: SpecialEffectTopBannerConfig) {
        if (StringUtils3.isEmpty(config.redirectUrl)) {
            return
        }
        // 跳转分类页面
        if (config?.redirectType == 4) {
            val bundle = Intent()
            bundle.putExtra(StringDecoder.decode("", ""), config.redirectUrl)
            bundle.putExtra(StringDecoder.decode("", ""), true)
            // If the host activity is gone, nothing starts, but the event below is still tracked.
            mHostActivity?.let {
                bundle.setClass(it, VideoCategoryActivity::class.java)
                it.startActivity(bundle)
            }
            trackEvent(config.adName)
        }

        if (config?.redirectType == 10) {
            // 这里填的是新的接口的类型
            val type = try {
                config.redirectUrl.toInt()
            } catch (_: Exception) {
                return
            }
            openEffectPage(type, config.lockType)
        }
    }

    /**
     * Type 8 is handled apart. Eligible users get the preview with fixed indexes 2 and 0. Others
     * get the category screen with decoded extras. Every other type opens the preview directly
     * with the given type and needVip, and is tracked under the action name for that type.
     */
    fun openEffectPage(type: Int, needVip: Int) {
        if (type == 8) {
            if (ChannelConfig.instance.isEligibleUser()) {
                AIEffectPreviewActivity.startWithIndexes(requireContext(), 2, 0)
                trackEvent(StringDecoder.decode("", ""))
            } else {
                val bundle = Intent()
                bundle.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                bundle.putExtra(StringDecoder.decode("", ""), true)
                bundle.putExtra(StringDecoder.decode("", ""), true)
                mHostActivity?.let {
                    bundle.setClass(it, VideoCategoryActivity::class.java)
                    it.startActivity(bundle)
                }
                trackEvent(StringDecoder.decode("", ""))
            }
        } else {
            AIEffectPreviewActivity.startWithIndexes(requireContext(), type, needVip)
            trackEvent(AIEffectCommonViewModel.getActionName(type))
        }
    }

    override fun onClick(v: View?) {
        // Only the upgrade animation's id is handled; any other view, or a null one, is ignored.
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.start(
                    requireActivity(),
                    null,
                    1009,
                    entrance = StringDecoder.decode("", "")
                )
                // The VIP click is tracked only when current track info exists. The trackEvent
                // call below runs either way.
                EffectTracker.instance.currentTrackInfo()?.run {
                    EffectTracker.instance.trackVipClick(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        this
                    )
                }
                trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Cleared in onDestroy. clear() disposes everything held but leaves the container reusable.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun trackEvent(event: String) {
        // Every event name is prefixed with the same decoded string before it reaches the tracker.
        EffectTracker.instance.track(StringDecoder.decode("", "") + event)
    }
}
