/*
 * Shows one face-swap template: it loads the template detail, previews it in the Aliyun player,
 * lists the user's saved face photos and decides what happens when the user taps make.
 * afterInitialView stores the template arguments in the view model, starts the detail fetch and
 * subscribes to its LiveData: the detail fills the header and asks for a play auth, and the play
 * auth prepares the player. A tap on make passes a gate: VIP, a free use or an earlier ad unlock
 * go straight to the making screen; otherwise lockType picks the VIP page, a VIP-or-ad unlock page
 * or a rewarded ad, whose progress lives in adStateHolder. Photo pickers and unlock pages report
 * back through onActivityResult by request code, and they share state with the rest of the screen
 * through view model fields such as isAdUnlocked, localFace and facePaths.
 */
package com.quaronia.finevideo.module.detail.face

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFaceDetailBinding
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AdError
import unnamed.AdEventListener
import unnamed.AdFocusedUserWheelConfigMgr
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.ChannelConfig
import unnamed.ClickGuard
import unnamed.EffectTracker
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.ImageLoadTarget
import unnamed.LocalFaceItem
import unnamed.ObservableSchedulerTransformer
import unnamed.PermissionRequester
import unnamed.RequestOptionsFactory
import unnamed.RxBus
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.VideoSizeListener
import unnamed.WebpTransform

