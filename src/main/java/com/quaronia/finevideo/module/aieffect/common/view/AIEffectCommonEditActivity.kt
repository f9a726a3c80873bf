/*
 * Serves as the base for AI effect edit screens: subclasses supply the views, and this class wires
 * them to a shared view model, a horizontal template list, a timed progress animation and a
 * rewarded ad flow. initView reads the chosen local file from the intent, Base64-encodes it and
 * hands it to the view model, and initData then starts the progress animator and subscribes to the
 * view model's live data. When the template list arrives with an item of lockType 1, an ad is
 * preloaded. The lock type the view model later emits either shows that ad, opens the VIP page
 * with request code 1035, or opens the unlock page. Ad callbacks keep adState current, and
 * onAdClosed or onActivityResult decides whether the pending item is applied or the previous one
 * reselected.
 */
package com.quaronia.finevideo.module.aieffect.common.view

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AdEventListener
import unnamed.AdError
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2

abstract class AIEffectCommonEditActivity<VB : ViewBinding, VM : AIEffectCommonViewModel> : BaseVBActivity<VB, VM>() {
    /**
     * Replaced by a new loader on each loadAd call, and released on reload and in onDestroy.
     */
    protected var adHelper: AdLoader2? = null
    private var effectAdapter: AIEffectCommonListAdapter? = null
    /**
     * Updated from the ad callbacks. handleGenerateClick branches on its state, and handleAdClosed
     * checks its readiness and showing flags.
     */
    private var adState = AdStateHolder()
    /**
     * Built once by startProgressAnimation at the start of initData, before loadingLive is
     * observed, so showProgress finds it set; while it is null the safe calls do nothing.
     */
    private var progressAnimator: ObjectAnimator? = null
    protected abstract fun getProgressBar(): ProgressBar
    protected abstract fun getProgressText(): TextView
    protected abstract fun getProgressContainer(): ViewGroup
    protected abstract fun getToolbarBinding(): LayoutToolbarBinding
    protected abstract fun getEffectRecyclerView(): RecyclerView
    protected abstract fun getCoverImageView(): ImageView
    protected abstract fun getGenerateButton(): TextView
    /**
     * Driven by loadingLive. Showing starts the animation again from 0, and hiding cancels it,
     * leaving the bar where it stopped.
     */
    private fun showProgress(show: Boolean) {
        val container = getProgressContainer()
        if (show) {
            container.visibility = View.VISIBLE
            progressAnimator?.start()
        } else if (!show) {
            progressAnimator?.cancel()
            container.visibility = View.GONE
        }
    }

