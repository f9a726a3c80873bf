/*
 * Shows a swipeable banner of sample videos and sends the chosen one to
 * ImageMattingDetailActivity. launch packs four strings into the intent, and initData moves them
 * into ImageMattingGuideVM, sets up the banner and its listeners, then asks the view model to load
 * videos. initListener collects the videoList flow, which refills the banner and centres it. Each
 * page change updates the adapter's selected index and the view model's current video. A page tap
 * or the make button runs openDetail, which stores tracking info before it starts the detail
 * screen.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingGuideBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.gudie.adapter.MattingAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.view.MattingGuideIndicator
import com.quaronia.finevideo.module.main.image_matting.gudie.vm.ImageMattingGuideVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.launch
import unnamed.EffectTracker
import unnamed.StringDecoder

/**
 * 实现页面切换预览效果
 */
class ImageMattingGuideActivity : BaseVBActivity<ActivityImageMattingGuideBinding,
        ImageMattingGuideVM>() {

    companion object {
        @JvmField
        val EXTRA_FIRST: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_SECOND: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_THIRD: String = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_FOURTH: String = StringDecoder.decode("", "")

        fun launch(
            context: Context,
            first: String,
            second: String,
            third: String,
            fourth: String,
        ) {
            val activity = Intent(context, ImageMattingGuideActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), first)
                putExtra(StringDecoder.decode("", ""), second)
                putExtra(StringDecoder.decode("", ""), third)
                putExtra(StringDecoder.decode("", ""), fourth)
            }
            context.startActivity(activity)
        }
    }

    /**
     * One adapter serves the banner for the activity's lifetime, and onPageSelected passes it the
     * selected position.
     */
    private val adapter = MattingAdapter()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.image_matting_guide_bg)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initData() {
        // Missing extras become empty strings, so the view model setters never receive null.
        getViewModel().setFirstExtra(intent.getStringExtra(EXTRA_FIRST) ?: "")
        getViewModel().setSecondExtra(intent.getStringExtra(EXTRA_SECOND) ?: "")
        getViewModel().setThirdExtra(intent.getStringExtra(EXTRA_THIRD) ?: "")
        getViewModel().setFourthExtra(intent.getStringExtra(EXTRA_FOURTH) ?: "")
        // Starts page tracking, which the back button's trackPageEnd closes.
        EffectTracker.trackPageStart(StringDecoder.decode("", ""), "")

        // 初始化Banner
        val indicator = MattingGuideIndicator(this)
        // Autoplay is off, so pages move only when the user swipes or code scrolls. create() runs
        // last, after the adapter and indicator are set.
        getBinding().banner
            .setAutoPlay(false)
            .registerLifecycleObserver(lifecycle) // 支持生命周期感知
            .setIndicatorView(indicator) // 设置自定义指示器
            .setAdapter(adapter)
            .create()

        // 设置点击监听
        getBinding().banner.setOnPageClickListener { _, _ ->
            openDetail()
        }

        // 设置页面滚动监听，更新 ViewModel 中的当前视频
        getBinding().banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the adapter's selected index and the view model's current video on the page
            // now shown.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter.setSelectedIndex(position)
                getViewModel().updateCurrentVideo(getCurrentVideo())
            }
        })

        getBinding().tvMake.setOnClickListener {
            openDetail()
        }

        getBinding().ivBack.setOnClickListener {
            EffectTracker.trackPageEnd(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                null
            )
            finish()
        }

        // Results come back through videoList, which initListener collects.
        getViewModel().loadVideos(getViewModel().currentIndex())
    }

    /**
     * Reads the live list at the banner's current position. The list must not be empty and
     * currentItem must fall inside it, or the lookup throws.
     */
    private fun getCurrentVideo(): VideoItem {
        val currentItem = getBinding().banner.currentItem
        return getViewModel().videoList.value[currentItem]
    }

    /**
     * Opens the detail screen for the current page. If that item has no id, the next item is used,
     * wrapping to the first. Example: with 3 items and index 2 selected, next is 3, which is not
     * below size 3, so index 0 is chosen.
     */
    private fun openDetail() {
        val chooseVideo = getCurrentVideo()
        val video = if (chooseVideo.id == null) {
            // 没有 id 时改用下一项，越界则回到第一项
            val index = getViewModel().videoList.value.indexOf(chooseVideo)
            val next = index + 1
            val t = getViewModel().videoList.value[if (next >= getViewModel().videoList.value.size) 0 else next]
            t
        } else {
            chooseVideo
        }


        // Tracking info is stored before the launch so that trackEvent below can read it back with
        // getTrackInfo.
        EffectTracker.setTrackInfo(
            VideoEffectTrackInfo(
                videoEffectStatus = video.lockType,
                operateLocation = StringDecoder.decode("", ""),
                topTabName = getViewModel().pageName(),
                effectName = video.name ?: "",
                topTabStatusEffect = "${getViewModel().pageName()}-${video.name}",
                recipeId = video.id ?: "",
            )
        )
        // Slot names do not match their values: resultPath takes materialId, base64Data the video
        // id, and templatePath the current index as text. The cover, video, UI-JSON and extra-JSON
        // URLs go into categoryId, classId, source and action.
        ImageMattingDetailActivity.startWithAllParams(
            activity = this,
            resultPath = getViewModel().materialId(),
            base64Data = video.id,
            templatePath = getViewModel().currentIndex().toString(),
            categoryId = video.coverUrl,
            classId = video.videoUrl,
            source = video.uiJsonUrl,
            action = video.extraJsonUrl,
            tabId = StringDecoder.decode("", "")
        )
        EffectTracker.trackEvent(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            null,
            null,
            EffectTracker.getTrackInfo()
        )

    }

    /**
     * 滑动到指定位置
     */
    private fun scrollToPosition(position: Int) {
        getBinding().banner.setCurrentItem(position, false)
    }

    override fun initListener() {
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            launch {
                getViewModel().videoList.collect { list ->
                    getBinding().banner.refreshData(list)
                    if (list.isNotEmpty()) {
                        // Picks the lower middle for even sizes: 5 items give (5-1)/2 = 2, 4 items
                        // give 1, and one item gives 0.
                        val middleIndex = (list.size - 1) / 2
                        // Posted to the banner's message queue, so the jump runs after refreshData
                        // has returned.
                        getBinding().banner.post {
                            scrollToPosition(middleIndex)
                        }
                        getViewModel().updateCurrentVideo(getCurrentVideo())
                    }
                }
            }
        }
    }

    override fun clickBack() {
        // Routes back presses through the back button's listener, so page-end tracking and finish
        // happen the same way.
        getBinding().ivBack.callOnClick()
    }

    /**
     * Maps view ids to views that were already found, and clearViewCache empties it.
     */
    private var viewCache=  mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(targetViewId: Int): View? {
        // A miss falls back to findViewById and stores only non-null results, so an absent id is
        // searched again on each call.
        return viewCache[targetViewId] ?: findViewById<View>(targetViewId)?.also {
            viewCache[targetViewId] = it
        }
    }

}
