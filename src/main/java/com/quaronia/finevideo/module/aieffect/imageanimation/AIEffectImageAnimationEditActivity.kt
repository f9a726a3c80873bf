/*
 * Runs the screen that turns one picked image into an animated result, with the view model holding
 * the state and this activity rendering it. initData reads the picked file, Base64-encodes it and
 * hands it to the view model; initListener then sets up the player and subscribes to each
 * LiveData, so every later change arrives through the observers. The saved image value decides
 * between a still Glide preview and playback in desPlayer. Choosing an effect leads to a lock
 * type: value 1 goes through the ad flow tracked by adStateHolder, and any other value opens the
 * subscription dialog. The player follows the activity lifecycle through lifecycleObserver.
 */
package com.quaronia.finevideo.module.aieffect.imageanimation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAiEffectImageAnimationEditBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonListAdapter
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.LoginActivity
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AdError
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.AppEventBus
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.EventMessage
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2

/**
 * 软件包名: com.quaronia.finevideo.module.aieffect.imageanimation
 * 功能描述: 图片转动图编辑页
 */
class AIEffectImageAnimationEditActivity :
    BaseVBActivity<ActivityAiEffectImageAnimationEditBinding, AIEffectImageAnimationViewModel>() {

    /**
     * Built in setupCartoonList, so it stays null until the effect list arrives;
     * onAdapterItemChanged uses a safe call, and selections made before then are dropped.
     */
    private var listAdapter: AIEffectCommonListAdapter? = null
    /**
     * Created only by loadAd, which runs when the list holds an item with lock type 1; each loadAd
     * call replaces it. It is released in onDestroy and refreshAd.
     */
    private var adLoader: AdLoader2? = null
    /**
     * Created in setupLoadingAnimator during initListener, so it is null if loading is reported
     * before then; setLoadingVisible starts and cancels it.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Ad progress shared between the ad callbacks in loadAd, which write it, and
     * onGenerateRequested and checkAdReady, which read it to decide whether to show, reload or
     * grant the pending item.
     */
    private var adStateHolder = AdStateHolder()

    /**
     * Registered in initListener; it keeps desPlayer in step with pause, resume and destroy of the
     * activity.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                binding.desPlayer.pausePlay()
            }

            Lifecycle.Event.ON_RESUME -> {
                // Playback resumes only when the view model accepts the saved value as a success
                // result; otherwise the preview is a still image and the player stays paused. The
                // decoded fallback is passed when the LiveData has no value yet.
                if (viewModel.isSuccess(viewModel.savedImageLive.value ?: StringDecoder.decode("", ""))) {
                    binding.desPlayer.resumePlay()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                binding.desPlayer.destroyPlay()
            }

            else -> {
            }
        }
    }

    /**
     * Calls super first, then releases the ad loader; the safe call covers screens where no locked
     * item ever caused an ad to load.
     */
    override fun onDestroy(): Unit = run {
        super.onDestroy()
        adLoader?.release()
    }

    override fun getTopBarColor(): Int {
        return R.color.black
    }

    override fun releaseResource() {
        binding.desPlayer.stopPlay()
    }

    /**
     * Must run before the observers fire, because the view model needs the image before
     * initFromIntent and tracking. The cast throws if the extra is missing or of another type. The
     * whole file is read into memory at once.
     */
    override fun initData() {
        initToolbar()
        val localFile = intent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
        val fileByPath: File = FileUtils.getFileByPath(localFile.path)
        // NO_WRAP leaves out line breaks, and onPreviewChanged decodes with the same flag, so the
        // two must stay matched.
        val base64EncodeDesImage = Base64.encodeToString(fileByPath.readBytes(), Base64.NO_WRAP)
        viewModel.setSavedImage(base64EncodeDesImage)
        viewModel.initFromIntent(intent)
        viewModel.trackTemplateUse()
    }

    /**
     * The player is configured first, so a startPlay triggered by the preview observer already
     * uses autoplay, fit scaling and the cache settings.
     */
    override fun initListener() {
        binding.desPlayer.apply {
            AppEventBus.getInstance().post(EventMessage<Any>(20001))
            bindRootView(binding.clRoot)
            setPlayingCache(true, com.quaronia.finevideo.utils.FileUtils.getPlayerCacheDir(), 3600, 50L)
            setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            setAutoPlay(true)
        }
        lifecycle.addObserver(lifecycleObserver)
        setupLoadingAnimator()
        // Like the LocalFile extra, this cast throws if the intent lacks the extra or holds
        // another type.
        viewModel.setTrackInfo(intent.getSerializableExtra(StringDecoder.decode("", "")) as AIEffectTrackInfo)

        viewModel.loadingLive.observe(this) { loading ->
            setLoadingVisible(loading)
        }
        viewModel.errorMessageLive.observe(this) { msg ->
            ToastUtils2.show(msg, this)
        }
        // The value is either the Base64 source image or something isSuccess accepts as a finished
        // result; onPreviewChanged chooses the view from it.
        viewModel.savedImageLive.observe(this) { path ->
            onPreviewChanged(path)
        }

        viewModel.classifyItemsLiveData.observe(this) { list ->
            onCartoonTypesLoaded(list)
        }

        // Each lock type the view model emits after an effect tap goes to onPayCheckResult, which
        // picks the ad or subscription path.
        viewModel.lockTypeLive.observe(this) { setType ->
            onPayCheckResult(setType)
        }

        viewModel.saveStateLive.observe(this) { saveState ->
            onSaveStateChanged(saveState)
        }
        viewModel.selectedPositionLive.observe(this) { position ->
            onAdapterItemChanged(position)
        }

        binding.tvSaveBtn.setOnClickListener { onSaveClicked(it) }
    }

    private fun initToolbar() {
        binding.tbTitle.tbToolbar.run {
            setBackgroundColor(Color.BLACK)
            navigationIcon =
                AppCompatResources.getDrawable(this@AIEffectImageAnimationEditActivity, R.mipmap.ic_back_white)
            setNavigationOnClickListener { onBackClicked(it) }
        }
        //设置标题
        binding.tbTitle.tvToolbarTitle.run {
            setTextColor(Color.WHITE)
            text = StringDecoder.decode("", "")
        }
    }

    /**
     * Showing restarts the animator from 0; hiding cancels it wherever it stopped and then hides
     * the overlay.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else {
            if (loading.not()) {
                loadingAnimator?.cancel()
                binding.clLoading.visibility = View.GONE
            }
        }
    }

    /**
     * On success the player gets viewModel.resultBase64, not path. Otherwise path is decoded as
     * Base64 image bytes with the NO_WRAP flag used when encoding and is shown as a bitmap, with
     * the player paused and hidden.
     */
    private fun onPreviewChanged(path: String) {
        if (viewModel.isSuccess(path)) {
            // 显示视频预览
            binding.desPlayer.visibility = View.VISIBLE
            binding.desPlayer.startPlay(viewModel.resultBase64)
        } else {
            // 显示图片预览
            hideDesPlayer()
            Glide.with(this@AIEffectImageAnimationEditActivity)
                .asBitmap()
                .load(Base64.decode(path, Base64.NO_WRAP))
                .into(binding.ivExhibit)
        }
    }

    private fun hideDesPlayer() {
        binding.desPlayer.run {
            pausePlay()
            visibility = View.GONE
        }
    }

    /**
     * The list is always built, but an ad is preloaded only when some item has lock type 1, the
     * same value onPayCheckResult sends to the ad path. Example: lock types [0, 1, 2] load an ad;
     * [0, 2] do not.
     */
    private fun onCartoonTypesLoaded(cartoonTypes: List<AIEffectClassifyInfoItem>) {
        setupCartoonList(cartoonTypes)
        val hasVip = cartoonTypes.any { it.lockType == 1 }
        if (hasVip) {
            loadAd()
        }
    }

    /**
     * Animates from 0 to 9900 over 5 s with ease-in-out; onLoadingProgressUpdate divides by 100,
     * so the label runs from 0% to 99% and never shows 100% from this animator alone.
     */
    private fun setupLoadingAnimator() {
        loadingAnimator = ObjectAnimator.ofInt(binding.pbLoading, StringDecoder.decode("", ""), 0, 9900).apply {
            addUpdateListener { animator -> onLoadingProgressUpdate(animator) }
            duration = 5000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun setupCartoonList(cartoonTypes: List<AIEffectClassifyInfoItem>) {
        binding.rvCartoonType.run {

            // Horizontal strip; each item gets a 12 dp right gap from the decoration below.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = DensityUtils.dp2px(12, context)
                }

            })

            listAdapter = AIEffectCommonListAdapter().apply {
                bindToRecyclerView(this@run)
                // A tap on an item in the current classify returns early with no tracking or state
                // change; otherwise the selection is tracked and then passed to the view model.
                setOnItemClickListener { _, _, position ->
                    getItem(position)?.run {
                        if (viewModel.isInSameClassify(this)) {
                            return@setOnItemClickListener
                        }
                        viewModel.trackTemplateSelect(
                            AIEffectCommonViewModel.getActionName(actionType),
                            name,
                            lockType
                        )
                        viewModel.handleClassifyClick(this)
                    }
                }
                setNewData(cartoonTypes)
            }
        }
    }

    /**
     * Lock type 1 starts the ad path. Any other value opens the subscription dialog for the
     * pending item, labelled "actionType-name". On dismiss, a paid result applies the item and may
     * open login; an unlocked result applies it; anything else reselects the current item so the
     * list returns to it.
     */
    private fun onPayCheckResult(lockType: Int) {
        if (lockType == 1) {
            onGenerateRequested()
        } else {
            VipSubscribePlanDialog.newInstance(
                lockType, EffectTracker.getVideoTrackInfo(),
                "${viewModel.getPendingClickItem().actionType}-${viewModel.getPendingClickItem().name}${StringDecoder.decode("", "")}",
                "${viewModel.getPendingClickItem().actionType}-${viewModel.getPendingClickItem().name}",
                onDismissListener = { result ->
                    if (result.isPaid()) {
                        viewModel.applyPendingItem()
                        if (AdConfig.needLogin(true)) {
                            LoginActivity.startLogin(this)
                        }
                    } else if (result.isUnlocked()) {
                        viewModel.applyPendingItem()
                    } else {
                        viewModel.reselectCurrentItem()
                    }
                },
                entranceType = viewModel.getPendingClickItem().actionType
            ).show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Only SUCCESS, FAILED and SAVED show a toast; null and any other state do nothing.
     */
    private fun onSaveStateChanged(it: VolcEngineSaveState?) {
        when (it) {
            VolcEngineSaveState.SUCCESS -> {
                ToastUtils2.show(StringDecoder.decode("", ""), this)
            }

            VolcEngineSaveState.FAILED -> {
                ToastUtils2.show(StringDecoder.decode("", ""), this)
            }

            VolcEngineSaveState.SAVED -> {
                ToastUtils2.show(StringDecoder.decode("", ""), this)
            }

            else -> {
            }
        }
    }

    /**
     * Integer division drops the remainder; for example, an animated value of 4950 gives 49 and
     * shows "49%".
     */
    private fun onLoadingProgressUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val progress = value / 100
        binding.tvLoadingProgress.text = "$progress%"
    }

    /**
     * 关闭页面
     * @param view View
     */
    private fun onBackClicked(view: View) {
        // While generation is still running, the pending click is consumed before the page closes.
        if (viewModel.isLoading()) {
            viewModel.consumePendingClick()
        }
        finish()
    }

    /**
     * The effect event is reported on every tap. Branch order matters: a running generation wins
     * over saving, so a tap during loading only shows the wait toast and reports a save that did
     * not happen.
     */
    private fun onSaveClicked(view: View) {
        viewModel.reportEffectEvent()
        when {
            viewModel.isLoading() -> {
                showGeneratingToast()
                viewModel.reportSaveImage(false, StringDecoder.decode("", ""))
            }
            // Only this branch saves to the album; the other two report a save that did not
            // happen.
            viewModel.isNeedSaveImage() -> {
                ToastUtils2.show(StringDecoder.decode("", ""), this)
                viewModel.saveImageToAlbum()
            }
            else -> {
                ToastUtils2.show(StringDecoder.decode("", ""), this)
                viewModel.reportSaveImage(false, StringDecoder.decode("", ""))
            }
        }
    }

    private fun showGeneratingToast() {
        val text = getString(R.string.toast_ai_generating_plz_wait)
        ToastUtils2.show(text, this)
    }

    private fun onAdapterItemChanged(position: Int) {
        // Negative positions mean nothing is selected and are ignored.
        if (position >= 0) {
            listAdapter?.selectedPosition = position
        }
    }

    /**
     * Moves the holder through PREPARING, then INITIALIZED, then LOADING around the load call. The
     * callbacks below later set LOADED, failure, show and close states, and they show or dismiss
     * the tips.
     */
    private fun loadAd() {
        trackAiEvent(StringDecoder.decode("", ""))
        adStateHolder.setState(AdState.PREPARING)
        adLoader = AdLoader2(this,
            AdRequest(StringDecoder.decode("", "")),
            AdRequestConfig(),
            object : AdEventListener {
                override fun onAdLoaded() {
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.LOADED)
                }

                override fun onAdFailed(error: String?) {

                    trackAiEvent(StringDecoder.decode("", ""), error)
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", "") + error)
                    adStateHolder.setState(AdState.LOAD_FAILED)
                }

                // The side and center tips appear only while an ad is showing; every end callback
                // below dismisses them with isAdClosed set to true.
                override fun onAdShowed() {
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOWED)
                    showSideTip()
                    showCenterTip()
                }

                // After the tips are removed, checkAdReady decides whether the viewing earns the
                // pending item or forces a reload.
                override fun onAdClosed() {
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.CLOSED)
                    showSideTip(true)
                    showCenterTip(true)
                    checkAdReady()
                }

                // Both completion callbacks set the same VIDEO_FINISHED state.
                override fun onVideoCompleted() {
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showSideTip(true)
                    showCenterTip(true)
                }

                override fun onVideoFinished() {
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showSideTip(true)
                    showCenterTip(true)
                }

                override fun onAdShowFailed() {
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOW_FAILED)
                }

                // Only tracks the error and removes the tips; the holder's state is left as it
                // was.
                override fun onAdError(lv: AdError?) {
                    trackAiEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + lv?.errorCode() + StringDecoder.decode("", "") + lv?.errorMessage()
                    )
                    showSideTip(true)
                    showCenterTip(true)
                }

                // Only sets the skipped flag, leaving the state unchanged.
                override fun onSkippedVideo() {
                    adStateHolder.setSkipped(true)
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
                }

            })
        adStateHolder.setState(AdState.INITIALIZED)
        adLoader?.load()
        adStateHolder.setState(AdState.LOADING)
    }

    /**
     * Releases the current loader, then builds and loads a new one unless that loader still
     * reports ready; a null loader counts as not ready.
     */
    private fun refreshAd() {
        AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
        adLoader?.release()
        if (adLoader?.isReady() != true) {
            loadAd()
            AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
        }

    }

    /**
     * Reads one snapshot of the state after cancelling the loader. LOADED or CLOSED shows the ad.
     * Either failure state reloads and reverts the selection. Every other state shows a wait toast
     * and reverts the selection, first starting a fresh load if the loader reports ready. Example:
     * tapping a lock type 1 item while the state is LOADING shows the wait toast and moves the
     * list back to the current item.
     */
    private fun onGenerateRequested() {
        val adLoader = adLoader
        adLoader?.cancel()
        val adState = adStateHolder.getState()
        when {
            adState == AdState.LOADED -> {
                adLoader?.show(this)
                AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", ""))
            }
            adState == AdState.LOAD_FAILED || adState == AdState.SHOW_FAILED -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                AdAnalytics.logError(
                    viewModel.getLogTag(),
                    StringDecoder.decode("", "") + adState + StringDecoder.decode("", "")
                )
                refreshAd()
                viewModel.reselectCurrentItem()
            }
            adState == AdState.CLOSED -> {
                adLoader?.show(this)
            }
            else -> {
                if (adLoader?.isReady() == true) {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    loadAd()
                    viewModel.reselectCurrentItem()
                } else {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    AdAnalytics.log(viewModel.getLogTag(), StringDecoder.decode("", "") + adState)
                    viewModel.reselectCurrentItem()
                }
            }
        }
    }

    /**
     * The pending item is applied only when the holder reports playable and not showing. Otherwise
     * the toast is posted to the root view's queue, so it runs after this callback returns, and a
     * new ad is requested.
     */
    private fun checkAdReady() {
        adStateHolder.let {
            when {
                it.isPlayable() && !it.isShowing() -> viewModel.applyPendingItem()
                else -> {
                    binding.root.post {
                        showAdNotFinishedToastForAd()
                    }
                    refreshAd()
                }
            }
        }
    }

    private fun showAdNotFinishedToastForAd() {
        ToastUtils.showShort(getString(R.string.ad_has_not_watch_finished_cannot_use))
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the activity. The id comes from the class
     * name plus a fixed suffix, so the show and dismiss calls hit the same tip. With isAdClosed it
     * only dismisses; otherwise it inflates from the top activity, shows the tip and dismisses it
     * after 2.5 s.
     */
    private fun showCenterTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipId = this@AIEffectImageAnimationEditActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.dismiss(tipId)
                return@launch
            }
            val layoutParams = TipViewFactory.createLayoutParams(this@AIEffectImageAnimationEditActivity)
            val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
            val tipView = TipViewFactory.createView(inflater)
            TipManager.show(tipId, tipView, layoutParams)
            delay(2500L)
            TipManager.dismiss(tipId)
        }
    }

    /**
     * Uses the same id scheme, but the text tip has no timed dismiss; it stays until a call with
     * isAdClosed set to true.
     */
    private fun showSideTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipId = this@AIEffectImageAnimationEditActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.dismiss(tipId)
                return@launch
            }
            TipManager.showText(StringDecoder.decode("", ""), tipId)
        }
    }

    /**
     * Every AI event carries the template type from the track info set in initListener, so it must
     * run after setTrackInfo; msg is passed only for failures.
     */
    private fun trackAiEvent(eventName: String, msg: String? = null) {
        EffectTracker.trackEvent(
            eventName,
            viewModel.getTrackInfo().templateType,
            null,
            StringDecoder.decode("", ""),
            msg
        )
    }
}