    private fun startProgressAnimation() {
        val bar = getProgressBar()
        // Animates the bar from 0 to 9900 over five seconds. The label shows the value divided by
        // 100 with integer division, so 4950 reads "49%" and the end value 9900 reads "99%"; the
        // label never shows 100%.
        val animator = ObjectAnimator.ofInt(
            bar,
            StringDecoder.decode("", ""),
            0,
            9900
        ).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                val percentage = progress / 100
                getProgressText().text = "$percentage%"
            }
            duration = 5000L
            // Eases in and out, so the percentage moves slowly at both ends of the five seconds
            // and fastest in the middle.
            interpolator = AccelerateDecelerateInterpolator()
        }
        progressAnimator = animator
    }

    /**
     * Reports the attempt and moves adState through PREPARING, INITIALIZED and LOADING around
     * building a fresh loader and calling load(). Any earlier loader is only dropped here, so
     * callers that need it released call reloadAd instead.
     */
    private fun loadAd() {
        reportAdEvent(StringDecoder.decode("", ""))
        adState.setState(AdState.PREPARING)
        adHelper = AdLoader2(
            this,
            AdRequest(StringDecoder.decode("", "")),
            AdRequestConfig(),
            object : AdEventListener {
                // A loaded ad is what lets handleGenerateClick show it right away.
                override fun onAdLoaded() {
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adState.setState(AdState.LOADED)
                }

                // The error text is both reported with the ad event and appended to the analytics
                // message.
                override fun onAdFailed(error: String?) {
                    reportAdEvent(StringDecoder.decode("", ""), error)
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", "") + error)
                    adState.setState(AdState.LOAD_FAILED)
                }

                // Playback shows both tips. The side tip stays until a later callback dismisses
                // it, and the centre tip also removes itself after 2.5 seconds.
                override fun onAdShowed() {
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adState.setState(AdState.SHOWED)
                    //广告开始播放，显示提示
                    setAdShowSideTipView()
                    setAdShowCenterTipView()
                }

                override fun onShowFailed() {
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adState.setState(AdState.SHOW_FAILED)
                }

                // Reports the code and message, which are null when the error is null, and clears
                // both tips without changing adState.
                override fun onAdError(error: AdError?) {
                    reportAdEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + error?.code + StringDecoder.decode("", "") + error?.message
                    )
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                }

                // Sets VIDEO_FINISHED, the same state onRewardGranted sets, so either callback
                // marks the ad as watched.
                override fun onVideoComplete() {
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adState.setState(AdState.VIDEO_FINISHED)
                    //清除侧边提示和中心提示
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)

                }

                // Sets CLOSED and clears the tips before handleAdClosed decides whether the
                // pending item is applied.
                override fun onAdClosed() {
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adState.setState(AdState.CLOSED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    handleAdClosed()
                }

                override fun onRewardGranted() {
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adState.setState(AdState.VIDEO_FINISHED)
                    //清除侧边提示和中心提示
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                }

                // Only sets the skipped flag and leaves the state unchanged.
                override fun onSkippedVideo() {
                    adState.setSkipped(true)
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
                }
            }
        )
        adState.setState(AdState.INITIALIZED)
        adHelper?.load()
        adState.setState(AdState.LOADING)
    }

    /**
     * Releases the current loader first, then starts a new load unless the released loader still
     * reports that it is loading.
     */
    private fun reloadAd() {
        AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
        adHelper?.release()
        if (adHelper?.isLoading() != true) {
            loadAd()
            AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
        }
    }

    private fun setupToolbar() {
        val currentToolbar = getToolbarBinding()
        currentToolbar.tbToolbar.run {
            setBackgroundColor(Color.BLACK)
            setNavigationIcon(
                AppCompatResources.getDrawable(
                    context,
                    R.mipmap.ic_back_white
                )
            )
            // If the view model is busy, its pending click is consumed before the screen closes.
            setNavigationOnClickListener {
                if (viewModel.isLoading()) {
                    viewModel.consumePendingClick()
                }
                finish()
            }
        }
        currentToolbar.tvToolbarTitle.run {
            setTextColor(Color.WHITE)
            // The title comes from the action name of the view model's page size.
            text = AIEffectCommonViewModel.getActionName(viewModel.getPageSize())
        }
    }

    /**
     * Runs in lifecycleScope so the 2.5 second delay suspends without blocking the main thread and
     * ends with the activity. The tag uses the runtime subclass name, so each subclass keeps its
     * own tip. Passing true only dismisses the tip.
     */
    fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipTag = this@AIEffectCommonEditActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.dismiss(tipTag)
            } else {
                val layoutParams = TipViewFactory.createLayoutParams(this@AIEffectCommonEditActivity)
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val tipView = TipViewFactory.createView(inflater)
                TipManager.show(tipTag, tipView, layoutParams)
                delay(2500L)
                TipManager.dismiss(tipTag)
            }
        }
    }

    /**
     * Unlike the centre tip, the side tip has no timeout and stays until a call with true
     * dismisses it.
     */
    fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipTag = this@AIEffectCommonEditActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.dismiss(tipTag)
            } else {
                TipManager.showSideTip(
                    StringDecoder.decode("", ""),
                    tipTag
                )
            }
        }
    }

    /**
     * Sets up a horizontal list with a 12dp gap to the right of each item, binds a new adapter and
     * loads the items into it. It runs on every classifyItemsLiveData emission.
     */
    private fun setupAgeInfoList(classifyItems: List<AIEffectClassifyInfoItem>) {
        val currentRv = getEffectRecyclerView()
        currentRv.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = DensityUtils.dpToPx(
                        12,
                        context
                    )
                }
            })
        }
        val adapter = AIEffectCommonListAdapter()
        adapter.bindToRecyclerView(getEffectRecyclerView())
        // Ignores clicks on a missing item or on an item in the current classify. Other clicks are
        // tracked with their action name, name and lockType, then passed to handleClassifyClick.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (viewModel.isInSameClassify(item)) return@setOnItemClickListener
            viewModel.trackTemplateSelect(AIEffectCommonViewModel.getActionName(item.actionType), item.name, item.lockType)
            viewModel.handleClassifyClick(item)
        }
        adapter.setNewData(classifyItems)
        // Kept so that selectedPositionLive can move the highlight.
        effectAdapter = adapter
    }

    override fun initView() {
        setupToolbar()
        // The cast throws if the extra is missing. The whole file is read into memory before it is
        // encoded.
        val localFile = intent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
        val sourceImageBase64 =
            Base64.encodeToString(FileUtils.getFileByPath(localFile.path).readBytes(), Base64.NO_WRAP)
        viewModel.setSavedImage(sourceImageBase64)
        val payload = intent

        // The view model gets the whole intent and picks its own extras.
        viewModel.initFromIntent(payload)
        viewModel.trackTemplateUse()
    }

    /**
     * Called when the view model emits lockType 1. Any pending request is cancelled first. A
     * loaded ad is shown, and a closed one is shown again with the same loader. After a load or
     * show failure the user is told, the ad reloads and the current item is reselected. Any other
     * state, such as LOADING or VIDEO_FINISHED, shows a wait toast and reselects the current item,
     * and a new load starts only if none is running.
     */
    private fun handleGenerateClick() {
        adHelper?.cancelPending()
        when {
            adState.state == AdState.LOADED -> {
                adHelper?.show(this)
                AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", ""))
            }

            adState.state == AdState.LOAD_FAILED || adState.state == AdState.SHOW_FAILED -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                AdAnalytics.trackError(
                    viewModel.getLogTag(),
                    StringDecoder.decode("", "") + adState.state + StringDecoder.decode("", "")
                )
                reloadAd()
                viewModel.reselectCurrentItem()
            }

            adState.state == AdState.CLOSED -> {
                adHelper?.show(this)
            }

            else -> {
                if (adHelper?.isLoading() != true) {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    loadAd()
                    viewModel.reselectCurrentItem()
                } else {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    AdAnalytics.track(viewModel.getLogTag(), StringDecoder.decode("", "") + adState.state)
                    viewModel.reselectCurrentItem()
                }
            }
        }
    }

    override fun initData() {
        // Must come before the loadingLive observer, which starts and cancels the animator.
        startProgressAnimation()
        // As in initView, the cast throws if the track info extra is missing.
        viewModel.setTrackInfo(
            intent.getSerializableExtra(StringDecoder.decode("", "")) as AIEffectTrackInfo
        )
        viewModel.loadingLive.observe(this) { show ->
            showProgress(show)
        }
        viewModel.errorMessageLive.observe(this) { message ->
            ToastUtils2.show(message, this)
        }
        // Decodes the Base64 string with NO_WRAP and loads it as a bitmap into the cover view.
        viewModel.savedImageLive.observe(this) { base64Image ->
            Glide.with(this)
                .asBitmap()
                .load(Base64.decode(base64Image, Base64.NO_WRAP))
                .into(getCoverImageView())
        }

        viewModel.classifyItemsLiveData.observe(this) { classifyItems ->
            setupAgeInfoList(classifyItems)
            // Preloads an ad only when some item has lockType 1. The loop stops at the first such
            // item, so each emission calls loadAd at most once.
            for (item in classifyItems) {
                if (item.lockType == 1) {
                    loadAd()
                    break
                }
            }
        }

        // lockType 1 goes to the ad flow, 4 opens the VIP page with request code 1035, and any
        // other value opens the unlock page for the pending item's background and action type. For
        // actionType 3 and the name "A", the source string is "3-A".
        viewModel.lockTypeLive.observe(this) { lockType ->
            when (lockType) {
                1 -> handleGenerateClick()
                4 -> {
                    val item = viewModel.getPendingClickItem()
                    VipActivity.startWithFromType(
                        this,
                        item.actionType.toString() + "-" + item.name,
                        item.actionType.toString(),
                        1035,
                        item.actionType
                    )
                }

                else -> {
                    val item = viewModel.getPendingClickItem()
                    VipOrAdUnLockPageActivity.startForSource(
                        this,
                        item.bgUrl,
                        item.actionType,
                        VideoEffectTrackInfo.from(viewModel.getTrackInfo())
                    )
                }
            }
        }

        // SUCCESS and SAVED show the same toast, FAILED shows the save-failed string, and other
        // states are ignored.
        viewModel.saveStateLive.observe(this) { state ->
            when (state) {
                VolcEngineSaveState.SUCCESS,
                VolcEngineSaveState.SAVED -> {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }

                VolcEngineSaveState.FAILED -> ToastUtils2.show(R.string.toast_save_faild, this)

                else -> {
                    //do nothing
                }
            }
        }

        viewModel.selectedPositionLive.observe(this) { position ->
            if (position >= 0) {
                effectAdapter?.selectedPosition = position
            }
        }
        // The effect event is reported on every tap. While the view model is busy, the tap is
        // reported as a failed save and the user is asked to wait. Otherwise the image is saved
        // only if the view model says a save is needed, and a tap with nothing to save is reported
        // with false.
        getGenerateButton().setOnClickListener { view ->
            viewModel.reportEffectEvent()
            if (viewModel.isLoading()) {
                viewModel.reportSaveImage(false, StringDecoder.decode("", ""))
                showGeneratingToast()
            } else {
                if (viewModel.isNeedSaveImage()) {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                    viewModel.saveImageToAlbum()
                } else {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                    viewModel.reportSaveImage(false, StringDecoder.decode("", ""))
                }
            }

        }

    }

    /**
     * Sends the ad event with the template type from the track info, a null third argument and the
     * optional error message.
     */
    private fun reportAdEvent(adEvent: String, errorMsg: String? = null) {
        EffectTracker.track(
            adEvent,
            viewModel.getTrackInfo().templateType,
            null,
            StringDecoder.decode("", ""),
            errorMsg
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than OK from the VIP page restores the previous item. On OK, the pending
        // item is applied only when the reward setting is enabled; otherwise nothing changes.
        if (requestCode == 1035) {
            if (resultCode != Activity.RESULT_OK) {
                viewModel.reselectCurrentItem()
                return
            }
            if (AdConfig.isRewardEnabled()) {
                viewModel.applyPendingItem()
            }
        } else if (requestCode == 1041) {
            if (resultCode != Activity.RESULT_OK) {
                viewModel.reselectCurrentItem()
                return
            }
            val candidateHit = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            val unlockSuccess = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            if (!candidateHit && !unlockSuccess) {
                viewModel.reselectCurrentItem()
                return
            }
            viewModel.applyPendingItem()
            val resultType = if (candidateHit) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            EffectTracker.trackResult(resultType, VideoEffectTrackInfo.from(viewModel.getTrackInfo()), null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the ad loader after the base class has been torn down.
        adHelper?.release()
    }

    /**
     * Applies the pending item only when adState reports ready and not showing. Otherwise the
     * warning toast is posted to the root view's queue, and a fresh ad is loaded for the next try.
     */
    private fun handleAdClosed() {
        if (adState.isReady() && !adState.isShowing()) {
            viewModel.applyPendingItem()
        } else {
            binding.root.post {
                ToastUtils.showShort(getString(R.string.ad_has_not_watch_finished_cannot_use))
            }
            reloadAd()

        }
    }

    /**
     * Black, to match the black toolbar set in setupToolbar.
     */
    override fun statusBarColorRes(): Int {
        return R.color.black
    }

    private fun showGeneratingToast() {
        ToastUtils2.show(getString(R.string.toast_ai_generating_plz_wait), this)
    }

    /**
     * Empty because the click listeners are set in setupToolbar, setupAgeInfoList and initData.
     */
    override fun initListener() {}

}
