/*
 * Shows the detail page of a face-fusion template (cover, author, collect state) and decides how
 * the user reaches the edit screen. Pro users and free templates go straight to editing, lock type
 * 1 needs a rewarded ad, and lock types 2 and 4 open a subscription dialog. Detail data arrives
 * from the view model's LiveData into videoDetail, and bindDetail renders it and, for lock type 1,
 * preloads a rewarded ad. The ad listener callbacks write into the shared adState holder, which
 * the upload button, showRewardAd and continueAfterAd read to decide whether to show, reload or
 * proceed. goToEdit builds a VideoDetailModel from videoDetail and opens the edit activity once
 * permissions are granted.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFuseFaceDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceDetailFragmentVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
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
import unnamed.BusMessage
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.MessageBus
import unnamed.PermissionRequester
import unnamed.StringDecoder
import unnamed.StringUtil
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastHelper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The fragment keeps all page state in its own fields, so the ad flow and the edit launch both
 * depend on videoDetail being set before the user acts.
 */
class FuseFaceDetailFragment :
    BaseVBFragment<FragmentFuseFaceDetailBinding, FuseFaceDetailFragmentVM>() {

    /**
     * Assigned only by setTemplate when no detail object is given. initData passes it to
     * loadVideoDetail when no detail is held yet.
     */
    private var templateId: String? = null
    /**
     * The template being shown. setTemplate and the LiveData observer set it, and onDestroyView
     * clears it. Most readers use null-safe access and fall back to defaults.
     */
    private var videoDetail: VideoDetailResponse? = null
    private var categoryName: String? = null
    private var templateSource: Int = 0

    // 广告相关
    private var rewardAd: AdLoader2? = null
    /**
     * Used as the tag for every AdAnalytics log call in this fragment.
     */
    private val logTag = StringDecoder.decode("", "")

    /**
     * Shared between the ad listener, which writes states and the could-use flag, and the click
     * path, which reads them to choose between showing, reloading or entering edit.
     */
    private var adState: AdStateHolder = AdStateHolder()
    private var tipAnimator: AnimatorSet? = null
    private var pulseAnimator: AnimatorSet? = null

    /**
     * Passed on as videoTemplateIndex when the edit model is built.
     */
    private var templateIndex: Int = -1
    /**
     * Lets a non-pro user trigger the ad preload only once per fragment instance, although
     * bindDetail can run several times. For pro users it stays true.
     */
    private var firstPickPending: Boolean = true

    /**
     * The parent is ignored, and the layout is inflated without being attached.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentFuseFaceDetailBinding = FragmentFuseFaceDetailBinding.inflate(layoutInflater)

    /**
     * Arguments are restored and observers registered before any load starts, so the loaded detail
     * reaches bindDetail through the observer.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 从参数中恢复数据
        templateIndex = arguments?.getInt(StringDecoder.decode("", "")) ?: -1
        categoryName = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        templateSource = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        viewModel.restoreArguments(arguments)

        // 观察数据变化
        viewModel.getVideoDetail().observe(this) { response ->
            videoDetail = response
            bindDetail()
        }

        // The emitted value is ignored. Every emission flips isCollect locally, and then the toast
        // and icon follow the new state. For example, false becomes true, and the collected icon
        // is shown.
        viewModel.getCollectStatus().observe(this) { _ ->
            videoDetail?.let {
                it.isCollect = !it.isCollect
                val message = if (it.isCollect) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                ToastHelper.show(message, requireContext())
                // 发送收藏状态变更事件
                MessageBus.getDefault().post(BusMessage<Any?>(10017))
                // 更新 UI 显示
                binding.ivCollect.setImageResource(
                    if (it.isCollect) R.mipmap.ic_detail_collected else R.mipmap.ic_detail_collect
                )
            }
        }

        // 如果还没有数据，开始加载
        if (videoDetail != null) {
            bindDetail()
        } else {
            viewModel.loadVideoDetail(templateId)
        }

        setupClicks()
    }

    /**
     * Wires the collect, upload-photo and VIP-tip clicks. The upload click is the entry point of
     * the whole unlock flow.
     */
    private fun setupClicks() {
        binding.ivCollect.setOnClickListener {
            videoDetail?.let { detail ->
                viewModel.collectVideo(detail.videoTemplateId, if (detail.isCollect) 1 else 0)
            }
            // 收藏点击埋点
            EffectTracker.getCurrentTrackInfo()?.let { info ->
                EffectTracker.trackEffectClick(
                    StringDecoder.decode("", ""),
                    info,
                    null
                )
            }
        }

        binding.btnSelectPic.setOnClickListener {
            // 上传照片点击埋点
            EffectTracker.getCurrentTrackInfo()?.let { info ->
                EffectTracker.trackEffectClick(
                    StringDecoder.decode("", ""),
                    info
                )
            }
            // Tracking runs first, so the click is reported even when permission is later refused.
            onDownloadMaterialBtnClick()
        }

        binding.tvVipTips.setOnClickListener {
            // Pro users get no reaction. Everyone else opens VipActivity with request code 1009
            // and the template name.
            if (!AdConfig.isProVersion()) {
                VipActivity.start(
                    requireActivity(),
                    getString(R.string.title_upgrade_vip),
                    1009,
                    videoDetail?.name,
                    entrance = StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * Starts with onPickPicture. The lock type defaults to 2 when no detail is held, so a missing
     * detail never starts the ad preload, which needs type 1.
     */
    private fun bindDetail() {
        onPickPicture(videoDetail?.templateLockType ?: 2)
        with(binding) {
            // 显示头像
            ivHead.visibility = View.VISIBLE
            // A missing avatar URL falls back to the launcher icon instead of the default-avatar
            // placeholder.
            if (StringUtil.isNotEmpty(videoDetail?.userAvatarUrl)) {
                GlideImageLoader.loadCircleWithPlaceholder(
                    requireContext(),
                    videoDetail?.userAvatarUrl,
                    ivHead,
                    R.mipmap.ic_mine_default_avatar,
                    R.mipmap.ic_mine_default_avatar
                )
            } else {
                GlideImageLoader.loadLauncherIcon(
                    requireContext(),
                    ivHead
                )
            }

            // 显示用户名
            tvUsername.text = if (StringUtil.isNotEmpty(videoDetail?.userNickname))
                videoDetail?.userNickname
            else
                getString(R.string.app_name)

            // 显示收藏状态
            ivCollect.setImageResource(
                if (videoDetail?.isCollect ?: false) R.mipmap.ic_detail_collected else R.mipmap.ic_detail_collect
            )

            // 加载封面图和动图
            GlideImageLoader.loadWebpAware(
                requireContext(), 0, videoDetail?.coverUrl, videoDetail?.coverGifUrl, ivCover
            )
            // The track info is replaced before any other tracking call. Later trackEvent and
            // trackEffectClick calls in this fragment read it. The label joins category and name,
            // so "Funny" and "Cat" give "Funny-Cat", and a null part becomes "null".
            EffectTracker.apply {
                setCurrentTrackInfo(
                    VideoEffectTrackInfo(
                        videoDetail?.templateLockType ?: 2,
                        StringDecoder.decode("", ""),
                        categoryName.toString(),
                        videoDetail?.name.toString(),
                        "$categoryName-${videoDetail?.name}",
                        videoDetail?.id.toString()
                    )
                )
                // 上报埋点
                getCurrentTrackInfo()?.let {
                    trackEffectClick(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
            }
        }
    }

    /**
     * Acts only for lock type 1 and only while firstPickPending is set. Pro users just get a
     * tracking event and keep the flag. Other users clear it, get new button text, and start
     * preloading the ad.
     */
    private fun onPickPicture(templateType: Int) {
        if (templateType == 1 && firstPickPending) {
            if (AdConfig.isProVersion()) {
                trackEvent(StringDecoder.decode("", ""))
            } else {
                firstPickPending = false
                binding.btnSelectPic.text = StringDecoder.decode("", "")
                loadRewardAd()
            }
        }
    }

    /**
     * Every call builds a new AdLoader2 and replaces the reference. adState goes to PREPARING,
     * then INITIALIZED, then LOADING once loadAd has been requested. Later callbacks move it to
     * LOADED, LOAD_FAILED and so on.
     */
    private fun loadRewardAd() {
        trackEvent(StringDecoder.decode("", ""))
        // 重置状态
        adState.setAdState(AdState.PREPARING)

        val config = AdRequestConfig().apply {
            // The template type sent with the ad request follows isEditableType, which is true for
            // videoType 2 or 3.
            setTemplateType(if (isEditableType())
                StringDecoder.decode("", "")
            else
                StringDecoder.decode("", ""))
        }

        rewardAd = AdLoader2(
            context,
            AdRequest(StringDecoder.decode("", "")),
            config,
            object : AdEventListener {
                // Reports the error code and message as the reason, then removes both tip views.
                override fun onAdError(error: AdError?) {
                    trackEvent(
                        StringDecoder.decode("", ""),
                        "${StringDecoder.decode("", "")}${error?.code}${StringDecoder.decode("", "")}${error?.message}"
                    )
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                }

                // LOADED is the only state in which showRewardAd actually shows the ad.
                override fun onAdLoaded() {
                    AdAnalytics.d(logTag, StringDecoder.decode("", ""))
                    adState.setAdState(AdState.LOADED)
                }

                // LOAD_FAILED makes the next upload click retry the load.
                override fun onAdFailed(errorMsg: String?) {
                    trackEvent(StringDecoder.decode("", ""), errorMsg)
                    AdAnalytics.d(logTag, StringDecoder.decode("", "") + errorMsg)
                    adState.setAdState(AdState.LOAD_FAILED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                }

                // This is the only place in this file that sets the could-use flag.
                // continueAfterAd and the upload click both check it before entering edit.
                override fun onSkippedVideo() {
                    adState.setCouldUseResult(true)
                    AdAnalytics.d(logTag, StringDecoder.decode("", ""))
                }

                // The default argument false shows the side tip and the center tip, which removes
                // itself after 2.5 seconds.
                override fun onAdShowed() {
                    AdAnalytics.d(logTag, StringDecoder.decode("", ""))
                    adState.setAdState(AdState.SHOWED)
                    setAdShowSideTipView()
                    setAdShowCenterTipView()
                }

                // Both finish callbacks set the same state and remove the tips. Neither sets the
                // could-use flag.
                override fun onRewardFinish() {
                    AdAnalytics.d(logTag, StringDecoder.decode("", ""))
                    adState.setAdState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                }

                override fun onVideoFinished() {
                    AdAnalytics.d(logTag, StringDecoder.decode("", ""))
                    adState.setAdState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                }

                // SHOW_FAILED sends the next upload click into the retry branch of showRewardAd.
                override fun onAdShowFailed() {
                    AdAnalytics.d(logTag, StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adState.setAdState(AdState.SHOW_FAILED)
                }

                // Closing is the point where the flow either enters edit or reloads.
                // continueAfterAd makes that choice.
                override fun onAdClosed() {
                    AdAnalytics.d(logTag, StringDecoder.decode("", ""))
                    adState.setAdState(AdState.CLOSED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    // 广告关闭时继续后续操作
                    continueAfterAd()
                }
            }
        )

        adState.setAdState(AdState.INITIALIZED)
        rewardAd?.loadAd()
        adState.setAdState(AdState.LOADING)
    }

    // 重新加载广告
    private fun retryRewardAd() {
        AdAnalytics.d(logTag, StringDecoder.decode("", ""))
        // The old loader is cleaned first. A new load starts only if it does not still report
        // preparing.
        rewardAd?.clean()
        if (rewardAd?.isPreparing() != true) {
            loadRewardAd()
            AdAnalytics.d(logTag, StringDecoder.decode("", ""))
        }
    }

    /**
     * Stops the loader's watching timer, then branches on adState. LOADED shows the ad.
     * LOAD_FAILED and SHOW_FAILED show a toast and retry. Any other state, such as LOADING or
     * CLOSED, shows the wait toast.
     */
    private fun showRewardAd() {
        rewardAd?.stopWatchingTimer()
        when (adState.getAdState()) {
            AdState.LOADED -> {
                rewardAd?.show(requireActivity())
                AdAnalytics.d(
                    logTag,
                    StringDecoder.decode("", "")
                )
            }

            AdState.LOAD_FAILED,
            AdState.SHOW_FAILED -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                AdAnalytics.i(
                    logTag,
                    StringDecoder.decode("", "") + adState.getAdState() + StringDecoder.decode("", "")
                )

                // 尝试重新加载广告
                retryRewardAd()
            }

            else -> {
                // This branch is also taken when rewardAd is null, because null is not equal to
                // true, so a fresh load starts.
                if (rewardAd?.isPreparing() != true) {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    loadRewardAd()
                } else {
                    ToastUtils.showShort(getString(R.string.loading_plz_wait))
                    AdAnalytics.d(
                        logTag,
                        StringDecoder.decode("", "") + adState.getAdState()
                    )
                }
            }
        }
    }

    // 看完激励视频且结果未使用时进入编辑，否则提示并重新加载广告
    private fun continueAfterAd() {
        AdAnalytics.d(
            logTag,
            "${StringDecoder.decode("", "")}${adState.getCouldUseResult()}${StringDecoder.decode("", "")}${adState.getUseed()}"
        )
        // Edit opens only if the could-use flag is set and the result is not marked used.
        // Otherwise the user is told and a fresh ad is loaded for the next click.
        if (adState.getCouldUseResult() && !adState.getUseed()) {
            goToEdit()
        } else {
            // The toast is posted to the root view's queue, so it runs after the ad close has been
            // handled.
            binding.root.post {
                showAdNotFinishedToast()
            }
            retryRewardAd()
        }
    }

    /**
     * A non-null detail takes priority. An id is stored only when the detail is null and the id is
     * non-empty. Calling this before initData decides whether the page renders directly or loads.
     */
    fun setTemplate(id: String?, detail: VideoDetailResponse?) {
        detail?.let { videoDetail = it } ?: id?.takeIf { StringUtil.isNotEmpty(it) }?.let { templateId = it }
    }

    // 权限检查
    private suspend fun checkPermission(): Boolean {
        // Turns the requester's two callbacks into a suspend result. If neither callback runs, the
        // caller stays suspended until lifecycleScope is cancelled.
        return suspendCoroutine { continuation ->
            PermissionRequester.requestCameraAndStoragePermissionsIfNecessary(
                requireActivity(),
                listOf(StringDecoder.decode("", "")),
                StringDecoder.decode("", ""),
                {
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
                true
            )
        }
    }

    /**
     * Cancels the animators and cleans the ad loader before the view goes away. Clearing
     * videoDetail makes any later goToEdit return at once.
     */
    override fun onDestroyView() {
        tipAnimator?.cancel()
        pulseAnimator?.cancel()
        // 清理广告资源
        rewardAd?.clean()
        // 清理其他资源
        videoDetail = null
        super.onDestroyView()
    }

    private fun showAdNotFinishedToast() {
        ToastUtils.showShort(getString(R.string.ad_has_not_watch_finished_cannot_use))
    }

    private fun getVideoType(): Int {
        // Editable templates (videoType 2 or 3) map to 3, and everything else maps to 1.
        return if (isEditableType()) 3 else 1
    }

    private fun isEditableType(): Boolean {
        return videoDetail?.let {
            it.videoType == 2 || it.videoType == 3
        } ?: false
    }

    /**
     * A null detail gives type 0, and only type 2 gets a title. In the dialog result, a watch-ad
     * choice is tracked and may open login, and a purchase success goes straight to edit and is
     * then tracked.
     */
    private fun showSubscribeVipDialog() {
        val type = videoDetail?.templateLockType ?: 0
        val title = if (type == 2) StringDecoder.decode("", "") else ""
        VipSubscribePlanDialog.newInstance(
            type,
            EffectTracker.getCurrentTrackInfo(),
            title,
            StringDecoder.decode("", ""),
            { result ->
                if (result.isWatchAd()) {
                    EffectTracker.getCurrentTrackInfo()?.let { info ->
                        EffectTracker.trackEffectClick(
                            StringDecoder.decode("", ""),
                            info
                        )
                    }
                    // Login opens only when checkUserLoginStatus(true) returns true.
                    if (AdConfig.checkUserLoginStatus(true)) {
                        LoginActivity.startLoginFromFragment(this)
                    }
                } else if (result.isBuySuccess()) {
                    goToEdit()
                    // 购买成功埋点
                    EffectTracker.getCurrentTrackInfo()?.let { info ->
                        EffectTracker.trackEffectClick(
                            StringDecoder.decode("", ""),
                            info
                        )
                    }
                }
            },
            scene = 10
        ).show(childFragmentManager, StringDecoder.decode("", ""))
    }

    private fun onDownloadMaterialBtnClick() {
        // Runs in lifecycleScope so it can wait for the permission result. A refused permission
        // ends the click without any further action.
        lifecycleScope.launch {
            if (!checkPermission()) return@launch

            // Pro status overrides every lock type.
            if (AdConfig.isProVersion()) {
                // 付费VIP直接使用
                goToEdit()
                return@launch
            }
            // A null detail or any lock type other than 0, 1, 2 and 4 does nothing. For example,
            // type 1 with the could-use flag set and the result not used opens edit, and any other
            // combination goes to showRewardAd.
            when (videoDetail?.templateLockType) {
                0 -> {//免费可用
                    goToEdit()
                }

                1 -> {//激励广告：看完广告可用
                    AdAnalytics.d(
                        logTag,
                        StringDecoder.decode("", "") + adState.getCouldUseResult() +
                                StringDecoder.decode("", "") + adState.getUseed()
                    )
                    if (adState.getCouldUseResult() && !adState.getUseed()) {
                        // 看完视频了使用未成功
                        goToEdit()
                    } else {
                        showRewardAd()
                    }
                }

                2, 4 -> {//订阅会员可用
                    showSubscribeVipDialog()
                }
            }
        }
    }

    /**
     * The template type and template come from the current track info, so both are null if
     * bindDetail has not run yet.
     */
    private fun trackEvent(result: String, reason: String? = null) {
        val vipType = EffectTracker.getCurrentTrackInfo()?.templateType
        EffectTracker.trackEffectResult(
            result,
            vipType,
            EffectTracker.getCurrentTrackInfo()?.template,
            StringDecoder.decode("", ""),
            reason
        )
    }

    private fun goToEdit() {
        // This early return guards the !! reads below.
        if (videoDetail == null) return
        val makingId = videoDetail?.videoTemplateId
        val configJsonUrl = videoDetail?.configJsonUrl
        val uiJsonUrl = videoDetail?.uiJsonUrl
        val extraJsonUrl = videoDetail?.extraJsonUrl
        val videoTemplateId = videoDetail?.videoTemplateId
        val videoName = videoDetail?.name
        val videoType = getVideoType()
        val videoDesc = videoDetail?.description ?: ""
        val videoTemplateIndex = templateIndex
        val coverUrl = videoDetail?.coverUrl
        val coverUrlShort = videoDetail?.coverUrlShort
        val coverGifUrl = videoDetail?.coverGifUrl
        val sharePath = videoDetail?.sharePath
        val originalTemplateId = videoDetail?.originalId
        val categoryFrom = categoryName
        val lockType = videoDetail!!.templateLockType
        val templateSource = templateSource
        val index = videoDetail!!.replaceSeconds
        val faceY = videoDetail!!.captureYCoordinate
        val picNums = videoDetail!!.picNums
        val textNums = videoDetail!!.textNums
        // True only when backgroundPicMode is 0.
        val isSquareCutScreen = videoDetail?.let { it.backgroundPicMode == 0 } ?: false
        val vipTryTimes = videoDetail!!.vipTryTimes
        val videoDetailModel = VideoDetailModel(
            videoTemplateId,
            videoName,
            videoType,
            videoDesc,
            videoTemplateIndex,
            coverUrl,
            coverUrlShort,
            coverGifUrl,
            "",
            sharePath,
            originalTemplateId,
            categoryFrom,
            "",
            "",
            lockType, templateSource,
            0L, index, faceY, picNums, textNums, isSquareCutScreen,-1,vipTryTimes
        ).apply {
            this.configJsonUrl = configJsonUrl
            this.uiJsonUrl = uiJsonUrl
            this.extraJsonUrl = extraJsonUrl
            // This overrides the videoType passed to the constructor from getVideoType with the
            // raw detail value, or 3 when there is no detail.
            this.videoType = videoDetail?.videoType ?: 3
        }
        // The making id and all three JSON URLs must be non-empty. Otherwise the user gets the
        // template-detail failure toast.
        if (StringUtil.isNotEmpty(makingId) && StringUtil.isNotEmpty(configJsonUrl) && StringUtil.isNotEmpty(uiJsonUrl) && StringUtil.isNotEmpty(
                extraJsonUrl
            )
        ) {
            // Permission is requested again before launching. A refusal does nothing.
            PermissionRequester.requestCameraAndStoragePermissionsIfNecessary(
                requireActivity(), listOf(StringDecoder.decode("", "")),
                StringDecoder.decode("", ""),
                {
                    FuseFaceEditActivity.launch(requireContext(), videoDetailModel)
                },
                { },
                true
            )
        } else {
            showToast(getString(R.string.toast_get_template_detail_faild))
        }
    }

    /**
     * With isAdClosed true, the tip is removed at once. Otherwise a click tip inflated from the
     * top activity is shown and removed after 2500 ms. That delay runs in lifecycleScope, so it
     * ends with the fragment's lifecycle.
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val key = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(key)
            } else {
                val params = TipViewFactory.createClickTParams(requireContext())
                val centerTip = TipViewFactory.createClickT(
                    LayoutInflater.from(
                        ActivityUtils.getTopActivity()
                    )
                )

                TipManager.showTip(
                    key,
                    centerTip,
                    params
                )
                delay(2500)
                TipManager.removeTip(key)
            }
        }
    }

    /**
     * The side tip is shown under its own class-name-based key, and a true argument removes it.
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val key = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(key)
            } else {
                // 显示侧边
                TipManager.showSideTip(
                    StringDecoder.decode("", ""),
                    key
                )
            }
        }
    }

    companion object {
        /**
         * Packs the three values into the arguments bundle, which initData reads back.
         */
        fun newInstance(categoryName: String?, templateSource: Int, templateIndex: Int): FuseFaceDetailFragment {
            val bundle = Bundle()
            bundle.putInt(StringDecoder.decode("", ""), templateSource)
            bundle.putString(StringDecoder.decode("", ""), categoryName)
            bundle.putInt(StringDecoder.decode("", ""), templateIndex)
            val fragment = FuseFaceDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
