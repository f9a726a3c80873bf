/*
 * Previews a generated template result and lets the user save it to the gallery, share it, set it
 * as wallpaper, or buy a membership. initData loads the view model from the launching intent. The
 * view model's LiveData then drives the screen: privatePath shows a video or image, saveResult is
 * dispatched on the export type, and localPathUpdate starts the membership countdown. When the ad
 * switch is on and the user is not ad-free, saving goes through a rewarded ad whose close callback
 * starts the export; otherwise the export runs directly. Purchases go through the buy service and
 * end in showBuyVipSuccess or onPayResult, while successful saves and shares lead to
 * CompletedActivity and finish this screen.
 */
package com.quaronia.finevideo.module.preview

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityTemplatePreviewBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.preview.vm.TemplatePreviewVM
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import com.quaronia.finevideo.ui.widget.dialog.BuyVipSuccessDialog
import com.quaronia.finevideo.ui.widget.dialog.FreeVipDialog
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewShareDialog
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.yao.guang.base.services.function.FunctionInnerBuy
import unnamed.AdConfig
import unnamed.AdSwitch
import unnamed.BuyServiceLocator
import unnamed.CacheConfig
import unnamed.DensityUtils
import unnamed.EventMessage
import unnamed.ExposureTracker
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.Logger2
import unnamed.MessageBus
import unnamed.PayError
import unnamed.RetainPrefs
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper

/**
 * Acts as its own click listener, share-dialog callback and cancel-dialog callback, so the dialogs
 * it creates report back into onShareSelected and onBuyVipCancel.
 */
