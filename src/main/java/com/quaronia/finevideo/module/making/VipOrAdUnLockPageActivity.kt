/*
 * Runs an unlock page that lets the user go on either by watching a rewarded ad or by buying VIP,
 * and it reports success back to its caller with RESULT_OK and an intent built by the view model.
 * The intent extras are parsed by VipOrAdUnLockPageVM, and an ad load starts right away. Click
 * handlers then either show the ad or open VipActivity, using request code 1041 both to launch
 * this page and to get the VIP result back. An AdStateHolder is written by the ad listener
 * callbacks and read by showRewardAd and tryFinishAfterAd. The close callback decides whether to
 * finish with success or load a fresh ad. While the ad plays, tips are shown through TipManager
 * under keys built from this class's simple name.
 */
package com.quaronia.finevideo.module.making

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipOrAdUnlockPageBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.making.vm.VipOrAdUnLockPageVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdAnalytics
import unnamed.AdError
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.AppEventBus
import unnamed.CacheConfig
import unnamed.DensityUtils
import unnamed.EventMessage
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory

/**
 * Pairs the view binding for the unlock layout with VipOrAdUnLockPageVM, which holds the parsed
 * intent data, pageTag and fromPage.
 */
class VipOrAdUnLockPageActivity :
    BaseVBActivity<ActivityVipOrAdUnlockPageBinding, VipOrAdUnLockPageVM>() {

    companion object {
        /**
         * Launches the page for a video, putting the detail object, the constant 8 and an optional
         * track info into the intent. It starts for result with 1041, so the caller must check
         * that code to see the unlock outcome.
         */
        fun startForVideo(
            activity: FragmentActivity,
            videoDetail: VideoDetailResponse,
            trackInfo: VideoEffectTrackInfo?
        ) {
            activity.startActivityForResult(
                Intent().apply {
                    putExtra(StringDecoder.decode("", ""), videoDetail)
                    putExtra(StringDecoder.decode("", ""), 8)
                    trackInfo?.let {
                        putExtra(StringDecoder.decode("", ""), it)
                    }
                    setClass(activity, VipOrAdUnLockPageActivity::class.java)
                },
                1041
            )
        }

        /**
         * Launches the page for a source given by id and type instead of a video detail object,
         * with the same optional track info and request code 1041.
         */
        fun startForSource(
            activity: FragmentActivity,
            originId: String,
            originType: Int,
            trackInfo: VideoEffectTrackInfo?
        ) {
            activity.startActivityForResult(
                Intent().apply {
                    putExtra(StringDecoder.decode("", ""), originId)
                    putExtra(StringDecoder.decode("", ""), originType)
                    trackInfo?.let {
                        putExtra(StringDecoder.decode("", ""), it)
                    }
                    setClass(activity, VipOrAdUnLockPageActivity::class.java)
                },
                1041
            )
        }
    }

    /**
     * The holder is never replaced, so flags such as isSkipped stay set across reloads while
     * loadAd only resets its state field.
     */
    private var adState = AdStateHolder()
    /**
     * Stays null until the first loadAd, and each later loadAd replaces it with a new loader.
     */
    private var adLoader: AdLoader2? = null

    /**
     * Starting the load here gives the ad time to reach LOADED before the user taps the watch
     * button.
     */
    override fun initData() {
        viewModel.parseIntent(intent)
        loadAd()
    }

    override fun initView() {
        binding.tvBtnWatchAd.apply {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.mipmap.ic_vip_or_ad_unlock_page_watch_ad),
                null,
                null,
                null
            )
            compoundDrawablePadding = DensityUtils.dp2px(5, context)
        }
        AppEventBus.getDefault().post(EventMessage<Any>(20001))
        binding.flBtnWatchAd.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            showRewardAd()
        }
        binding.tvBtnBuyVip.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            // Chooses the VIP launcher by the extra's runtime type, so a missing or
            // non-VideoDetailResponse extra falls to the from-type branch.
            when (val videoDetail =
                intent.getSerializableExtra(StringDecoder.decode("", ""))) {
                is VideoDetailResponse -> {
                    // Passing 1041 routes the purchase result back to onActivityResult below.
                    VipActivity.startFromVideoDetail(
                        this,
                        videoDetail,
                        1041,
                        "",
                        ""
                    )
                }

                else -> {
                    VipActivity.startWithFromType(
                        this,
                        "",
                        "",
                        1041,
                        viewModel.fromPage
                    )
                }
            }
        }
        binding.ivBtnBack.setOnClickListener {
            viewModel.reportEvent(StringDecoder.decode("", ""))
            finish()
        }
        // When the cached flag is set, the tips text is hidden and the top decoration gets a 90dp
        // bottom margin, with its other margins set to zero.
        if (CacheConfig.getBoolean(StringDecoder.decode("", ""))) {
            binding.tvMakingTips.visibility = View.GONE
            binding.ivDecorTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(0, 0, 0, DensityUtils.dp2px(90, this@VipOrAdUnLockPageActivity))
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Only a successful VIP result with code 1041 finishes the page here. The result intent is
     * built with (false, true), while the ad path in tryFinishAfterAd uses
     * buildResultIntent(true).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1041 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, viewModel.buildResultIntent(false, true))
            finish()
        }
    }

    /**
     * Tries the cases in order: LOADED shows the ad, either failed state reloads, a loader that
     * reports ready triggers a fresh load, and anything else only shows a wait toast. For example,
     * a tap while the state is still LOADING and the loader is not ready reaches only the final
     * toast and tracking call.
     */
    private fun showRewardAd() {
        adLoader?.cancel()
        if (adState.state == AdState.LOADED) {
            adLoader?.show(this)
            AdAnalytics.track(viewModel.pageTag, StringDecoder.decode("", ""))
            return
        }
        if (adState.state == AdState.LOAD_FAILED || adState.state == AdState.SHOW_FAILED) {
            ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
            AdAnalytics.trackError(
                viewModel.pageTag,
                StringDecoder.decode("", "") + adState.state + StringDecoder.decode("", "")
            )
            reloadAd()
            return
        }
        // Reached only when the state is neither LOADED nor failed. A ready loader in that case is
        // replaced by a new load instead of being shown.
        if (adLoader?.isReady() == true) {
            ToastUtils.showShort(getString(R.string.loading_plz_wait))
            loadAd()
            return
        }
        ToastUtils.showShort(getString(R.string.loading_plz_wait))
        AdAnalytics.track(
            viewModel.pageTag,
            StringDecoder.decode("", "") + adState.state
        )
    }
    /**
     * Called from onAdClosed right after the state becomes CLOSED. The page finishes with success
     * only when the holder reports a reward and its closed flag is false; otherwise the user is
     * told and another ad is loaded.
     */
    private fun tryFinishAfterAd() {
        if (adState.isRewarded && !adState.isClosed) {
            setResult(RESULT_OK, viewModel.buildResultIntent(true))
            finish()
            return
        }
        // Posting to the root view's queue shows the toast after the current callback returns.
        binding.root.post {
            showAdNotFinishedToast()
        }
        reloadAd()
    }

    override fun onPageShow() {
        super.onPageShow()
        viewModel.reportEvent(StringDecoder.decode("", ""))
    }


    /**
     * Moves the state through PREPARING, INITIALIZED and then LOADING around the load call, and
     * builds a new listener each time, so every callback writes into the shared adState.
     */
    private fun loadAd() {
        adState.state = AdState.PREPARING
        adLoader = AdLoader2(
            this,
            AdRequest(StringDecoder.decode("", "")),
            AdRequestConfig(),
            object : AdEventListener {
                // Showing the ad brings up both the side and center tips; the later callbacks
                // remove them by passing true.
                override fun onAdShowed() {
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "")
                    )
                    adState.state = AdState.SHOWED
                    showAdSideTip()
                    showAdCenterTip()
                }

                // A show error removes the tips but leaves the state unchanged.
                override fun onAdShowError(error: AdError?) {
                    showAdSideTip(true)
                    showAdCenterTip(true)
                }

                // The state is set to CLOSED before tryFinishAfterAd runs, and that call then
                // decides the page's outcome.
                override fun onAdClosed() {
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "")
                    )
                    adState.state = AdState.CLOSED
                    showAdSideTip(true)
                    showAdCenterTip(true)
                    tryFinishAfterAd()
                }

                override fun onAdFailed(message: String?) {
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "") + message
                    )
                    adState.state = AdState.LOAD_FAILED
                }

                override fun onAdLoaded() {
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "")
                    )
                    adState.state = AdState.LOADED
                }

                override fun onAdShowFailed() {
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "")
                    )
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adState.state =
                        AdState.SHOW_FAILED
                }

                // Completion and reward callbacks both set VIDEO_FINISHED and remove the tips.
                override fun onVideoComplete() {
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "")
                    )
                    adState.state =
                        AdState.VIDEO_FINISHED
                    showAdSideTip(true)
                    showAdCenterTip(true)
                }

                override fun onUserEarnedReward() {
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "")
                    )
                    adState.state =
                        AdState.VIDEO_FINISHED
                    showAdSideTip(true)
                    showAdCenterTip(true)
                }

                override fun onSkippedVideo() {
                    adState.isSkipped = true
                    AdAnalytics.track(
                        viewModel.pageTag,
                        StringDecoder.decode("", "")
                    )
                }

            }
        )
        adState.state = AdState.INITIALIZED
        adLoader?.load()
        adState.state = AdState.LOADING
    }
    /**
     * Releases the current loader first, and a new load starts only when the released loader no
     * longer reports ready.
     */
    private fun reloadAd() {
        AdAnalytics.track(viewModel.pageTag, StringDecoder.decode("", ""))
        adLoader?.release()
        if (adLoader?.isReady() != true) {
            loadAd()
            AdAnalytics.track(viewModel.pageTag, StringDecoder.decode("", ""))
        }
    }
    /**
     * Runs in lifecycleScope so the coroutine is cancelled with the activity. A shown tip is
     * removed after 5000 ms, or earlier by a call with true under the same key.
     */
    private fun showAdCenterTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipKey = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tipKey)
            } else {
                val layoutParams =
                    TipViewFactory.createLayoutParams(this@VipOrAdUnLockPageActivity)
                // The inflater comes from whichever activity is on top, not necessarily this one.
                val view = TipViewFactory.createView(
                    LayoutInflater.from(ActivityUtils.getTopActivity()),
                    StringDecoder.decode("", "")
                )
                TipManager.showTip(tipKey, view, layoutParams)
                delay(5000)
                TipManager.removeTip(tipKey)
            }
        }
    }

    /**
     * Unlike the center tip, the side tip has no timed removal and stays until a call with true
     * removes it.
     */
    private fun showAdSideTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipKey = this@VipOrAdUnLockPageActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tipKey)
            } else {
                TipManager.showSideTip(
                    StringDecoder.decode("", ""),
                    tipKey,
                )
            }
        }
    }
    /**
     * Shown when the ad closes without the rewarded condition being met.
     */
    private fun showAdNotFinishedToast() {
        ToastUtils.showShort(
            getString(R.string.ad_has_not_watch_finished_cannot_use)
        )
    }
}