class FaceDetailFragment :
    BaseVBFragment<FragmentFaceDetailBinding, FaceDetailVM>(),
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bus subscription made in afterInitialView; onDestroyView disposes it so the pause/resume
     * handler stops touching the player once it is released.
     */
    private var eventDisposable: Disposable? = null
    /**
     * Each loadRewardAd call builds a new loader and overwrites this reference; showRewardAdOrWait
     * and showRewardAd only reach the latest one.
     */
    private var rewardAdManager: AdLoader2? = null
    /**
     * Kept so the local-face observer can see that a photo arrived while the add flow was open;
     * the dialog's onClose clears it.
     */
    private var addPortraitDialog: FaceDetailAddPortraitDialog? = null
    /**
     * A non-null value tells the local-face observer to close both dialogs and go on to
     * checkUnlockAndMake; onCancel and that observer clear it.
     */
    private var uploadPhotoDialog: FaceDetailUploadPhotoDialog? = null
    /**
     * Created on first access, when afterInitialView attaches it to the selected-material list.
     */
    private val selectedAdapter by lazy(SelectedLocalFaceAdapterFactory)
    /**
     * Rewarded-ad lifecycle state; the ad callbacks write it and showRewardAdOrWait and
     * tryMakeVideo read it to choose between showing, reloading and waiting.
     */
    private val adStateHolder = AdStateHolder()

    companion object {
        // Puts the template id and category name into the arguments bundle; afterInitialView and
        // onFirstVisible read them back into the view model.
        fun newInstance(categoryName: String?, templateId: String) =
            FaceDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode("", ""), templateId)
                    putString(StringDecoder.decode("", ""), categoryName)
                }
            }
    }

    /**
     * Runs once the binding exists: copies the arguments to the view model, starts the detail
     * fetch and preview count, then wires click listeners, the bus subscription and the LiveData
     * observers that do the rest of the setup.
     */
    override fun afterInitialView(savedInstanceState: Bundle?) {
        viewModel.materialId = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.pendingMaterialPath = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.getDetail()
        viewModel.addPreviewNum()

        selectedAdapter.setOnItemClickListener(this)
        selectedAdapter.setOnItemLongClickListener(this)
        selectedAdapter.setOnItemChildClickListener(this)
        binding.rvSelectedMaterial.adapter = selectedAdapter

        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.flBtnMake.setOnClickListener(this)
        binding.llFaceListManage.setOnClickListener(this)
        binding.ivBtnMake.setOnClickListener(this)

        // Event 20001 pauses playback and blocks restarts, but only once a detail is loaded; event
        // 20002 resumes only when its String payload equals this fragment's materialId, so a
        // resume meant for another template leaves this player alone.
        eventDisposable = RxBus.getDefault().toObservable(EventMessage::class.java)
            .compose(ObservableSchedulerTransformer())
            .subscribe { event ->
                if (event.code == 20001 && viewModel.videoDetail != null) {
                    binding.cvvVideo.pause()
                    binding.cvvVideo.setCanPlay(false)
                } else if (event.code == 20002 && event.data is String && event.data == viewModel.materialId) {
                    binding.cvvVideo.resume()
                    binding.cvvVideo.setCanPlay(true)
                }
            }

        // The same WebpTransform is applied to static bitmaps and, wrapped, to animated
        // WebpDrawable frames, so an animated button image gets the same treatment as a still one.
        val webpTransformation = WebpTransform(context, 0)
        Glide.with(requireContext())
            .load(R.mipmap.bg_btn_make)
            .transition(RequestOptionsFactory.crossFade(300))
            .placeholder(R.mipmap.img_placeholder)
            .optionalTransform(webpTransformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(webpTransformation))
            .into(binding.ivBtnMake)

        // A null detail is ignored; a non-null one runs fillVideoDetail, which reads
        // viewModel.videoDetail rather than the emitted value.
        viewModel.videoDetailLiveData.observe(this) { detail: VideoDetailResponse? ->
            detail?.apply { fillVideoDetail() }
        }
        // Play auths are requested only from fillVideoDetail, after videoDetail is set, so the
        // videoId!! here relies on that order.
        viewModel.playAuthLiveData.observe(this) { auth: PlayResponse ->
            val playAuthBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            playAuthBuilder.setVid(viewModel.videoDetail?.videoId!!)
            playAuthBuilder.setPlayAuth(auth.playAuth)
            // Autoplay follows isGuideEnabled, which onResume sets and onPause clears, so an auth
            // that arrives while the screen is paused prepares the video without starting it.
            binding.cvvVideo.setAutoPlay(viewModel.isGuideEnabled)
            binding.cvvVideo.prepareAsync(playAuthBuilder.build())
            EffectTracker.getInfo()?.apply {
                EffectTracker.track(StringDecoder.decode("", ""), this)
            }
        }
        // false means the toggle did not take effect and the icon is left as is; on true
        // isCollected already holds the new state, so the icon and toast follow it, and event
        // 10017 is posted on the bus.
        viewModel.collectStatusLiveData.observe(this) { status ->
            if (status) {
                binding.ivCollect.setImageResource(
                    if (viewModel.isCollected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect
                )
                if (viewModel.isCollected) {
                    ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                    viewModel.trackEvent(StringDecoder.decode("", ""))
                } else {
                    ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                }
                RxBus.getDefault().post(EventMessage<Any>(10017))
            }
        }

        // An empty list clears localFace, hides the list and the manage button and switches the
        // adapter mode. A non-empty list gets a placeholder with id -1 at index 0, which
        // onItemClick treats as the add button, and the first real face becomes localFace: faces
        // [A, B] give adapter data [placeholder, A, B] and localFace = A.
        viewModel.localFacesLiveData.observe(this) { facePaths: List<LocalFaceItem> ->
            val data = ArrayList<LocalFaceItem>()
            if (facePaths.isEmpty()) {
                viewModel.localFace = null
                binding.nsvSelectedFaceContainer.visibility = View.INVISIBLE
                binding.llFaceListManage.visibility = View.GONE
                selectedAdapter.setMultiSelectMode(true)
            } else {
                data.add(LocalFaceItem(-1L, "", 0L))
                data.addAll(facePaths)
                selectedAdapter.setNewData(data)
                viewModel.localFace = facePaths[0]
                binding.nsvSelectedFaceContainer.visibility = View.VISIBLE
                binding.llFaceListManage.visibility = View.VISIBLE
                // The list changed while the upload flow was still open, so this counts as the
                // photo the user just added: both dialogs close and the unlock check runs at once.
                if (uploadPhotoDialog != null) {
                    addPortraitDialog?.dismiss()
                    uploadPhotoDialog?.dismiss()
                    addPortraitDialog = null
                    uploadPhotoDialog = null
                    checkUnlockAndMake()
                }
            }
        }

        // The emitted value is ignored; any emission switches to the two-face layout.
        viewModel.enableMakeLiveData.observe(this) {
            showDualFaceLayout()
        }

        // Fewer than two paths leaves the example avatars unchanged, and any paths after the
        // second are not used.
        viewModel.extraPathsLiveData.observe(this) { paths: List<String> ->
            if (paths.size < 2) return@observe
            GlideImageLoader.loadCircleBordered(
                requireContext(),
                paths[0],
                binding.ivDualFaceExample0,
                2f,
                Color.parseColor(StringDecoder.decode("", "")),
            )
            GlideImageLoader.loadCircleBordered(
                requireContext(),
                paths[1],
                binding.ivDualFaceExample1,
                2f,
                Color.parseColor(StringDecoder.decode("", "")),
            )
        }
    }

    /**
     * Replaces the single-face list with two avatar slots; each slot opens the picker with its own
     * request code, and onActivityResult writes the result into the first (1032) or second (1033)
     * entry of facePaths.
     */
    private fun showDualFaceLayout() {
        binding.rvSelectedMaterial.visibility = View.GONE
        binding.llFaceListManage.visibility = View.GONE
        binding.clDualFaceContainer.visibility = View.VISIBLE
        binding.ivDualFaceUser0.setOnClickListener {
            selectMaterial(1032)
        }
        binding.ivDualFaceUser1.setOnClickListener {
            selectMaterial(1033)
        }
    }

    /**
     * Does nothing until videoDetail is set. It records the tracking info other handlers read
     * through EffectTracker.getInfo, loads the header and cover, sets up the player only for
     * supported templates, then preloads a rewarded ad when unlock is needed and plays the tip
     * animation.
     */
    private fun fillVideoDetail() {
        viewModel.videoDetail?.let {
            // templateType 1 gets one source label; every other value, including null, gets the
            // other.
            val templateSourceType = when (it.templateType) {
                1 -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "")
            }
            EffectTracker.setInfo(
                VideoEffectTrackInfo(
                    it.templateLockType,
                    templateSourceType,
                    viewModel.pendingMaterialPath.orEmpty(),
                    it.name,
                    viewModel.pendingMaterialPath + "" + it.name,
                    it.id,
                    viewModel.buildUnlockTip()
                )
            )
            EffectTracker.getInfo()?.apply {
                EffectTracker.track(StringDecoder.decode("", ""), this)
            }
            if (StringUtils3.isNotEmpty(it.userAvatarUrl)) {
                GlideImageLoader.loadCircleWithPlaceholder(
                    requireContext(),
                    it.userAvatarUrl,
                    binding.ivAvatar,
                    R.mipmap.ic_mine_default_avatar,
                    R.mipmap.ic_mine_default_avatar,
                )
            } else {
                GlideImageLoader.loadLauncherIcon(
                    requireContext(),
                    binding.ivAvatar
                )
            }
            binding.tvNickname.text = if (StringUtils3.isNotEmpty(it.userNickname)) it.userNickname else getString(
                R.string.app_name
            )
            binding.ivCollect.setImageResource(
                if (viewModel.isCollected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect
            )
            GlideImageLoader.loadWebpAware(
                requireContext(),
                0,
                it.coverUrl,
                it.coverGifUrl,
                binding.ivCover,
            )
            // Records the cover's pixel size in faceSize before any video exists;
            // onVideoSizeChanged overwrites it once the player knows the real size.
            loadCoverSize()
            if (viewModel.isSupportedTemplate()) {
                binding.cvvVideo.apply {
                    setMuteMode(false)
                    setMVideoSizeListener(object : VideoSizeListener {
                        override fun onVideoSizeChanged(width: Int, height: Int) {
                            viewModel.faceSize = Pair(width, height)
                        }
                    })
                    setPlayingCache(true, FileUtils.getVideoCacheDir(), 3600, 50L)
                    setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    // The cover stays over the player until the first frame renders, so the user
                    // never sees an empty player.
                    setOnFirstFrameStartListener {
                        binding.ivCover.visibility = View.GONE
                    }
                    // Its result comes back through playAuthLiveData, whose observer prepares this
                    // player.
                    viewModel.getAliyunPlayAuth()
                }
            } else if (requireActivity() is FaceDetailActivity) {
            }
            binding.ivCollect.visibility = View.VISIBLE
            binding.llUserInfo.visibility = View.VISIBLE
            // The ad icon appears only for lockType 1, the case checkUnlockAndMake sends straight
            // to a rewarded ad.
            binding.ivIconAd.isVisible = it.lockType == 1
            // Loading the ad now means it may already be LOADED when make is tapped, so
            // showRewardAdOrWait can show it without a wait.
            if (viewModel.needsUnlock(it.lockType)) {
                loadRewardAd()
            }
            showUnlockTipAnimation()
        }
    }

    /**
     * If the detail has not arrived yet, the arguments are copied again and the fetch restarts,
     * and fillVideoDetail will do the ad preload and tip later; otherwise both are done here from
     * the loaded detail.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        if (viewModel.videoDetail == null) {
            viewModel.materialId = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.pendingMaterialPath = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.getDetail()
            return
        }
        val videoDetail = viewModel.videoDetail!!
        if (viewModel.needsUnlock(videoDetail.lockType)) {
            loadRewardAd()
        }
        showUnlockTipAnimation()
    }

    /**
     * The lock branches run only when the user is not VIP, has no free-use material and has no
     * pending ad unlock; any one of these goes straight to gotoMakingPage. Then lockType 0 goes to
     * making, 1 goes to the rewarded ad, and 2 and 4 first try tryConsumeUnlock and otherwise open
     * an unlock page: with lockType 2 and no unlock left, the VIP-or-ad page opens. Any other
     * value, or a null detail, does nothing.
     */
    private fun checkUnlockAndMake() {
        if (
            !AdConfig.isVip() &&
            !viewModel.isFreeUseMaterialAvailable() &&
            !viewModel.isAdUnlocked
        ) {
            when (viewModel.videoDetail?.lockType) {
                0 -> {
                    gotoMakingPage()
                }

                4 -> {
                    if (viewModel.videoDetail == null) {
                        ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                        return
                    }
                    if (viewModel.tryConsumeUnlock()) {
                        showRewardAdOrWait()
                    } else {
                        // Request code 1039 comes back to onActivityResult, which opens the making
                        // page on RESULT_OK.
                        VipActivity.startFromVideoDetail(
                            requireActivity(),
                            viewModel.videoDetail!!,
                            1039,
                            "",
                            "",
                        )
                    }
                }

                2 -> {
                    if (viewModel.videoDetail == null) {
                        ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                        return
                    }
                    if (viewModel.tryConsumeUnlock()) {
                        showRewardAdOrWait()
                    } else {
                        VipOrAdUnLockPageActivity.startForVideo(
                            requireActivity(),
                            viewModel.videoDetail!!,
                            EffectTracker.getInfo()
                        )
                    }
                }

                1 -> {
                    showRewardAdOrWait()
                }
            }
            return
        }
        gotoMakingPage()
    }

    /**
     * Cancels the current loader first, then acts on the holder state: a loaded ad is shown, a
     * failed load or show triggers showRewardAd, an idle loader starts a fresh load, and a load in
     * progress only gets a wait toast. The user therefore never gets a second loader while one is
     * still loading.
     */
    private fun showRewardAdOrWait() {
        rewardAdManager?.cancel()
        when {
            adStateHolder.getState() == AdState.LOADED -> {
                rewardAdManager?.show(requireActivity())
            }

            adStateHolder.getState() == AdState.LOAD_FAILED ||
                    adStateHolder.getState() == AdState.SHOW_FAILED -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                showRewardAd()
            }

            rewardAdManager?.isLoading() != true -> {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
                loadRewardAd()
            }

            else -> {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
            }
        }
    }

    /**
     * The holder moves through PREPARING, INITIALIZED and LOADING around building and starting the
     * loader; after that only the listener callbacks below change the state.
     */
    private fun loadRewardAd() {
        adStateHolder.setState(AdState.PREPARING)
        rewardAdManager = AdLoader2(
            context, AdRequest(StringDecoder.decode("", "")),
            AdRequestConfig(),
            object : AdEventListener {
                override fun onAdLoaded() {
                    adStateHolder.setState(AdState.LOADED)
                }

                // Showing the ad also shows the floating tip; each finishing callback below calls
                // showAdTipCenter with adClosed so the tip is removed.
                override fun onShowed() {
                    adStateHolder.setState(AdState.SHOWED)
                    showAdTipCenter()
                }

                override fun onAdError(lv: AdError?) {}

                override fun onRewarded() {
                    AdAnalytics.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showAdTipCenter(adClosed = true)
                }

                override fun onSkippedVideo() {
                    adStateHolder.setGuideEnabled(true)
                }

                override fun onVideoCompleted() {
                    AdAnalytics.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showAdTipCenter(adClosed = true)
                }

                override fun onShowFailed() {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOW_FAILED)
                    showAdTipCenter(adClosed = true)
                }

                // The failure toast is skipped for users ChannelConfig marks as eligible; the
                // state change happens for everyone.
                override fun onAdFailed(message: String?) {
                    adStateHolder.setState(AdState.LOAD_FAILED)
                    if (!ChannelConfig.isEligibleUser()) {
                        ToastUtils.showShort(StringDecoder.decode("", ""))
                    }
                }

                // Closing is the point where the making attempt continues; tryMakeVideo reads the
                // holder state to decide whether the ad counts.
                override fun onAdClosed() {
                    adStateHolder.setState(AdState.CLOSED)
                    tryMakeVideo()
                    showAdTipCenter(adClosed = true)
                }

            },
        )
        adStateHolder.setState(AdState.INITIALIZED)
        rewardAdManager?.start()
        adStateHolder.setState(AdState.LOADING)
    }

    /**
     * preload is asked first; a fresh loader is built only when the current one is not already
     * loading.
     */
    private fun showRewardAd() {
        AdAnalytics.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        rewardAdManager?.preload()
        if (rewardAdManager?.isLoading() != true) {
            loadRewardAd()
            AdAnalytics.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * Goes on to making only when the holder reports the ad as showed and not closed. Otherwise a
     * toast is posted to the root view's queue and a new ad is requested, so the user is asked to
     * watch again.
     */
    private fun tryMakeVideo() {
        if (adStateHolder.isShowed() && !adStateHolder.isClosed()) {
            gotoMakingPage()
        } else {
            binding.root.post {
                ToastUtils.showShort(getString(R.string.ad_has_not_watch_finished_cannot_use))
            }
            showRewardAd()
        }
    }

    /**
     * Both calls use the same tag, so a close removes exactly the tip an earlier show added. The
     * view is inflated from the top activity, which can be the ad screen rather than this
     * fragment's host.
     */
    private fun showAdTipCenter(adClosed: Boolean = false) {
        val tag = javaClass.simpleName + StringDecoder.decode("", "")
        val tipTxt = StringDecoder.decode("", "")

        lifecycleScope.launch {
            if (adClosed) {
                TipManager.remove(tag)
            } else {
                val layoutParams = TipViewFactory.createParams(requireContext())
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val tipView = TipViewFactory.createView(inflater, tipTxt)

                TipManager.show(tag, tipView, layoutParams)

                // Runs in lifecycleScope, so if this fragment's lifecycle is destroyed during the
                // 5000 ms wait, the coroutine is cancelled and the remove below does not run.
                delay(5000)

                TipManager.remove(tag)
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Hides the tip or sets its text, then plays a short pulse. When the new-user cash status is
     * non-zero, the tip appears if the new-user first use is free or a free use is left; otherwise
     * it appears if a free use or free material is available. In that second branch a positive
     * wheel count replaces the base count: getFreeUseCount 1 and wheel 3 show 3. The early returns
     * skip the animation whenever the tip is hidden.
     */
    private fun showUnlockTipAnimation() {
        val tvUnlockByWatchAdDirectlyTip = binding.tvUnlockByWatchAdDirectlyTip
        var freeNum = AdConfig.getFreeUseCount()
        if (NewUserCashActivityMgr.getCachedStatus() != 0) {
            val isNewUserFirstFree =
                NewUserCashActivityMgr.getCachedConfig()?.materialCashStatus == 0
            if (!isNewUserFirstFree && !AdConfig.hasFreeUse()) {
                tvUnlockByWatchAdDirectlyTip.visibility = View.GONE
                return
            }
            tvUnlockByWatchAdDirectlyTip.visibility = View.VISIBLE
            tvUnlockByWatchAdDirectlyTip.text = when (isNewUserFirstFree) {
                true -> StringDecoder.decode("", "")
                else -> StringDecoder.decode("", "") + freeNum
            }
        } else {
            if (!AdConfig.hasFreeUse() && !viewModel.isFreeUseMaterialAvailable()) {
                tvUnlockByWatchAdDirectlyTip.visibility = View.GONE
                return
            }
            val wheelFreeNum = AdFocusedUserWheelConfigMgr.getConfig()?.freeUseMaterial ?: 0
            if (wheelFreeNum > 0) {
                freeNum = wheelFreeNum
            }
            tvUnlockByWatchAdDirectlyTip.visibility = View.VISIBLE
            tvUnlockByWatchAdDirectlyTip.text = when (wheelFreeNum > 0) {
                true -> StringDecoder.decode("", "") + freeNum + ""
                else -> StringDecoder.decode("", "") + freeNum
            }
        }
        val animatorSet = AnimatorSet()
        var animatorX: ObjectAnimator
        var animatorY: ObjectAnimator
        var roration: ObjectAnimator
        // Grows the tip from 1.0 to 1.05 over 300 ms; animatorY does the same at the same time.
        animatorX = ObjectAnimator.ofFloat(
            tvUnlockByWatchAdDirectlyTip,
            StringDecoder.decode("", ""),
            1.0f,
            1.05f
        ).apply {
            this.duration = 300
            this.interpolator = LinearInterpolator()
        }
        animatorY = ObjectAnimator.ofFloat(
            tvUnlockByWatchAdDirectlyTip,
            StringDecoder.decode("", ""),
            1.0f,
            1.05f
        ).apply {
            this.duration = 300
            this.interpolator = LinearInterpolator()
        }
        // Swings 0, -5, 5, 0 over 300 ms; repeatCount 2 makes three passes, 900 ms in all.
        roration = ObjectAnimator.ofFloat(
            tvUnlockByWatchAdDirectlyTip,
            StringDecoder.decode("", ""),
            0f,
            -5f,
            5f,
            0f,
        ).apply {
            this.repeatCount = 2
            this.duration = 300
            this.interpolator = LinearInterpolator()
            this.repeatMode = ValueAnimator.RESTART
        }

        var animatorX2: ObjectAnimator
        var animatorY2: ObjectAnimator
        animatorX2 = ObjectAnimator.ofFloat(
            tvUnlockByWatchAdDirectlyTip,
            StringDecoder.decode("", ""),
            1.05f,
            1.0f
        ).apply {
            this.duration = 300
            this.interpolator = LinearInterpolator()
        }
        animatorY2 = ObjectAnimator.ofFloat(
            tvUnlockByWatchAdDirectlyTip,
            StringDecoder.decode("", ""),
            1.05f,
            1.0f
        ).apply {
            this.duration = 300
            this.interpolator = LinearInterpolator()
        }
        // Order is grow, wobble, shrink, so the pulse lasts about 300 + 900 + 300 = 1500 ms; the
        // playTogether calls pair each Y animator with its X partner in the same step.
        animatorSet.playSequentially(animatorX, roration, animatorX2)
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.playTogether(animatorX2, animatorY2)
        animatorSet.start()
    }

    /**
     * The making info is built inside a coroutine because buildMakingInfoJson suspends; empty info
     * shows a toast and nothing opens. The last flag is true only when an ad unlock exists without
     * a consumed unlock. isAdUnlocked is cleared after every attempt, so one ad unlock covers one
     * make.
     */
    private fun gotoMakingPage() {
        lifecycleScope.launch {
            val info = viewModel.buildMakingInfoJson()
            if (StringUtils3.isNotEmpty(info)) {
                TemplateMakingActivity.launch(
                    requireActivity(),
                    info,
                    viewModel.isSupportedTemplate(),
                    viewModel.isUnlockConsumed,
                    !viewModel.isUnlockConsumed && viewModel.isAdUnlocked
                )
            } else {
                ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
            }
            viewModel.isAdUnlocked = false
            EffectTracker.getInfo()?.apply {
                EffectTracker.track(StringDecoder.decode("", ""), this, null)
            }
        }
    }

    /**
     * Asks the user to add a portrait; Add opens the upload dialog with the logo, Close only
     * clears the reference.
     */
    private fun showAddPortraitDialog() {
        viewModel.trackEvent(StringDecoder.decode("", ""))
        addPortraitDialog = FaceDetailAddPortraitDialog(requireContext(), object :
            FaceDetailAddPortraitDialog.Listener {
            override fun onAdd() {
                viewModel.trackEvent(StringDecoder.decode("", ""))
                showUploadPhotoDialog(hasLogo = true)
            }

            override fun onClose() {
                viewModel.trackEvent(StringDecoder.decode("", ""))
                addPortraitDialog = null
            }
        }).apply {
            showPopupWindow()
        }
    }

    /**
     * The album option opens the single-face picker (1028), taking a photo runs onTakePhotoClicked
     * in a coroutine, and cancel clears the reference the local-face observer checks.
     */
    private fun showUploadPhotoDialog(hasLogo: Boolean = false) {
        viewModel.trackEvent(StringDecoder.decode("", ""))
        uploadPhotoDialog =
            FaceDetailUploadPhotoDialog(requireContext(), object :
                FaceDetailUploadPhotoDialog.OnUploadPhotoListener {
                override fun onSelectAlbum() {
                    viewModel.trackEvent(StringDecoder.decode("", ""))
                    selectMaterial()
                }

                override fun onCancel() {
                    viewModel.trackEvent(StringDecoder.decode("", ""))
                    uploadPhotoDialog = null
                }

                override fun onTakePhoto() {
                    lifecycleScope.launch {
                        onTakePhotoClicked(this@FaceDetailFragment)
                    }
                }
            }, hasLogo).apply {
            showPopupWindow()
        }
    }

    /**
     * Waits for the permission result and does nothing if it is refused. The last flag is true
     * only for the default single-face code 1028, not for the two-face codes 1032 and 1033.
     */
    private fun selectMaterial(requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (!checkPermission()) return@launch
            viewModel.trackEvent(StringDecoder.decode("", ""))
            SelectMaterialActivity.start(
                requireActivity(),
                10,
                requestCode,
                requestCode == 1028,
            )
        }
    }

    /**
     * Prefers the animated cover URL when one exists. Only the decoded bitmap size is kept, as
     * faceSize; the bitmap itself is not shown.
     */
    private fun loadCoverSize() {
        val videoDetail = viewModel.videoDetail ?: return
        val url = if (StringUtils3.isEmpty(videoDetail.coverGifUrl)) videoDetail.coverUrl else videoDetail.coverGifUrl
        Glide.with(requireContext())
            .asBitmap()
            .load(url)
            .into(object : ImageLoadTarget<Bitmap>() {
                override fun onImageReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    viewModel.faceSize = Pair(resource.width, resource.height)
                }
            })
    }

    /**
     * Suspends until the permission flow calls one of its two callbacks and resumes true on grant,
     * false on denial; suspendCoroutine throws if both, or one twice, are called.
     */
    internal suspend fun requestCameraPermission(): Boolean {
        return suspendCoroutine { continuation ->
            PermissionRequester.request(
                requireActivity(),
                listOf(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                ),
                StringDecoder.decode("", ""),
                {
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
                true,
            )
        }
    }

    /**
     * Same suspend pattern as requestCameraPermission, with a single permission; selectMaterial
     * waits on it before opening the picker.
     */
    private suspend fun checkPermission(): Boolean {
        return suspendCoroutine { continuation ->
            PermissionRequester.request(
                requireActivity(),
                listOf(
                    StringDecoder.decode("", "")
                ),
                StringDecoder.decode("", ""),
                {
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
                true,
            )
        }
    }

    /**
     * Results can arrive after the view is gone, so nothing runs without a binding. Each request
     * code matches a screen started from this fragment or its dialogs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isBindingInitialized()) return
        when (requestCode) {
            1039 -> {
                if (resultCode == Activity.RESULT_OK) {
                    gotoMakingPage()
                }
            }

            // Index 1 is the first real face, because index 0 is always the add placeholder.
            1028 -> {
                if (resultCode != Activity.RESULT_OK) return
                selectedAdapter.setSelectedPosition(1)
            }

            // The boolean extra lets the returning page close this whole activity.
            1040 -> {
                if (data?.getBooleanExtra(StringDecoder.decode("", ""), false) == true) {
                    requireActivity().finish()
                }
                viewModel.isAdUnlocked = resultCode != Activity.RESULT_OK
            }

            // Only an ad or VIP unlock continues. With resources ready making starts at once;
            // otherwise isAdUnlocked is set, for VIP as well, and the portrait dialog opens. Once
            // the photo arrives, the local-face observer runs checkUnlockAndMake, which then skips
            // the lock branches because isAdUnlocked is true.
            1041 -> {
                if (resultCode != Activity.RESULT_OK) return
                val isAd = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                val isVip = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                if (isAd || isVip) {
                    if (isAd) {
                        EffectTracker.getInfo()?.setVideoAdLockType(StringDecoder.decode("", ""))
                    }
                    val eventName = if (isAd) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    EffectTracker.getInfo()?.apply {
                        EffectTracker.track(eventName, this, null)
                    }
                    if (viewModel.isResourcesReady()) {
                        gotoMakingPage()
                    } else {
                        viewModel.isAdUnlocked = true
                        showAddPortraitDialog()
                    }
                }
            }

            // A missing extra or empty path leaves the slot unchanged. Otherwise the replace icon
            // appears, the animation placeholder stops and hides, and only the first entry of
            // facePaths changes.
            1032 -> {
                if (data == null || !data.hasExtra(StringDecoder.decode("", ""))) return
                val file = data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
                if (StringUtils3.isEmpty(file.path)) {
                    return
                }
                binding.ivDualFaceReplaceIcon0.isVisible = true
                if (binding.lavDualFaceUser0.isVisible) {
                    binding.lavDualFaceUser0.cancelAnimation()
                    binding.lavDualFaceUser0.isVisible = false
                }
                GlideImageLoader.loadCircleBordered(
                    requireContext(),
                    file.path,
                    binding.ivDualFaceUser0,
                    2f,
                    Color.parseColor(StringDecoder.decode("", "")),
                )
                viewModel.facePaths = Pair(file.path, viewModel.facePaths.second)
            }

            // Mirror of 1032 for the second slot; only the second entry of facePaths changes.
            1033 -> {
                if (data == null || !data.hasExtra(StringDecoder.decode("", ""))) return
                val file = data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
                if (StringUtils3.isEmpty(file.path)) {
                    return
                }
                binding.ivDualFaceReplaceIcon1.isVisible = true
                if (binding.lavDualFaceUser1.isVisible) {
                    binding.lavDualFaceUser1.cancelAnimation()
                    binding.lavDualFaceUser1.isVisible = false
                }
                GlideImageLoader.loadCircleBordered(
                    requireContext(),
                    file.path,
                    binding.ivDualFaceUser1,
                    2f,
                    Color.parseColor(StringDecoder.decode("", "")),
                )
                viewModel.facePaths = Pair(viewModel.facePaths.first, file.path)
            }
        }
    }

    /**
     * Clicks are ignored until the detail exists, so every branch can rely on videoDetail, and
     * ClickGuard drops rapid repeat taps.
     */
    override fun onClick(v: View?) {
        if (viewModel.videoDetail == null) return
        if (ClickGuard.isFastClick()) return
        when (v?.id) {
            com.high.texiao.R.id.iv_back -> {
                viewModel.trackEvent(StringDecoder.decode("", ""))
                requireActivity().finish()
            }

            R.id.iv_collect -> {
                viewModel.updateCollectStatus()
                EffectTracker.getInfo()?.apply {
                    EffectTracker.track(StringDecoder.decode("", ""), this, null)
                }
            }

            // With resources ready the unlock gate runs. A special template only shows a toast. A
            // template that can be unlocked by ad opens the unlock page first, and any other
            // template asks for a portrait before unlocking.
            binding.flBtnMake.id, binding.ivBtnMake.id -> {
                viewModel.addClickMakeNum()
                EffectTracker.getInfo()?.apply {
                    EffectTracker.track(StringDecoder.decode("", ""), this, null)
                }
                if (viewModel.isResourcesReady()) {
                    checkUnlockAndMake()
                    return
                }
                if (viewModel.isSpecialTemplate()) {
                    ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                    return
                }
                if (viewModel.canUnlockByAd()) {
                    VipOrAdUnLockPageActivity.startForVideo(
                        requireActivity(),
                        viewModel.videoDetail!!,
                        EffectTracker.getInfo()
                    )
                } else {
                    showAddPortraitDialog()
                }
                EffectTracker.getInfo()?.apply {
                    EffectTracker.track(StringDecoder.decode("", ""), this, null)
                }
            }

            // Called with no argument, unlike the observer's explicit true when the list becomes
            // empty.
            binding.llFaceListManage.id -> {
                selectedAdapter.setMultiSelectMode()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFaceDetailBinding =
        FragmentFaceDetailBinding.inflate(inflater)

    /**
     * Disposing the bus subscription before releasing the player stops later events from calling
     * pause or resume on a released player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventDisposable?.dispose()
        binding.cvvVideo.release()
    }

    /**
     * Only the remove button deletes; the updated list comes back through localFacesLiveData,
     * which rebuilds the adapter data.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id == R.id.iv_remove) {
            val item = adapter?.getItem(position)
            if (item is LocalFaceItem) {
                viewModel.deleteLocalFace(item)
            }
        }
    }

    /**
     * Position 0 is the add placeholder and opens the upload dialog; any other position becomes
     * the selected face used for making.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (position == 0) {
            showUploadPhotoDialog()
            EffectTracker.getInfo()?.apply {
                EffectTracker.track(StringDecoder.decode("", ""), this, null)
            }
        } else {
            selectedAdapter.setSelectedPosition(position)
            viewModel.localFace = selectedAdapter.getSelectedItem()
        }
    }

    /**
     * Deletion waits for the confirm dialog; returning true consumes the long press so it does not
     * also count as a click.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, recyclerView: View?, position: Int): Boolean {
        AIFacePreviewRemoveImgDialog(requireContext()) {
            val item = adapter?.getItem(position)
            if (item is LocalFaceItem) {
                viewModel.deleteLocalFace(item)
            }
        }.showPopupWindow()
        return true
    }

    /**
     * Clearing isGuideEnabled stops a play auth that arrives while paused from autoplaying. The
     * player is touched only after the detail loaded, because before that it has not been set up.
     */
    override fun onPause() {
        super.onPause()
        viewModel.isGuideEnabled = false
        if (viewModel.videoDetail != null) {
            if (!binding.cvvVideo.isPaused()) {
                binding.cvvVideo.pause()
            }
            binding.cvvVideo.setCanPlay(false)
        }
    }

    /**
     * Re-enables autoplay for play auths that arrive from now on; a player paused in onPause is
     * not resumed here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.isGuideEnabled = true
    }
}