class TemplatePreviewActivity : BaseVBActivity<ActivityTemplatePreviewBinding, TemplatePreviewVM>(),
    View.OnClickListener, TemplatePreviewShareDialog.Callback, BuyVipCancelDialog.Callback {

    /**
     * Kept so showBuyVipSuccess and onDestroy can cancel a running countdown; it stays null when
     * handleCountdown returns before starting one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Created on first use in onPayResult; passing this as the callback routes the user's choice
     * to onBuyVipCancel.
     */
    private val buyVipCancelDialog by lazy {
        BuyVipCancelDialog(this, this, StringDecoder.decode("", ""))
    }

    /**
     * Built lazily, so it is only created on paths behind the ad switch and ad-free check; the
     * same instance is preloaded in initData, given its callbacks in bindListeners and shown in
     * onSaveClicked.
     */
    private val saveAdHelper by lazy { NiceAdHelper(this, StringDecoder.decode("", "")) }

    /**
     * Set in onShareSelected and read in onResume, so coming back from an external share app moves
     * on to the completed screen.
     */
    private var shareCompleted = false

    /**
     * Fed by the privatePath observer. Feed launches play the path as an autoplaying video with
     * sound and hide the cover; other launches load the path as an image into the cover and hide
     * the video view.
     */
    private fun applyPreviewMedia(path: String) {
        if (viewModel.openedFromFeed) {
            // The player observer is only registered here, so the pause, resume and release
            // handling applies only to feed launches; adding the same observer again on a later
            // path emission is ignored by the lifecycle registry.
            lifecycle.addObserver(playerLifecycleObserver)
            binding.cvvVideo.apply {
                setMuteMode(false)
                setVideoPath(path)
                setAutoPlay(true)
            }
            binding.ivCover.visibility = View.GONE
            binding.cvvVideo.visibility = View.VISIBLE
        } else {
            GlideImageLoader.loadDefault(this, path, binding.ivCover)
            binding.ivCover.visibility = View.VISIBLE
            binding.cvvVideo.visibility = View.GONE
        }
    }

    /**
     * Pauses and resumes the video only while viewModel.faceInfo is non-null, but always releases
     * the player on ON_DESTROY.
     */
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (viewModel.faceInfo != null) {
                        binding.cvvVideo.play()
                        binding.cvvVideo.setCanPlay(true)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    if (viewModel.faceInfo != null) {
                        // Stops only if playing, but always blocks playback with setCanPlay(false)
                        // until the next resume re-enables it.
                        if (binding.cvvVideo.isPlaying) binding.cvvVideo.stop()
                        binding.cvvVideo.setCanPlay(false)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    binding.cvvVideo.release()
                }

                else -> {}
            }
        }
    }

    /**
     * Observer for viewModel.message: shows the text with the application context, which outlives
     * the activity, then closes the screen.
     */
    private fun saveAndFinish(path: String) {
        ToastUtils2.show(path, AppContext.instance.appContext)
        finish()
    }

    /**
     * Observer for viewModel.saveResult. A false result does nothing here; a true one is
     * dispatched on the export type held by the view model.
     */
    private fun handleExportType(exported: Boolean) {
        if (!exported) return
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                ToastUtils2.show(
                    StringDecoder.decode("", ""),
                    AppContext.instance.appContext
                )
                goToCompleted()
            }

            FaceMakingExportType.SHARE -> {
                // The dialog reports the chosen platform back through onShareSelected, which
                // performs the actual share.
                TemplatePreviewShareDialog(this, this).show()
            }

            FaceMakingExportType.SET_WALLPAPER -> {
                val helper = WallpaperHelper
                // With permission the route is opened first; without it a pending flag is stored.
                // In both cases setWallpaper is then called with the private output path, and its
                // result goes to saveWithReward.
                if (helper.hasPermission(this)) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode("", ""))
                        .withString(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                        .navigation()
                } else {
                    RetainPrefs.store.setWallpaperPending(true)
                }
                helper.setWallpaper(
                    viewModel.getPrivateOutputPath(),
                    true,
                    this,
                    object : WallpaperCallback {
                        override fun onResult(success: Boolean) = saveWithReward(success)
                    })
            }

            // This type counts as already saved, so it goes straight to the success toast, saved
            // marking and the completed screen.
            FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW -> {
                saveWithReward(true)
            }

            else -> {}
        }
    }

    /**
     * Observer for localPathUpdate; the path argument is not used. On the first call of a day it
     * disables preview, stores fresh timestamps including one five minutes ahead, and shows the
     * free membership dialog. It then starts a countdown only if the stored value read for delta
     * exceeds the later of the other stored value and now by more than 2000 ms.
     */
    private fun handleCountdown(path: String) {
        if (!DateTimeUtils.isToday(CacheConfig.getLong(StringDecoder.decode("", "")))) {
            viewModel.canPreview = false
            val now = System.currentTimeMillis()
            CacheConfig.putLong(StringDecoder.decode("", ""), now)
            // 5 * 60 * 1000 = 300000 ms, so this value lies five minutes after now.
            CacheConfig.putLong(StringDecoder.decode("", ""), now + 5 * 60 * 1000)
            FreeVipDialog(
                this,
                StringDecoder.decode("", ""),
                object : FreeVipDialog.Callback {
                    override fun onConfirm() = startPurchase()
                },
                true
            ).show()
            CacheConfig.putLong(StringDecoder.decode("", ""), System.currentTimeMillis())
        }

        val now = System.currentTimeMillis()
        // base is never earlier than now, so a past stored time cannot lengthen the countdown.
        // Example: an end value of now + 300000 and a past stored time give delta 300000, a
        // five-minute timer ticking each second; an end value of now + 1500 gives delta 1500, and
        // the method returns with nothing shown.
        val base = maxOf(CacheConfig.getLong(StringDecoder.decode("", "")), now)
        val delta = CacheConfig.getLong(StringDecoder.decode("", "")) - base
        if (base <= 0 || delta <= 2000) return

        // The timer hides the red-packet animation and countdown text on finish; showBuyVipSuccess
        // hides them early when a purchase succeeds.
        countDownTimer = object : CountDownTimer(delta, 1000L) {
            override fun onFinish() {
                binding.lavRedpackage.cancelAnimation()
                binding.lavRedpackage.visibility = View.GONE
                binding.tvCountdown.visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, e.g. 299600 ms remaining is formatted as 299
                // seconds.
                binding.tvCountdown.text =
                    DateTimeUtils.formatDuration(millisUntilFinished / 1000)
                // Persist the countdown progress one second ahead of the stored or current time
                val normalized =
                    maxOf(CacheConfig.getLong(StringDecoder.decode("", "")), System.currentTimeMillis()) + 1000
                CacheConfig.putLong(StringDecoder.decode("", ""), normalized)
            }
        }.apply { start() }

        binding.lavRedpackage.playAnimation()
        binding.lavRedpackage.visibility = View.VISIBLE
        binding.tvCountdown.visibility = View.VISIBLE
    }

    /**
     * Failure callback of the buy service. The cancel dialog's ad is loaded only while the
     * activity is neither destroyed nor finishing; the failed export is reported with the error
     * message and logged in every case.
     */
    private fun onPayResult(q: PayError) {
        if (!isDestroyed && !isFinishing) {
            buyVipCancelDialog.loadAd(viewModel.durationSec)
        }
        viewModel.reportExport(false, q.message())
        Logger2.log(
            6,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + q.message(),
            null
        )
    }

    /**
     * With ads active, the rewarded ad is shown and its lambda only toasts according to watched
     * and returns true. The export itself runs from the closeCallback set in bindListeners when
     * the ad was rewarded. Without ads, the export starts at once through playAfterAd.
     */
    private fun onSaveClicked() {
        if (AdSwitch.isEnabled() && !AdConfig.isAdFree()) {
            saveAdHelper.showAd { watched ->
                if (watched) {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                } else {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }
                true
            }
        } else {
            playAfterAd()
        }
    }

    /**
     * Result handler for the wallpaper paths. On success it marks the share tag as saved, clears
     * the retain flag and moves to the completed screen; on failure it only toasts, and the user
     * stays here.
     */
    private fun saveWithReward(saved: Boolean) {
        if (saved) {
            ToastUtils2.show(
                StringDecoder.decode("", ""),
                AppContext.instance.appContext
            )
            EffectTracker.markSaved(viewModel.shareTag)
            RetainPrefs.store.setRetainPending(false)
            goToCompleted()
        } else {
            ToastUtils2.show(
                StringDecoder.decode("", ""),
                AppContext.instance.appContext
            )
        }
    }

    /**
     * Dispatches on the platform code from the share dialog. For most codes, a feed launch uses
     * the chooser variant and other launches use the direct variant; 2004 always uses its chooser,
     * and 2002 from the feed only opens the moments app without the file. Every handled code
     * except 2008 logs a template action; an unknown code does nothing.
     */
    private fun shareToPlatform(platform: Int, path: String) {
        when (platform) {
            2001 -> {
                if (viewModel.openedFromFeed) {
                    ShareHelper.shareFileToWeChatFriendChooser(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToWeChatFriend(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.logTemplateAction(StringDecoder.decode("", ""))
            }

            2002 -> {
                if (viewModel.openedFromFeed) {
                    ShareHelper.openWeChatMoments(this)
                } else {
                    ShareHelper.shareFileToWeChatMoments(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.logTemplateAction(StringDecoder.decode("", ""))
            }

            2003 -> {
                if (viewModel.openedFromFeed) {
                    ShareHelper.shareFileToOtherAppChooser(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToOtherApp(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.logTemplateAction(StringDecoder.decode("", ""))
            }

            2004 -> {
                ShareHelper.shareFileToAltAppChooser(
                    this,
                    path,
                    getString(R.string.text_share_video)
                )
                viewModel.logTemplateAction(StringDecoder.decode("", ""))
            }

            2005 -> {
                if (viewModel.openedFromFeed) {
                    ShareHelper.shareFileToQQChooser(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToQQ(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.logTemplateAction(StringDecoder.decode("", ""))
            }

            2008 -> {
                if (viewModel.openedFromFeed) {
                    ShareHelper.shareFileToAnyAppChooser(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToAnyApp(
                        this,
                        path,
                        getString(R.string.text_share_video)
                    )
                }
            }
        }
    }

    /**
     * Success callback of the buy service: reports a successful export, removes the countdown UI
     * and timer so they cannot reappear, clears dynamic shortcuts and shows the success dialog.
     */
    private fun showBuyVipSuccess() {
        viewModel.reportExport(true)
        binding.lavRedpackage.cancelAnimation()
        binding.lavRedpackage.visibility = View.GONE
        binding.tvCountdown.visibility = View.GONE
        countDownTimer?.cancel()
        countDownTimer = null
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip the shortcut
        // removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val sm = AppContext.instance.appContext
                .getSystemService(StringDecoder.decode("", "")) as ShortcutManager
            sm.removeAllDynamicShortcuts()
        }
        BuyVipSuccessDialog(
            this,
            false,
            object : BuyVipSuccessDialog.Callback {
                override fun onConfirm() {
                    // needLogin(true) decides whether login opens first; event 10002 is posted
                    // whether or not login was shown.
                    if (AdConfig.needLogin(true)) {
                        LoginActivity.startLogin(this@TemplatePreviewActivity)
                    }
                    MessageBus.getDefault().post(EventMessage(10002))
                }
            }).showPopupWindow()
    }

    /**
     * Builds the face info JSON and tracks an event only for the gallery and share types. It then
     * passes the feed flag, free-material state and adShown to CompletedActivity, and finishes so
     * that back does not return here.
     */
    private fun goToCompleted() {
        val faceInfoJson = viewModel.buildFaceInfoJson()
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> viewModel.trackEvent(StringDecoder.decode("", ""))
            FaceMakingExportType.SHARE -> viewModel.trackEvent(StringDecoder.decode("", ""))
            else -> {}
        }
        CompletedActivity.start(
            this, faceInfoJson,
            viewModel.openedFromFeed, false, false,
            viewModel.isFreeMaterialAvailable(), viewModel.adShown
        )
        finish()
    }

    /**
     * loadFromIntent must run first, because openedFromFeed, shareTag and the other view-model
     * values read below come from the intent.
     */
    override fun initData() {
        viewModel.loadFromIntent(intent)
        viewModel.addExposure()
        binding.tvSave.text = if (viewModel.openedFromFeed) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        EffectTracker.recordTemplate(
            viewModel.shareTag, "",
            EffectTracker.currentInfo()
        )
        EffectTracker.currentInfo()?.let {
            EffectTracker.trackEvent(StringDecoder.decode("", ""), it)
        }

        ExposureTracker.reportPreview()

        // Same gate as onSaveClicked and bindListeners. It preloads the reward ad that a save tap
        // will show, and marks the save button with the tip and watch-ad icon.
        if (AdSwitch.isEnabled() && !AdConfig.isAdFree()) {
            saveAdHelper.loadAd()
            binding.tvSaveLimitedTip.visibility = View.VISIBLE
            binding.tvSave.apply {
                compoundDrawablePadding = DensityUtils.dp(2, context)
                setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_dialog_template_preview_retain_watch_ad_save, 0, 0, 0
                )
            }
        }
    }

    /**
     * Called by TemplatePreviewShareDialog. Sharing uses the public output path, whereas the
     * wallpaper export uses the private one.
     */
    override fun onShareSelected(platform: Int) {
        RetainPrefs.store.setShareDone(true)
        val path = viewModel.getPublicOutputPath()
        shareToPlatform(platform, path)
        // Only 2008 leaves shareCompleted false, so that choice does not move on automatically in
        // onResume.
        shareCompleted = platform != 2008
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.lavRedpackage.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)

        viewModel.privatePath.observe(this) { applyPreviewMedia(it) }
        viewModel.message.observe(this) { saveAndFinish(it) }
        viewModel.saveResult.observe(this) { handleExportType(it) }
        viewModel.localPathUpdate.observe(this) { handleCountdown(it) }

        if (AdSwitch.isEnabled() && !AdConfig.isAdFree()) {
            // A rewarded close runs the export. An unrewarded close resets the holder and reloads,
            // so the next save tap has a fresh ad.
            saveAdHelper.closeCallback = { isRewarded ->
                if (isRewarded) playAfterAd()
                else {
                    saveAdHelper.adHolder.reset()
                    saveAdHelper.loadAd()
                }
            }
            // On failure only a tip is shown; no export happens until a later attempt succeeds.
            saveAdHelper.failCallback = {
                saveAdHelper.showCenterTipText()
            }
        }

        showNewUserCashTips()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * adShown is taken from any result that carries the extra, before the request code is checked.
     * Each request code then triggers its export only on RESULT_OK; cancelled results and other
     * codes change nothing else.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && data.hasExtra(StringDecoder.decode("", ""))) {
            viewModel.adShown = data.getBooleanExtra(StringDecoder.decode("", ""), false)
        }
        val isOk = resultCode == RESULT_OK
        when (requestCode) {
            1003 -> if (isOk) viewModel.previewAsWallpaper()
            1037 -> if (isOk) viewModel.exportToGallery()
            1038 -> if (isOk) viewModel.exportAndShare()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            com.high.texiao.R.id.iv_back -> {
                // onBackPressedSupport may only open the retain dialog, yet the events below are
                // recorded immediately either way.
                onBackPressedSupport()
                viewModel.shareTemplate(StringDecoder.decode("", ""))
                EffectTracker.currentInfo()
                    ?.let { EffectTracker.trackEvent(StringDecoder.decode("", ""), it, null) }
            }

            R.id.lav_redpackage -> {
                FreeVipDialog(
                    this, StringDecoder.decode("", ""),
                    object : FreeVipDialog.Callback {
                        override fun onConfirm() = startPurchase()
                    },
                    true
                ).show()
                EffectTracker.trackVipClick(StringDecoder.decode("", ""))
            }

            binding.tvSave.id -> onSaveClicked()
            R.id.tv_set_wallpaper -> {
                viewModel.setAsWallpaper()
                viewModel.shareTemplate(StringDecoder.decode("", ""))
                EffectTracker.currentInfo()
                    ?.let { EffectTracker.trackEvent(StringDecoder.decode("", ""), it, null) }
            }

            R.id.tv_share -> {
                viewModel.shareTemplate(StringDecoder.decode("", ""))
                EffectTracker.currentInfo()
                    ?.let { EffectTracker.trackEvent(StringDecoder.decode("", ""), it, null) }
                // The tracking runs before the export is requested, so it is recorded even if the
                // export later fails.
                viewModel.exportAndShare()
            }
        }
    }

    /**
     * Cancels the timer so its callbacks stop touching the binding once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so autoPlay is true only while the screen is in the foreground.
        viewModel.autoPlay = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.autoPlay = true
        // Returning here ends the flow only when a share other than 2008 was chosen and the public
        // file is valid. shareCompleted is never reset, but goToCompleted finishes the activity.
        if (shareCompleted && FileUtils.isValidFile(viewModel.getPublicOutputPath())) {
            RetainPrefs.store.setRetainPending(false)
            goToCompleted()
        }
    }

    /**
     * With ads active, back opens a retain dialog. Its leave action sets RESULT_CANCELED with a
     * boolean extra of true and then performs normal back handling; its other action runs the save
     * flow instead. Without ads, back proceeds at once.
     */
    override fun onBackPressedSupport() {
        if (AdSwitch.isEnabled() && !AdConfig.isAdFree()) {
            TemplatePreviewRetainDialog(this, {
                setResult(RESULT_CANCELED, Intent().apply {
                    putExtra(StringDecoder.decode("", ""), true)
                })
                super.onBackPressedSupport()
            }, { onSaveClicked() }).showPopupWindow()
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * Builds purchase params from the local path and dQN(1) and hands them to the buy service with
     * success and failure callbacks. If getBuyService returns null, no purchase starts, but
     * reportPreviewShown still runs.
     */
    private fun startPurchase() {
        val params = FunctionInnerBuy.VX4a().apply {
            wWP(viewModel.localPath)
            dQN(1)
        }
        BuyServiceLocator.getBuyService()?.YY96a(
            this, 2, params,
            { showBuyVipSuccess() },
            ::onPayResult
        )
        viewModel.reportPreviewShown()
    }

    /**
     * Shows the new-user share tips only when the ad switch is off, the cached status is non-zero,
     * a cached config exists and its materialCashStatus is not 1. Any failed check leaves the
     * group's visibility unchanged.
     */
    private fun showNewUserCashTips() {
        if (AdSwitch.isEnabled()) return
        if (NewUserCashActivityMgr.getCachedStatus() == 0) return
        val config = NewUserCashActivityMgr.getCachedConfig() ?: return
        if (config.materialCashStatus == 1) return
        binding.groupNewUserCashShareTips.visibility = View.VISIBLE
    }

    /**
     * Records the save action and then exports to the gallery; it runs after a rewarded ad closes,
     * or directly when ads are off.
     */
    private fun playAfterAd() {
        viewModel.shareTemplate(StringDecoder.decode("", ""))
        EffectTracker.currentInfo()
            ?.let { EffectTracker.trackEvent(StringDecoder.decode("", ""), it, null) }
        viewModel.exportToGallery()
    }

    /**
     * Callback from buyVipCancelDialog; only a purchase-now choice starts the purchase again.
     */
    override fun onBuyVipCancel(purchaseNow: Boolean) {
        if (purchaseNow) startPurchase()
    }

    companion object {
        @JvmField
        val stringConstantN = StringDecoder.decode("", "")
        @JvmField
        val stringConstantO = StringDecoder.decode("", "")
        @JvmField
        val stringConstantP = StringDecoder.decode("", "")

        /**
         * Opens the screen for a result, so the caller's onActivityResult receives it. Because
         * requestCode follows a parameter with a default, callers that omit fromProfileTemplate
         * must pass requestCode by name.
         */
        fun start(
            activity: Activity,
            faceInfo: String,
            openedFromFeed: Boolean,
            fromProfileTemplate: Boolean = false,
            requestCode: Int,
        ) {
            activity.startActivityForResult(
                Intent(activity, TemplatePreviewActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), faceInfo)
                    putExtra(StringDecoder.decode("", ""), openedFromFeed)
                    putExtra(StringDecoder.decode("", ""), fromProfileTemplate)
                }, requestCode
            )
        }
    }
}
