/*
 * Shows a horizontally swipeable pager with one detail fragment per template item passed in the
 * launch intent, and keeps the toolbar title, a looping "next" animation and two neighbour pages
 * in step with the selected page. Page changes fill previousTemplateId and nextTemplateId, then
 * either bind cached details or ask the view model to load them. The view model's single live data
 * stream carries every response, and the observer sorts each response into the previous, next or
 * current slot by comparing template ids. Responses are cached by page index so that revisiting a
 * neighbour needs no new request. A main-looper handler plays the next-button animation six
 * seconds after the page or its data changes.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.LongSparseArray
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceDetailActivityVM
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.CacheConfig
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * All mutable fields are read and written from main-thread callbacks: page listener, live data
 * observer and a main-looper handler.
 */
class FuseFaceDetailActivity : BaseVBActivity<ActivityFuseFaceDetailBinding, FuseFaceDetailActivityVM>() {
    // 分页适配器
    private var pagerAdapter: FragmentPagerAdapter? = null
    // 当前显示的视频索引
    private var currentIndex = 0
    // 当前视频详情数据
    private var currentResponse: VideoDetailResponse? = null
    // 当前视频模板id
    private var currentTemplateId: String? = null
    // 预加载的上一个视频详情
    private var previousResponse: VideoDetailResponse? = null
    // 预加载的上一个视频模板id
    private var previousTemplateId: String? = null
    // 预加载的下一个视频详情
    private var nextResponse: VideoDetailResponse? = null
    // 预加载的下一个视频模板id
    private var nextTemplateId: String? = null
    // 页面来源
    private var fromPage: String? = null
    /**
     * Passed unchanged to every fragment's newInstance, with -1 when the extra is absent.
     */
    private var fromType: Int = -1
    // 是否已展示过手势引导动画
    private var guideShown: Boolean = false
    // 播放"下一个"提示动画的消息类型
    private var autoPlayWhat = 1000

    /**
     * Makes the status bar transparent with dark icons, so initData shifts the toolbar down with
     * adjustViewForStatusBar.
     */
    override fun initImmersion() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    // 模板列表
    private var templateItems: ArrayList<VideoTemplateItem> = ArrayList()

    // 缓存已加载的页面数据，key为索引，value为VideoDetailResponse
    private val responseCache = LongSparseArray<VideoDetailResponse>()

