/*
 * Shows a waiting screen while the view model produces a template result, and keeps the user busy
 * with a progress animation, rotating tips and two ad loaders. Two animated progress bars run on
 * their own clocks, separate from real progress. The tips text rotates on a 3-second timer.
 * LiveData observers react as results arrive: playing a video once a play auth is delivered,
 * showing a cover, and on success moving to the preview or completed screen. The video ad is
 * driven by adStateHolder, which its listener callbacks update and the speed-up button reads,
 * while adLoadPending lets a tap made during loading turn into a show once loading finishes.
 */
package com.quaronia.finevideo.module.making

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityTemplateMakingBinding
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.making.vm.TemplateMakingVM
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.ExitTemplateMakingDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.AdConfig
import unnamed.AdErrorInfo
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdPositionInfo
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.EffectTracker
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.MessageBus
import unnamed.ProgressCalc
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.ToastUtils2

/**
 * 描述：模板编辑页面（制作中）
 */
class TemplateMakingActivity :
    BaseVBActivity<ActivityTemplateMakingBinding, TemplateMakingVM>() {

    /**
     * Created on the first back press and then reused, so its view model flag and cancel callback
     * are fixed at that first creation.
     */
    private var exitDialog: ExitTemplateMakingDialog? = null
    /**
     * The interval runs until onDestroy disposes it; without that, it would keep writing to the
     * view after the screen is gone.
     */
    private var tipsTimer: Disposable? = null
    /**
     * Lazy, so the same instance is added on every play response; LifecycleRegistry ignores a
     * second add of an observer it already holds. The player is only paused, resumed and released
     * after a play response has arrived.
     */
    private val playerLifecycleObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> getBinding().videoView.release()
                Lifecycle.Event.ON_RESUME -> getBinding().videoView.resume()
                Lifecycle.Event.ON_PAUSE -> getBinding().videoView.pause()
                else -> {}
            }
        }
    }
    /**
     * Shown as soon as it loads, inside flAdContainer, and released in onDestroy.
     */
    private var interstitialAd: AdLoader2? = null

    /**
     * Shown only from showVideoAdOrWait, or from onAdLoaded when a tap is pending.
     */
    private var videoAd: AdLoader2? = null

    /**
     * Set when the speed-up button is tapped while a load is in flight; onAdLoaded clears it and
     * shows the ad once.
     */
    private var adLoadPending: Boolean = false

    private var progressAnimator: ValueAnimator? = null

    private var vipProgressAnimator: ValueAnimator? = null

    /**
     * Turns true on the first repeat of the VIP animator and is never reset, so secondary progress
     * stops updating after the first pass.
     */
    private var vipAnimationRepeating = false

    /**
     * Holds the latest video ad state written by the listener callbacks below; showVideoAdOrWait
     * picks its branch from it.
     */
    private var adStateHolder :AdStateHolder = AdStateHolder()

    /**
     * Any error or failure reports an event and hides the container; a load clears the container,
     * makes it visible and shows the ad in it immediately.
     */
    private fun loadInterstitialAd() {
        val adRequestConfig = AdRequestConfig().apply {
            container = getBinding().flAdContainer
        }
        interstitialAd = AdLoader2(this, AdPositionInfo(StringDecoder.decode("", "")), adRequestConfig, object : AdEventListener {
            override fun onAdError(error: AdErrorInfo?) {
                // The report text joins the error code and message; either one becomes the text
                // "null" when error is null.
                getViewModel().reportEvent(StringDecoder.decode("", ""), StringBuilder().apply {
                    append(StringDecoder.decode("", ""))
                    append(error?.code)
                    append(StringDecoder.decode("", ""))
                    append(error?.message)
                }.toString())
                getBinding().flAdContainer.isVisible = false
            }
            override fun onAdClosed() {
                getBinding().flAdContainer.removeAllViews()
                getBinding().flAdContainer.isVisible = false
            }
            override fun onAdFailed(msg: String?) {
                getViewModel().reportEvent(StringDecoder.decode("", ""), msg)
                getBinding().flAdContainer.isVisible = false
            }
            override fun onAdLoaded() {
                getBinding().flAdContainer.removeAllViews()
                getBinding().flAdContainer.isVisible = true
                interstitialAd?.show(this@TemplateMakingActivity)
            }
        })
        interstitialAd?.load()
        interstitialAd?.fetch()
    }

    /**
     * Builds a fresh loader each time, replacing any earlier videoAd reference, and records states
     * in the order PREPARING, INITIALIZED and LOADING around construction and load.
     */
    private fun loadVideoAd() {
        val adRequestConfig = AdRequestConfig().apply {
            slotId = StringDecoder.decode("", "")
        }
        adStateHolder.setState(AdState.PREPARING)
        videoAd = AdLoader2(this, AdPositionInfo(StringDecoder.decode("", "")), adRequestConfig, object : AdEventListener {
            // Errors leave adStateHolder unchanged, so a later tap falls into the waiting branch
            // of showVideoAdOrWait.
            override fun onAdError(error: AdErrorInfo?) {
            }
            override fun onAdClosed() {
                adStateHolder.setState(AdState.CLOSED)
            }
            override fun onAdFailed(msg: String?) {
                adStateHolder.setState(AdState.LOAD_FAILED)
            }
            override fun onAdLoaded() {
                adStateHolder.setState(AdState.LOADED)
                if (adLoadPending) {
                    adLoadPending = false
                    videoAd?.show(this@TemplateMakingActivity)
                }
            }
            override fun onAdShowed() {
                adStateHolder.setState(AdState.SHOWED)
            }
            override fun onSkippedVideo() {
                adStateHolder.setSkipped(true)
            }
        })
        adStateHolder.setState(AdState.INITIALIZED)
        videoAd?.load()
        adStateHolder.setState(AdState.LOADING)
    }

    /**
     * Both ads start loading before the intent is parsed, and a tracking event is sent only when
     * EffectTracker has current track info.
     */
    override fun initData() {
        loadInterstitialAd()
        loadVideoAd()

        getViewModel().parseIntent(intent)
        EffectTracker.currentTrackInfo()?.apply {
            EffectTracker.track(StringDecoder.decode("", ""), this)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun bindListeners() {
        MessageBus.getDefault().post(EventMessage(20001))
        // The first tick comes after 3 seconds. pollCount steps through the indices and wraps:
        // with three strings it goes 0 to 1, 1 to 2, then 2 (not below 3 - 1) back to 0, and the
        // text at that index is shown.
        tipsTimer = Observable.interval(3, 3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (getViewModel().getPollCount() < getViewModel().getEncryptedStrings().size - 1) {
                    getViewModel().setPollCount(getViewModel().getPollCount() + 1)
                } else {
                    getViewModel().setPollCount(0)
                }
                getBinding().tvMakingTips.text = getViewModel().getEncryptedStrings()[getViewModel().getPollCount()]
            }
        getBinding().ivBack.setOnClickListener { handleBackPressed() }
        // Tracks the tap, then shows the video ad or queues/reloads it depending on its state.
        getBinding().tvBtnSpeedUp.setOnClickListener {
            getViewModel().trackEvent(StringDecoder.decode("", ""))
            showVideoAdOrWait()
        }
        getBinding().ivBtnVipSpeedUp.setOnClickListener {
            getViewModel().trackEvent(StringDecoder.decode("", ""))
            // The template type falls back to -1 when the view model has no making info; name and
            // id are passed as null in that case.
            VipActivity.start(
                this,
                StringDecoder.decode("", ""),
                10000,
                getViewModel().getFaceMakingInfo()?.templateName,
                getViewModel().getFaceMakingInfo()?.templateType ?: -1,
                getViewModel().getFaceMakingInfo()?.id,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        getViewModel().getPlayResponseLiveDataPublic().observe(this) {
            getBinding().videoView.isVisible = true
            lifecycle.addObserver(playerLifecycleObserver)
            val aliyunPlayAuth = AliyunPlayAuth.AliyunPlayAuthBuilder().apply {
                // The double-bang throws if the making info or its videoId is null when the play
                // response arrives.
                setVid(getViewModel().getFaceMakingInfo()?.videoId!!)
                setPlayAuth(it.playAuth)
            }
            getBinding().videoView.setAutoPlay(true)
            getBinding().videoView.startPlay(aliyunPlayAuth.build())
        }

        getViewModel().getCoverLiveData().observe(this) {
            getBinding().ivTemplate.isVisible = true
            GlideImageLoader.loadWebpAware(
                this@TemplateMakingActivity,
                0,
                it,
                it,
                getBinding().ivTemplate
            )
        }

        // Any error message from the view model ends the screen after being passed to ToastUtils2.
        getViewModel().getErrorLiveDataProtected().observe(this) {
            ToastUtils2.shareFile(it, AppContext.context())
            finish()
        }

        // The bar is filled to max before leaving, whatever the animator reached. On success the
        // preview is opened for result and this screen stays open; onActivityResult finishes it
        // later. An empty serialized result instead tracks the tip, passes it to ToastUtils2 and
        // finishes with RESULT_OK.
        getViewModel().getVideoPathLiveDataProtected().observe(this) {
            getBinding().pbMaking.progress = getBinding().pbMaking.max
            val aiTemplateModelResult = getViewModel().toJsonString()
            if (StringUtils3.isNotEmpty(aiTemplateModelResult)) {
                getViewModel().trackEvent(StringDecoder.decode("", ""))
                TemplatePreviewActivity.start(
                    this@TemplateMakingActivity,
                    aiTemplateModelResult,
                    getViewModel().isFromCacheFlag(),
                    getViewModel().isPreviewModeFlag(),
                    PREVIEW_REQUEST_CODE
                )
                setResult(RESULT_OK)
            } else {
                val tips = StringDecoder.decode("", "")
                getViewModel().trackEvent(StringDecoder.decode("", ""), tips)
                ToastUtils2.shareFile(tips, AppContext.context())
                setResult(RESULT_OK)
                finish()
            }
        }

        // Unlike the video path branch, this one finishes right after opening the completed
        // screen, and the empty-result branch finishes without setting a result.
        getViewModel().getSaveResultLiveData().observe(this) {
            val aiTemplateModelResult = getViewModel().toJsonString()
            if (StringUtils3.isNotEmpty(aiTemplateModelResult)) {
                getViewModel().trackEvent(StringDecoder.decode("", ""))
                CompletedActivity.start(this@TemplateMakingActivity,aiTemplateModelResult,getViewModel().isFromCacheFlag())
                setResult(RESULT_OK)
                finish()
            } else {
                val tips = StringDecoder.decode("", "")
                getViewModel().trackEvent(StringDecoder.decode("", ""), tips)
                ToastUtils2.shareFile(tips, AppContext.context())
                finish()
            }
        }
        startProgressAnimations()
    }

    private fun startProgressAnimations() {
        // Starts at 30, not 0, and eases from there to max over ANIMATOR_DURATION_MS (10 s),
        // running once; it is only a visual estimate.
        progressAnimator = ValueAnimator.ofInt(30, getBinding().pbMaking.max).apply {
            duration = ANIMATOR_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                getBinding().pbMaking.progress = animation.animatedValue as Int
            }
        }
        progressAnimator?.start()

        // When AdConfig reports ad-free, the VIP speed-up button and its bar are hidden and no VIP
        // animator is created.
        val templateVipIsFreeTrue = AdConfig.isAdFree()
        if(templateVipIsFreeTrue){
            getBinding().ivBtnVipSpeedUp.isVisible = false
            getBinding().pbMakingVip.isVisible = false
        } else {
            // Loops from 30 to max every 2 s without end, restarting rather than reversing;
            // onDestroy cancels it.
            vipProgressAnimator = ValueAnimator.ofInt(30, getBinding().pbMakingVip.max).apply {
                duration = VIP_ANIMATOR_DURATION_MS
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animation ->
                    getBinding().pbMakingVip.progress = animation.animatedValue as Int
                    // Secondary progress only runs ahead during the first pass
                    if (!vipAnimationRepeating) {
                        // ProgressCalc receives the bar max and twice the current progress, so
                        // this value is computed ahead of the primary progress.
                        getBinding().pbMakingVip.secondaryProgress =
                            ProgressCalc.secondaryProgress(
                                getBinding().pbMakingVip.max,
                                getBinding().pbMakingVip.progress * 2
                            )
                    }
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {
                        vipAnimationRepeating = true
                    }
                })
            }
            vipProgressAnimator?.start()
        }

    }

    /**
     * Calls fetch first on every tap, then acts on the recorded state: show if loaded, reload
     * after a failure, otherwise start a load or mark a pending show.
     */
    private fun showVideoAdOrWait() {
        videoAd?.fetch()
        when (adStateHolder.getState()) {
            AdState.LOADED -> {
                videoAd?.show(this@TemplateMakingActivity)
            }

            AdState.LOAD_FAILED, AdState.SHOW_FAILED -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                reloadVideoAd()
            }

            else -> {
                // When the loader exists but is not loading, a new loader replaces it; when it is
                // null, isLoading() yields null, which also counts as not loading.
                if (videoAd?.isLoading() != true) {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    loadVideoAd()
                } else {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    adLoadPending = true
                }

            }
        }
    }

    /**
     * Releases the current loader first, then builds a new one through loadVideoAd if the old one
     * does not report loading.
     */
    fun reloadVideoAd() {
        videoAd?.release()
        if (videoAd?.isLoading() != true) {
            loadVideoAd()
        }
    }

    /**
     * Every result finishes this screen, but only a result for PREVIEW_REQUEST_CODE is forwarded,
     * carrying the close-ad flag, which defaults to false when the intent or extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val isCloseAd = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
        if (requestCode == PREVIEW_REQUEST_CODE) {
            setResult(RESULT_OK, Intent().apply {
                putExtra(StringDecoder.decode("", ""), isCloseAd)
            })
        }
        finish()
    }

    /**
     * Disposing the timer and cancelling both animators stops their callbacks from touching views
     * after destruction; the player itself is released by playerLifecycleObserver on ON_DESTROY.
     */
    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.release()
        tipsTimer?.dispose()
        progressAnimator?.cancel()
        vipProgressAnimator?.cancel()
    }

    /**
     * The dialog callback asks the view model to cancel the running fusion job; the tracking event
     * is sent on each back press, whether or not the user confirms.
     */
    override fun handleBackPressed() {
        if (exitDialog == null) {
            exitDialog = ExitTemplateMakingDialog(this, getViewModel().isFromCacheFlag()) {
                getViewModel().checkCancelTCVideoFaceFusionJob()
            }
        }
        exitDialog?.showPopupWindow()

        EffectTracker.currentTrackInfo()?.apply {
            EffectTracker.track(StringDecoder.decode("", ""), this, null)
        }
    }

    companion object {

        /**
         * Request code used to match the preview screen's result in onActivityResult.
         */
        const val PREVIEW_REQUEST_CODE = 10086

        /**
         * Duration of the single pass of the main progress bar.
         */
        const val ANIMATOR_DURATION_MS = 10000L

        /**
         * Duration of one loop of the VIP progress bar.
         */
        const val VIP_ANIMATOR_DURATION_MS = 2000L

        @JvmField
        val DEFAULT_TEXT_ONE = StringDecoder.decode("", "")
        @JvmField
        val DEFAULT_TEXT_TWO = StringDecoder.decode("", "")
        @JvmField
        val DEFAULT_TEXT_THREE =  StringDecoder.decode("", "")

        /**
         * Starts this screen with request code 1040; preview mode and VIP dialog preview both
         * default to false.
         */
        fun launch(activity: Activity,faceMakingInfo: String,isFromCache: Boolean,isPreviewMode:Boolean = false,isSupportVipDialogPreview : Boolean = false) {
            activity.startActivityForResult(Intent().apply {
                putExtra(StringDecoder.decode("", ""),faceMakingInfo)
                putExtra(StringDecoder.decode("", ""), isFromCache)
                putExtra(StringDecoder.decode("", ""), isPreviewMode)
                putExtra(StringDecoder.decode("", ""),isSupportVipDialogPreview)
                setClass(activity, TemplateMakingActivity::class.java)
            }, 1040)
        }

        /**
         * Same as launch but with request code 1030 and the third extra set to true, and no VIP
         * dialog flag.
         */
        fun launchForResult(activity: Activity,faceMakingInfo: String, isFromCache: Boolean) {
            activity.startActivityForResult(Intent().apply {
                putExtra(StringDecoder.decode("", ""),faceMakingInfo)
                putExtra(StringDecoder.decode("", ""), isFromCache)
                putExtra(StringDecoder.decode("", ""), true)
                setClass(activity, TemplateMakingActivity::class.java)
            }, 1030)
        }

    }

}
