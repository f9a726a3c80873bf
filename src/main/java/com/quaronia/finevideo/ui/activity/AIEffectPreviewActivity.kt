/*
 * Shows a preview of one AI effect and gates the bottom button behind a VIP tryout, a rewarded ad,
 * a subscription dialog or the VIP page, chosen from the view model's lock type. initData loads
 * the intent into AIEffectPreviewVM, draws the preview and, for lock type 1, restyles the button
 * and starts loading an ad. A tap on the button waits on a suspended permission request and then
 * runs handleBottomAction. Ad callbacks write adStateHolder, which showAdOrWait and proceedAfterAd
 * read to decide whether to show, reload or start the tryout. A LocalFile returned under request
 * code 1028 is forwarded to an editor through AiEffectNavigator.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAiEffectPreviewBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.finevideo.vm.AIEffectPreviewVM
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AiEffectNavigator
import unnamed.AdConfig
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.AdAnalytics
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.PermissionList
import unnamed.PermissionRequester
import unnamed.PermissionResult
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.DensityUtils
import unnamed.AdError

class AIEffectPreviewActivity : BaseVBActivity<ActivityAiEffectPreviewBinding, AIEffectPreviewVM>() {

    companion object {
        val TAG = StringDecoder.decode("", "")

        /**
         * Launches the screen with the whole classify list plus the URL of the item to preselect.
         * The list is copied into an ArrayList because putParcelableArrayListExtra takes that
         * type, and the style index defaults to 0.
         */
        fun startWithClassifyList(
            context: Context,
            classifyItems: List<AIEffectClassifyInfoItem>,
            specifyClassifyUrl: String,
            specifyCartoonStyleIndex: Int = 0
        ) {
            val intent = Intent().apply {
                putParcelableArrayListExtra(StringDecoder.decode("", ""), ArrayList(classifyItems))
                putExtra(StringDecoder.decode("", ""), specifyClassifyUrl)
                putExtra(
                    StringDecoder.decode("", ""),
                    specifyCartoonStyleIndex
                )
                setClass(context, AIEffectPreviewActivity::class.java)
            }
            context.startActivity(intent)
        }

        /**
         * Puts actionType2 under KEY_ACTION_TYPE and classifyIndex under KEY_LOCK_TYPE, so the
         * classify index travels under the lock-type key.
         */
        fun startWithIndexes(
            context: Context, actionType2: Int, classifyIndex: Int = 0
        ) {
            val intent = Intent().apply {
                putExtra(AIEffectPreviewVM.KEY_ACTION_TYPE, actionType2)
                putExtra(AIEffectPreviewVM.KEY_LOCK_TYPE, classifyIndex)
                setClass(context, AIEffectPreviewActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Created by loadAd and replaced on every reload. It is null until the first load, and each
     * use below goes through a safe call.
     */
    private var adLoader: AdLoader2? = null

    // VIP 试用标记
    private var tryoutStarted = false

    // 广告状态持有者
    private var adStateHolder = AdStateHolder()

    /**
     * The intent must be loaded into the view model first, because the title, preview and bottom
     * button all read its action type, lock type and items. The tracked event name depends on
     * vm.isReady().
     */
    override fun initData() {
        vm.loadFromIntent(intent)
        vm.trackEffect()
        binding.tbTitle.tvToolbarTitle.text = vm.getActionName()
        setPreviewView()
        updateBottomButton()
        EffectTracker.trackEffect(
            if (vm.isReady()) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
            VideoEffectTrackInfo.fromVm(vm.trackInfo),
            null
        )
    }

    override fun initListener() {
        // A page view is recorded before the permission prompt. The coroutine suspends until the
        // permission result arrives, and handleBottomAction runs only when it is granted.
        binding.flBottomBtn.setOnClickListener {
            trackPageView()
            lifecycleScope.launch {
                val hasPermission =
                    checkPermission()
                if (hasPermission) {
                    handleBottomAction()
                }
            }
        }
        // Finishes the screen first, then records the back event with the current track info.
        binding.tbTitle.tbToolbar.setNavigationOnClickListener {
            finish()
            EffectTracker.trackEffect(
                StringDecoder.decode("", ""),
                VideoEffectTrackInfo.fromVm(vm.trackInfo),
                null
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1028 with RESULT_OK and the expected extra is handled. The extra is
        // cast to LocalFile, so any other serializable type stored there throws
        // ClassCastException.
        if (requestCode == 1028) {
            if (resultCode == RESULT_OK && data != null && data.hasExtra(StringDecoder.decode("", ""))) {
                val file =
                    data.getSerializableExtra(StringDecoder.decode("", ""))
                            as LocalFile
                applySelectedFile(file)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad loader here, while the video player is released separately by
        // lifecycleObserver on ON_DESTROY.
        adLoader?.destroy()
    }

    // 处理底部按钮点击
    private fun handleBottomAction() {
        // The bypass checks run before the lock type is looked at. If AdConfig blocks VIP, a
        // tryout already started on this screen, or the view model is not ready, the tryout starts
        // at once. The lock-type branches therefore apply only to a ready view model on first use.
        if (AdConfig.isVipBlocked() || tryoutStarted || !vm.isReady()) {
            startVipTryout()
            return
        }

        when (vm.lockType) {
            0 -> {
                startVipTryout()
            }

            1 -> {
                // A reward counts only when it was earned and the video was not skipped. Otherwise
                // showAdOrWait shows or reloads the ad.
                if (adStateHolder.isRewarded() && !adStateHolder.isSkipped()) {
                    startVipTryout()
                } else {
                    showAdOrWait()
                }
            }

            2 -> {
                showSubscribeVipDialog()
            }

            // Lock type 4 opens VipActivity with the action name in two extras, a true flag and
            // the action type. A lock type outside 0, 1, 2 and 4 does nothing, since this when has
            // no else branch.
            4 -> {
                val intent = Intent().apply {
                    putExtra(StringDecoder.decode("", ""), vm.getActionName())
                    putExtra(StringDecoder.decode("", ""), vm.getActionName())
                    putExtra(StringDecoder.decode("", ""), true)
                    putExtra(StringDecoder.decode("", ""), vm.actionType)
                    setClass(this@AIEffectPreviewActivity, VipActivity::class.java)
                }
                startActivity(intent)
            }
        }
    }

    // 更新底部按钮UI
    private fun updateBottomButton() {
        // The restyle and ad preload apply only to a ready view model with lock type 1, the same
        // case that reaches the ad branch of handleBottomAction. This lets the ad load before the
        // first tap. When VIP is blocked, only an event is reported and no ad loads, because the
        // tap then goes straight to the tryout.
        if (!vm.isReady()) return
        if (vm.lockType != 1) return

        if (AdConfig.isVipBlocked()) {
            reportEvent(StringDecoder.decode("", ""), null)
            return
        }

        binding.tvBottomBtn.apply {
            text = StringDecoder.decode("", "")
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceUtils.getDrawable(R.drawable.drawable_ic_ai_effect_preview_bottom_btn_ad),
                null,
                null,
                null
            )
            // Sets a 6 dp gap between the ad icon and the label, converted to pixels for this
            // context.
            compoundDrawablePadding = DensityUtils.dp2px(6, context)
        }

        loadAd()
    }

    // 应用选中的文件并导航到编辑器
    private fun applySelectedFile(file: LocalFile) {
        // Action type 7 goes to the hair-style editor with two empty strings. Every other type
        // goes to the general editor with the item list and the selected classify URL.
        if (vm.actionType == 7) {
            AiEffectNavigator.openHairStyleEditor(this, file, vm.trackInfo, "", "")
        } else {
            AiEffectNavigator.openEditor(
                this,
                vm.actionType,
                file,
                vm.trackInfo,
                vm.items,
                vm.specifyClassifyUrl
            )
        }
    }

    // 加载广告
    private fun loadAd() {
        // The state moves through PREPARING, then INITIALIZED, then LOADING right after load() is
        // called. The listener callbacks later overwrite it with the outcome.
        reportEvent(StringDecoder.decode("", ""), null)
        adStateHolder.setState(AdState.PREPARING)

        val request = AdRequest(StringDecoder.decode("", ""))
        // Builds a fresh loader on each call. retryAdLoad destroys the previous one before calling
        // this.
        adLoader = AdLoader2(
            this, request, AdRequestConfig(), object : AdEventListener {
                // Reports the error code and message, either of which may print as null, and hides
                // both tips.
                override fun onAdError(error: AdError?) {
                    reportEvent(
                        StringDecoder.decode("", ""),
                        StringBuilder().append(StringDecoder.decode("", ""))
                            .append(error?.code)
                            .append(StringDecoder.decode("", ""))
                            .append(error?.message).toString()
                    )
                    showAdSideTip(true)
                    showAdCenterTip(true)
                }

                // LOAD_FAILED makes the next tap take the retry branch in showAdOrWait.
                override fun onAdFailed(errorCode: String?) {
                    reportEvent(
                        StringDecoder.decode("", ""),
                        errorCode
                    )
                    AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", "") + errorCode)
                    adStateHolder.setState(AdState.LOAD_FAILED)
                }

                override fun onAdLoaded() {
                    AdAnalytics.trackEvent(
                        vm.tag,
                        StringDecoder.decode("", "")
                    )
                    adStateHolder.setState(AdState.LOADED)
                }

                // SHOW_FAILED leads to the same retry branch as a load failure.
                override fun onAdShowFailed() {
                    AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOW_FAILED)
                }

                // The tips appear only here, while the ad is on screen, because this is the one
                // callback that passes false.
                override fun onAdShowed() {
                    AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOWED)
                    showAdSideTip(false)
                    showAdCenterTip(false)
                }

                // Skipping is stored apart from the state, so proceedAfterAd can still refuse the
                // reward after the state becomes CLOSED.
                override fun onSkippedVideo() {
                    adStateHolder.setSkipped(true)
                    AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
                }

                override fun onVideoFinished() {
                    AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showAdSideTip(true)
                    showAdCenterTip(true)
                }

                // This is the one callback that continues the flow, handing off to proceedAfterAd
                // once the tips are hidden.
                override fun onAdClosed() {
                    AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.CLOSED)
                    showAdSideTip(true)
                    showAdCenterTip(true)
                    proceedAfterAd()
                }

                // Sets the same VIDEO_FINISHED state as onVideoFinished, so either callback marks
                // the video as done.
                override fun onAdComplete() {
                    AdAnalytics.trackEvent(
                        vm.tag,
                        StringDecoder.decode("", "")
                    )
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showAdSideTip(true)
                    showAdCenterTip(true)
                }
            })

        adStateHolder.setState(AdState.INITIALIZED)
        adLoader?.load()
        adStateHolder.setState(AdState.LOADING)
    }

    /**
     * Destroys the current loader, then reloads when it does not report isLoaded as true. A null
     * loader also counts as not loaded because of the != true comparison.
     */
    private fun retryAdLoad() {
        AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
        adLoader?.destroy()
        //加载广告
        if (adLoader?.isLoaded != true) {
            loadAd()
            AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
        }
    }

    // 开始VIP试用流程
    private fun startVipTryout() {
        // Setting the flag first means later taps on this screen take the bypass path in
        // handleBottomAction.
        tryoutStarted = true
        ToastUtils2.showToast(R.string.toast_start_tryout_vip_template, this)
        val actionType = vm.actionType
        SelectMaterialActivity.startWithType(this, actionType)
    }

    // 设置预览视图
    private fun setPreviewView() {
        // When the view model is not ready, action type 5 also plays a bundled video, and the
        // static image switch below still runs. When it is ready, the item whose classifyUrl
        // equals specifyClassifyUrl supplies the image and title, and items must be non-null or !!
        // throws.
        if (!vm.isReady()) {
            // 视频预览：本地不存在时先从 assets 拷贝
            if (vm.actionType == 5) {
                lifecycleScope.launch {
                    val target =
                        FileUtils.getDir() + File.separator + StringDecoder.decode("", "")
                    // When the file is missing, the result of the asset copy replaces isExists, so
                    // a failed copy leaves the player hidden.
                    var isExists = File(target).exists()
                    if (!isExists) {
                        withContext(Dispatchers.IO) {
                            isExists = ResourceUtils.copyFileFromAssets(
                                StringDecoder.decode("", ""),
                                FileUtils.getDir()
                            )
                        }
                    }
                    if (isExists) {
                        withContext(Dispatchers.Main) {
                            binding.viewPlayer.apply {
                                visibility = View.VISIBLE
                                setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                                setLocalSource(FileUtils.getDir() + File.separator + StringDecoder.decode("", ""))
                                setAutoPlay(true)
                            }
                            // The observer is registered only after the player has a source, so
                            // pause, resume and release act only on a configured player.
                            lifecycle.addObserver(lifecycleObserver)
                        }
                    }
                }
            }
            // 静态图片预览
            @DrawableRes
            val previewRes = when (vm.actionType) {
                1 -> R.drawable.img_volcengine_cartoon_preview
                2 -> R.drawable.img_volcengine_face_pretty_preview
                3 -> R.drawable.img_volcengine_all_age_generation_preview
                4 -> R.drawable.img_volcengine_convert_photo_preview
                6 -> R.drawable.img_swap_gender_preview
                7 -> R.drawable.img_volcengine_hair_style_preview
                9 -> R.drawable.img_style_trans_preview
                else -> 0
            }

            // 0 marks action types with no static image. For example, actionType 5 maps to 0, so
            // no image resource is set and only the video shows.
            previewRes.takeIf { it != 0 }?.let {
                binding.ivImagePreview.setImageResource(it)
            }
        } else {
            // 处理已准备好的预览
            val targetItem =
                vm.items!!.find { it.classifyUrl == vm.specifyClassifyUrl }
            // When no item matches, previewUrl is null, no image is fetched and the title falls
            // back to the action name.
            val previewUrl = targetItem?.bgUrlSmall
            if (previewUrl != null && StringUtils3.isNotEmpty(previewUrl)) {
                GlideImageLoader.fetchFileSync(
                    this, previewUrl,
                    binding.ivImagePreview, 10
                )
            }

            // 更新标题
            binding.tbTitle.tvToolbarTitle.text =
                targetItem?.name ?: vm.getActionName()
        }
    }

    // 展示广告或等待
    private fun showAdOrWait() {
        // Any ad still showing is dismissed before the state is checked. For example, a tap while
        // the state is LOADING and the loader is not loaded falls to the last branch, which only
        // shows a wait toast and tracks the current state.
        adLoader?.dismiss()

        when {
            adStateHolder.getState() == AdState.LOADED -> {
                adLoader?.show(this)
                AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", ""))
            }

            adStateHolder.getState() == AdState.LOAD_FAILED || adStateHolder.getState() == AdState.SHOW_FAILED -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                AdAnalytics.trackError(vm.tag, StringDecoder.decode("", "") + adStateHolder.getState() + StringDecoder.decode("", ""))
                retryAdLoad()
            }

            // After a close, the same loader is asked to show again instead of being rebuilt.
            adStateHolder.getState() == AdState.CLOSED -> {
                adLoader?.show(this)
            }

            adLoader?.isLoaded == true -> {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
                loadAd()
            }
            else -> {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
                AdAnalytics.trackEvent(vm.tag, StringDecoder.decode("", "") + adStateHolder.getState())
            }
        }
    }

    // 显示订阅VIP对话框
    private fun showSubscribeVipDialog() {
        // In the permission callback, a granted result opens login only when
        // AdConfig.isLoginRequired(true) returns true. A denied result starts the tryout, and any
        // other result does nothing.
        VipSubscribePlanDialog.create(
            lockType = vm.lockType,
            trackInfo = EffectTracker.getTrackInfo(),
            tag = vm.getActionName() + StringDecoder.decode("", ""),
            actionName = vm.getActionName(),
            actionType = vm.actionType,
            onPermission = { result: PermissionResult ->
                when {
                    result.isGranted() -> {
                        if (AdConfig.isLoginRequired(true)) {
                            LoginActivity.startLogin(this)
                        }
                    }

                    result.isDenied() -> {
                        tryoutStarted = true
                        startVipTryout()
                    }
                }
            }).show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * 上报事件统计
     */
    private fun reportEvent(
        tag: String,
        label: String?
    ) {
        // Every report carries the current action name, null as the third argument and a fixed
        // fourth value, while the label may be null.
        EffectTracker.report(
            tag, vm.getActionName(), null, StringDecoder.decode("", ""), label
        )
    }

    /**
     * 统计页面
     */
    override fun trackPageView() {
        EffectTracker.trackEffect(
            StringDecoder.decode("", ""), VideoEffectTrackInfo.fromVm(vm.trackInfo), null
        )
    }

    /**
     * The observer is initialized when the activity is constructed, before initData runs, so it
     * exists by the time setPreviewView registers it.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> binding.viewPlayer.resumePlay()
            Lifecycle.Event.ON_PAUSE -> binding.viewPlayer.pausePlay()
            Lifecycle.Event.ON_DESTROY -> binding.viewPlayer.releasePlay()
            else -> {}
        }
    }

    /**
     * The coroutine stays suspended until one callback resumes it. Resuming a continuation twice
     * throws IllegalStateException, so only one of the two callbacks may fire per request.
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionRequester.requestPermissions(
            this,
            PermissionList.of(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            { continuation.resume(true) },
            { continuation.resume(false) },
            isMust = true
        )
    }

    /**
     * The tag comes from the class's simple name, so show and remove refer to the same tip. A
     * shown tip is removed after 2500 ms, or earlier by a call with true, and the view is inflated
     * from the top activity.
     */
    private fun showAdCenterTip(isAdClosed: Boolean) {
        lifecycleScope.launch {
            val tag = this@AIEffectPreviewActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.remove(tag)
            } else {
                val params = TipViewFactory.createParams(this@AIEffectPreviewActivity)
                val view = TipViewFactory.createView(
                    LayoutInflater.from(ActivityUtils.getTopActivity())
                )
                TipManager.show(tag, view, params)
                delay(2500)
                TipManager.remove(tag)
            }
        }
    }

    /**
     * Unlike the center tip, the side tip has no timer and stays until a call with true removes
     * it.
     */
    private fun showAdSideTip(isAdClosed: Boolean) {
        lifecycleScope.launch {
            val tag = this@AIEffectPreviewActivity.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.remove(tag)
            } else {
                TipManager.add(StringDecoder.decode("", ""), tag)
            }
        }
    }

    // 广告关闭后：完整看完则开始试用，否则提示并重新加载广告
    private fun proceedAfterAd() {
        // Posting the toast to the root view runs it after the close callback returns. The ad is
        // then reloaded so the next tap can show it again.
        if (adStateHolder.isRewarded() && !adStateHolder.isSkipped()) {
            startVipTryout()
        } else {
            binding.root.post {
                ToastUtils.showShort(getString(R.string.ad_has_not_watch_finished_cannot_use))
            }
            retryAdLoad()
        }
    }
}