    /**
     * Reads the start index, type, source page and template list from the intent, and builds the
     * pager only when the list is valid; otherwise it only shows an error toast.
     */
    override fun initData() {
        // 获取数据
        currentIndex = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        fromType = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        fromPage = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val list = intent.getSerializableExtra(StringDecoder.decode("", ""))
        // A missing extra is null and fails the type test. A -1 index or an index equal to the
        // size is rejected too; for example, index 5 with 5 items is rejected.
        if (list is ArrayList<*> && list.isNotEmpty() && currentIndex >= 0 && currentIndex < list.size) {
            // The element type is not checked, so a list holding other objects fails with
            // ClassCastException on the first item access.
            @Suppress("UNCHECKED_CAST")
            templateItems = list as ArrayList<VideoTemplateItem>
            // 初始化标题
            val title = templateItems[currentIndex].templateName
            currentTemplateId = templateItems[currentIndex].templateId
            setToolbarTitle(title)
            // 调整toolbar位置
            ViewUtils.adjustViewForStatusBar(this, binding.tbToolbar, false)
            // 初始化ViewPager适配器
            pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
            // One fragment per item, created up front with its position and template id but null
            // details, so every page exists before any data arrives.
            templateItems.forEachIndexed { index, item ->
                pagerAdapter?.addFragment(FuseFaceDetailFragment.newInstance(fromPage, fromType, index).apply {
                    setTemplate(item.templateId, null)
                }, item.templateName ?: "")
            }
            with(binding.vpTemplateDetail) {
                // Keeps up to three pages on each side alive; pages further away may be detached,
                // which the isAdded checks later allow for.
                offscreenPageLimit = 3
                adapter = pagerAdapter
                overScrollMode = View.OVER_SCROLL_NEVER
                // atLast is set when the last page is selected, and idleAtLast when scrolling
                // settles there; the end-of-list toast needs both.
                setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    private var atLast = false

                    private var idleAtLast = false

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // A drag on the settled last page reports that position with zero offset.
                        // For example, with 4 items: select 3, settle, drag again, and the toast
                        // fires.
                        if (position >= templateItems.size - 1 && positionOffset == 0f && atLast && idleAtLast) {
                            ToastUtils.show(StringDecoder.decode("", ""), this@FuseFaceDetailActivity)
                            // Cleared so the toast shows once per selection of the last page.
                            atLast = false
                        }
                    }

                    // Updates title, index and next button, then prepares the pages on either side
                    // of i.
                    override fun onPageSelected(i: Int) {
                        atLast = i == templateItems.size - 1
                        // atLast is computed before this bounds check, so it is still updated for
                        // an out-of-range index.
                        if (i < 0 || i >= templateItems.size) return
                        val title = templateItems[i].templateName
                        currentTemplateId = templateItems[i].templateId
                        currentIndex = i
                        setToolbarTitle(title)
                        // 读取当前页缓存数据
                        val response = responseCache[currentIndex.toLong()]
                        // 更新右下角下一个按钮
                        if (currentIndex < templateItems.size - 1) {
                            // The button appears only when a later page exists.
                            with(binding.lavNextTemplate) {
                                visibility = View.VISIBLE
                                setImageAssetsFolder(StringDecoder.decode("", ""))
                                setAnimation(StringDecoder.decode("", ""))
                                // 无限循环
                                repeatCount = -1
                            }
                            // Removing first leaves at most one pending play message, so fast
                            // swiping restarts the 6000 ms delay instead of stacking plays.
                            this@FuseFaceDetailActivity.handler.removeMessages(autoPlayWhat)
                            this@FuseFaceDetailActivity.handler.sendEmptyMessageDelayed(autoPlayWhat, 6000L)
                        } else {
                            // On the last page the button is hidden and any pending play is
                            // cancelled.
                            binding.lavNextTemplate.visibility = View.INVISIBLE
                            this@FuseFaceDetailActivity.handler.removeMessages(autoPlayWhat)
                        }
                        // 预加载上一个
                        with(i - 1) {
                            // A cached neighbour is bound at once; otherwise a request is sent,
                            // and its response returns through the observer matched by
                            // previousTemplateId.
                            if (this >= 0) {
                                previousTemplateId = templateItems[this].templateId
                                getCachedResponse(this)?.also {
                                    previousResponse = it
                                    // 将数据设置到Fragment
                                    bindPreviousPage(it)
                                } ?: run {
                                    // No request is made when the neighbour's id is empty.
                                    if (StringUtils.isNotEmpty(previousTemplateId))
                                        viewModel.loadVideoDetail(previousTemplateId!!)
                                }
                            } else {
                                // Clearing the id at the first page means a late response can no
                                // longer match a previous slot.
                                previousTemplateId = null
                                previousResponse = null
                            }
                        }
                        // 预加载下一个
                        with(i + 1) {
                            // Mirror of the previous-page logic for i + 1; at the last page the
                            // next slot is cleared.
                            if (this < templateItems.size) {
                                // 记录下一个模板id
                                nextTemplateId = templateItems[this].templateId
                                getCachedResponse(this)?.also {
                                    nextResponse = it
                                    // 将数据设置到Fragment
                                    bindNextPage(it)
                                } ?: run {
                                    if (StringUtils.isNotEmpty(nextTemplateId))
                                        viewModel.loadVideoDetail(nextTemplateId!!)
                                }
                            } else {
                                nextTemplateId = null
                                nextResponse = null
                            }
                        }
                    }

                    // idleAtLast is refreshed only when motion stops, so a page passed mid-fling
                    // does not count as settled.
                    override fun onPageScrollStateChanged(state: Int) {
                        if (state == ViewPager.SCROLL_STATE_IDLE) {
                            idleAtLast = currentIndex == templateItems.size - 1
                        }
                    }
                })
                currentItem = currentIndex
            }
        } else {
            // Posted so the toast runs after the current setup pass instead of inside it.
            binding.root.post {
                ToastUtils.show(getString(R.string.toast_template_error), this)
            }
        }
    }

    /**
     * Sets the toolbar back button to finish, and routes each loaded detail to the matching page.
     */
    override fun initView() {
        setSupportActionBar(binding.tbToolbar)
        binding.tbToolbar.setNavigationOnClickListener {
            finish()
        }
        // 监听视频详情数据变化
        viewModel.getVideoDetailLiveData().observe(this@FuseFaceDetailActivity) { data ->
            val templateId = data.videoTemplateId
            // 区分当前数据属于哪个请求
            if (templateId == previousTemplateId) {
                // The previous slot is checked first, so a template id used by both neighbours
                // goes to the previous page only.
                previousResponse = data
                previousTemplateId = data.videoTemplateId
                // 将数据设置到Fragment
                bindPreviousPage(data)
                // Returning here keeps a neighbour's response from also updating the current page.
                return@observe
            }
            if (templateId == nextTemplateId) {
                nextResponse = data
                nextTemplateId = data.videoTemplateId
                // 将数据设置到Fragment
                bindNextPage(data)
                return@observe
            }
            // Drops responses for templates that are no longer neighbours or current, such as
            // requests that finish after fast swiping.
            if (templateId != currentTemplateId) return@observe
            // Current page path: replace the title with the response name (app name when empty),
            // cache the data and push it to the visible fragment.
            currentResponse = data
            currentTemplateId = data.videoTemplateId
            // 更新当前页面数据
            if (currentIndex in 0..templateItems.lastIndex) {
                // 更新标题
                setToolbarTitle(if (StringUtils.isEmpty(data.name)) getString(R.string.app_name) else data.name)
                // 缓存当前页面数据
                cacheResponse(currentIndex, data)
                // 使用Fragment的setTemplate函数同步数据
                (pagerAdapter?.getItem(currentIndex) as? FuseFaceDetailFragment)?.apply {
                    // A fragment that is detached or has no view is skipped, but its data is
                    // already cached, so a later neighbour preload for this index needs no
                    // request.
                    if (isAdded && isViewReady()) {
                        setTemplate(currentTemplateId, currentResponse)
                    }
                }
                // 更新右下角下一个按钮
                if (currentIndex < templateItems.size - 1) {
                    // Same button handling as onPageSelected; the arrival of data also restarts
                    // the six-second delay.
                    with(binding.lavNextTemplate) {
                        visibility = View.VISIBLE
                        setImageAssetsFolder(StringDecoder.decode("", ""))
                        setAnimation(StringDecoder.decode("", ""))
                        // 无限循环
                        repeatCount = -1
                    }
                    handler.removeMessages(autoPlayWhat)
                    handler.sendEmptyMessageDelayed(autoPlayWhat, 6000L)
                } else {
                    binding.lavNextTemplate.visibility = View.INVISIBLE
                    handler.removeMessages(autoPlayWhat)
                }
            }
        }
    }

    /**
     * 绑定下一个页面数据
     */
    private fun bindNextPage(data: VideoDetailResponse) {
        // Reads nextResponse and nextTemplateId instead of its argument, so callers assign those
        // fields before calling. The target index is currentIndex + 1.
        with(currentIndex + 1) {
            if (this < templateItems.size) {
                nextResponse?.also {
                    cacheResponse(this, it)
                    // 将数据设置到Fragment
                    (pagerAdapter?.getItem(this) as? FuseFaceDetailFragment)?.apply {
                        if (isAdded && isViewReady()) {
                            setTemplate(nextTemplateId, nextResponse)
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定上一个页面数据
     */
    private fun bindPreviousPage(data: VideoDetailResponse) {
        // Same as bindNextPage but for currentIndex - 1, using previousResponse and
        // previousTemplateId.
        with(currentIndex - 1) {
            if (this >= 0) {
                previousResponse?.also {
                    cacheResponse(this, it)
                    // 将数据设置到Fragment
                    (pagerAdapter?.getItem(this) as? FuseFaceDetailFragment)?.apply {
                        if (isAdded && isViewReady()) {
                            setTemplate(previousTemplateId, previousResponse)
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取缓存的页面数据
     */
    private fun getCachedResponse(index: Int): VideoDetailResponse? {
        // Keys are page positions widened to Long. A missing key gives null.
        val key = index.toLong()
        return if (responseCache.indexOfKey(key) >= 0) responseCache[key] else null
    }

    /**
     * Returns 3 for videoType 2 or 3 and 1 otherwise, including null data; for example, videoType
     * 3 gives 3.
     */
    private fun getLayoutType(data: VideoDetailResponse?) =
        if (isSpecialVideoType(data)) 3 else 1

    private fun isSpecialVideoType(data: VideoDetailResponse?) =
        (data?.videoType == 2 || data?.videoType == 3)

    /**
     * 缓存页面数据
     */
    private fun cacheResponse(index: Int, response: VideoDetailResponse) {
        // put replaces any entry at that index, so the newest response for a position wins.
        responseCache.put(index.toLong(), response)
    }

    /**
     * 设置toolbar标题
     */
    private fun setToolbarTitle(title: String) {
        // If the toolbar has no such view, the safe call leaves the title unchanged.
        binding.tbToolbar.findViewById<TextView>(com.high.texiao.R.id.tv_toolbar_title)?.text = title
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1026 with RESULT_OK is forwarded, to the current page's fragment, and the
        // data intent is replaced by null.
        if (requestCode == 1026 && resultCode == RESULT_OK) {
            pagerAdapter?.getItem(currentIndex)?.onActivityResult(requestCode, resultCode, null)
        }
    }

    /**
     * 显示手势引导动画
     */
    private fun showGuide() {
        // The stored flag defaults to true and is written false before the guide shows, so the
        // guide appears at most once across launches.
        if (CacheConfig.getBoolean(StringDecoder.decode("", ""), true)) {
            // A following page must exist; for example, with 3 items at index 2 nothing is shown.
            if (currentIndex < 0 || currentIndex >= templateItems.size - 1) return
            if (guideShown) return
            CacheConfig.putBoolean(StringDecoder.decode("", ""), false)
            with(binding) {
                flGuide.visibility = View.VISIBLE
                // Tapping the overlay stops the demo scroll and the animation, then hides the
                // overlay.
                flGuide.setOnClickListener {
                    vpTemplateDetail.cancelAutoScroll()
                    lavGuide.clearAnimation()
                    flGuide.visibility = View.GONE
                }
                with(lavGuide) {
                    setImageAssetsFolder(StringDecoder.decode("", ""))
                    setAnimation(StringDecoder.decode("", ""))
                    // Hides the overlay once the animation reaches its final frame.
                    addAnimatorUpdateListener { animator ->
                        if (animator.animatedFraction == 1f) {
                            flGuide.visibility = View.GONE
                        }
                    }
                    playAnimation()
                }
                // After 175 ms the pager moves to the next page to demonstrate the swipe.
                binding.root.postDelayed({
                    binding.vpTemplateDetail.scrollToNextPage()
                }, 175L)
            }
        }
    }

    /**
     * Handles only autoPlayWhat messages, each starting the next-button animation, which loops
     * because repeatCount is -1.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == autoPlayWhat) {
                playNextAnimation()
            }
        }
    }

    private fun playNextAnimation() {
        with(binding.lavNextTemplate) {
            playAnimation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed play so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null)
        // A tracking event is sent only when the tracker returns info.
        EffectTracker.getTrackInfo()?.also { info ->
            EffectTracker.trackEvent(StringDecoder.decode("", ""), info)
        }
    }
}
