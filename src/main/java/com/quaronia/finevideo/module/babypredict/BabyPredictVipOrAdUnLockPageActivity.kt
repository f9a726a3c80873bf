/*
 * Shows a page where the user unlocks a feature by watching a rewarded ad or buying VIP, and
 * reports the outcome to the caller through setResult. initData reads the unlocked flag, starts a
 * looping background video copied from assets into the cache directory, and loads the ad. The ad
 * listener updates the AdStateHolder, and showRewardAd reads that state to decide whether to show
 * the ad, reload it or ask the user to wait. When the ad closes, finishIfRewarded returns
 * RESULT_OK only for a finished, unskipped video and otherwise reloads. A VIP purchase that comes
 * back with RESULT_OK under request code 1041 also finishes the page with RESULT_OK.
 */
package com.quaronia.finevideo.module.babypredict

import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityBabyPredictVipOrAdUnlockPageBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdEventListener
import unnamed.AdError
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AdStateHolder
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory

/**
 * 宝宝预测-广告解锁|购买Vip页面
 */
class BabyPredictVipOrAdUnLockPageActivity : BaseVBActivity<ActivityBabyPredictVipOrAdUnlockPageBinding, BabyPredictVipOrAdUnLockPageVM>() {

    /**
     * Both variants start the page for a result with request code 1041, so the caller receives the
     * intent built by buildResultIntent; the variant without a flag leaves initData reading false.
     */
    companion object Launcher {
        fun launch(context: FragmentActivity, isUnlocked: Boolean) {
            context.startActivityForResult(
                Intent().apply {
                    // Stored under the same decoded key that initData reads, so the flag reaches
                    // mViewModel.unlocked.
                    putExtra(StringDecoder.decrypt("", ""), isUnlocked)
                    setClass(context, BabyPredictVipOrAdUnLockPageActivity::class.java)
                }, 1041
            )
        }

        fun launch(context: FragmentActivity) {
            context.startActivityForResult(
                Intent().apply {
                    setClass(context, BabyPredictVipOrAdUnLockPageActivity::class.java)
                }, 1041
            )
        }
    }

    /**
     *广告加载控制器
     */
    private var adController: AdLoader2? = null

    /**
     * 广告状态机
     */
    private val adState = AdStateHolder()

    /**
     *播放器生命周期监听
     */
    private val playerLifecycleObserver by lazy {
        // Added as an observer only after the background video path is set, and keeps the playback
        // position in mViewModel.pageIndex across pause and resume.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    mBinding.vvBg.apply {
                        // Resumes from the position saved at the last ON_PAUSE, or from the view
                        // model's initial pageIndex on first resume.
                        seekTo(mViewModel.pageIndex)
                        start()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    mBinding.vvBg.apply {
                        mViewModel.pageIndex = currentPosition
                        pause()
                    }

                }

                Lifecycle.Event.ON_DESTROY -> {
                    mBinding.vvBg.apply {
                        // Clearing the completion listener stops the restart loop that
                        // initBackgroundVideo installs.
                        suspend()
                        setOnCompletionListener(null)
                    }
                }

                else
                -> {

                }
            }
        }
    }


    /**
     * 重新加载广告
     */
    fun reloadAd() {
        // Destroys the current controller and builds a new one through loadAd only if the
        // controller then reports itself destroyed; with no controller the null-safe check is
        // false and nothing reloads.
        adController?.destroy()
        if (adController?.isDestroyed() == true) {
            loadAd()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false, 0.2f)
            .transparentStatusBar().keyboardEnable(true).init()
    }

    override fun initData() {
        //是否是已解锁状态
        val isUnLocked = intent.getBooleanExtra(StringDecoder.decrypt("", ""), false)
        mViewModel.unlocked = isUnLocked
        // 初始化背景视频
        initBackgroundVideo()
        // 广告加载
        loadAd()
        // Reports the page view with action code 2 each time initData runs.
        EffectTracker.trackEffect(
            pageTag = mViewModel.pageTag,
            capterviewsheet = "",
            trackInfo = VideoEffectTrackInfo(
                actioncode = 2,
                otm = StringDecoder.decrypt("", ""),
                otmv = StringDecoder.decrypt("", ""),
                otmk = StringDecoder.decrypt("", ""),
                reserved = StringDecoder.decrypt("", ""),
                shot = ""
            )
        )
    }

    override fun initListener() {
        mBinding.ivBtnWatchAd.setOnClickListener {
            //看广告
            mViewModel.reportPageEvent(
                StringDecoder.decrypt(
                    "", ""
                )
            )
            showRewardAd()
        }
        mBinding.ivBtnBuyVip.setOnClickListener {
            //购买Vip
            mViewModel.reportPageEvent(
                StringDecoder.decrypt(
                    "", ""
                )
            )
            // When the intent carries a VideoDetailResponse, the VIP page opens with it; any other
            // value, including none, falls back to a start with from type 11. Both paths use
            // request code 1041, so onActivityResult catches the purchase result.
            val videoDetail = intent.getSerializableExtra(
                StringDecoder.decrypt(
                    "", ""
                )
            )
            if (videoDetail is VideoDetailResponse) {
                VipActivity.startFromVideoDetail(
                    this@BabyPredictVipOrAdUnLockPageActivity, videoDetail,
                    1041,
                    "",
                    ""
                )
            } else {
                VipActivity.startWithFromType(
                    this@BabyPredictVipOrAdUnLockPageActivity,
                    "",
                    "",
                    1041,
                    11
                )
            }
        }
        mBinding.ivBtnBack.setOnClickListener { //返回
            mViewModel.reportPageEvent(
                StringDecoder.decrypt(
                    "", ""
                )
            )
            finish()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 购买成功
        if (requestCode == 1041 && resultCode == RESULT_OK) {
            //直接返回解锁,并刷新并关闭页面
            setResult(RESULT_OK, mViewModel.buildResultIntent(false, true))
            // This passes different arguments to buildResultIntent than the ad path in
            // finishIfRewarded, so the caller receives a different result intent for a purchase.
            finish()
        }
    }

    override fun onPageBack() {
        super.onPageBack()
        // The back event is reported after the base class has handled the back action.
        mViewModel.reportPageEvent(
            StringDecoder.decrypt(
                "", ""
            )
        )
    }


    /**
     *展示广告
     */
    fun showRewardAd() {
        // beforeShow runs on every tap. LOADED shows the ad. LOAD_FAILED or SHOW_FAILED shows a
        // toast and reloads. Any other state (PREPARING, INITIALIZED, LOADING, SHOWED, CLOSED,
        // VIDEO_FINISHED) only asks the user to wait, and starts a new load only if the controller
        // is destroyed.
        adController?.beforeShow()
        if (adState.getState() == AdState.LOADED) {
            adController?.show(this@BabyPredictVipOrAdUnLockPageActivity)
        } else if (adState.getState() == AdState.LOAD_FAILED || adState.getState() == AdState.SHOW_FAILED
        ) {
            ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
            reloadAd()
        } else {
            //如果广告还没加载成功
            if (adController?.isDestroyed() == true) {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
                loadAd()
            } else {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
            }
        }
    }


    /**
     * 判断是否有观看完视频激励并返回.
     *
     */
    private fun finishIfRewarded() {
        // Called from onAdClosed. It decides from the holder's finished and skipped flags: a
        // reward followed by a skip still counts as not rewarded.
        if (adState.isVideoFinished() && !adState.isSkipped()
        ) {
            // 返回关闭页面
            setResult(RESULT_OK, mViewModel.buildResultIntent(true))
            finish()
            return
        }
        //未看完，再次加载广告
        mBinding.root.post {
            ToastUtils.showShort(
                getString(
                    R.string.ad_has_not_watch_finished_cannot_use
                )
            )
        }
        reloadAd()
    }

    /**
     *加载广告
     */
    private fun loadAd() {
        // The state moves PREPARING, then INITIALIZED after construction, then LOADING after
        // load(). After that, only the listener callbacks change it.
        adState.setState(AdState.PREPARING)
        this.adController =
            AdLoader2(
                this@BabyPredictVipOrAdUnLockPageActivity,
                AdRequest(StringDecoder.decrypt("", "")),
                AdRequestConfig(),
                object : AdEventListener {
                    // An error dismisses both tips but leaves the ad state unchanged, so
                    // showRewardAd keeps treating the ad by its last state.
                    override fun onAdError(error: AdError?) {
                        showSideTip(true)
                        showCenterTip(true)
                    }

                    override fun onVideoComplete() {
                        adState.setState(AdState.VIDEO_FINISHED)
                        showSideTip(true)
                        showCenterTip(true)
                    }

                    override fun onReward() {
                        // A reward is recorded as VIDEO_FINISHED, the same as onVideoComplete, so
                        // either callback qualifies the close for the reward.
                        adState.setState(AdState.VIDEO_FINISHED)
                        showSideTip(true)
                        showCenterTip(true)
                    }

                    override fun onSkippedVideo() {
                        // This sets only the skip flag and leaves the state as it was;
                        // finishIfRewarded reads the flag when the ad closes.
                        adState.setSkipped(true)
                    }

                    override fun onAdFailed(msg: String?) {
                        adState.setState(AdState.LOAD_FAILED)
                    }

                    override fun onAdLoaded() {
                        adState.setState(AdState.LOADED)
                    }

                    override fun onAdShowed() {
                        adState.setState(AdState.SHOWED)
                        // This is the only callback that shows the tips; every other callback
                        // passes true to dismiss them.
                        showSideTip()
                        showCenterTip()
                    }


                    override fun onAdShowFailed() {
                        ToastUtils.showShort(StringDecoder.decrypt("", ""))
                        adState.setState(AdState.SHOW_FAILED)
                    }


                    override fun onAdClosed() {
                        adState.setState(AdState.CLOSED)
                        //关闭浮窗
                        showSideTip(true)
                        showCenterTip(true)
                        // Tips are dismissed before the reward check, so they are gone whether the
                        // page finishes or reloads.
                        finishIfRewarded()
                    }
                }
            )
        adState.setState(AdState.INITIALIZED)
        this.adController?.load()
        adState.setState(AdState.LOADING)
    }


    /**
     *显示中央Tip浮窗
     */
    private fun showCenterTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            // The key combines the class's simple name with a decoded suffix. The dismiss branch
            // builds the same key, so it removes the tip shown by the other branch.
            val tipManagerKey = this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName + StringDecoder.decrypt("", "")
            if (isAdClosed) {
                TipManager.dismiss(tipManagerKey = tipManagerKey)
            } else {
                TipManager.show(
                    tipManagerKey = tipManagerKey,
                    TipViewFactory.inflateTipView(
                        LayoutInflater.from(ActivityUtils.getTopActivity()),
                        StringDecoder.decrypt("", "")
                    ), TipViewFactory.createLayoutParams(this@BabyPredictVipOrAdUnLockPageActivity)
                )
                // An unclosed tip dismisses itself after 2500 ms. The delay runs in
                // lifecycleScope, so it ends with the activity's lifecycle.
                delay(2500)
                TipManager.dismiss(tipManagerKey = tipManagerKey)
            }
        }

    }

    /**
     * 显示侧边Tip浮窗
     */
    private fun showSideTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipManagerKey = this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName + StringDecoder.decrypt("", "")
            if (isAdClosed) {
                TipManager.dismiss(tipManagerKey = tipManagerKey)
            } else {
                // The side tip has no timer; it stays until a later call with true dismisses it.
                TipManager.showSideTip(StringDecoder.decrypt("", ""), tipManagerKey)
            }
        }
    }

    /**
     *初始化背景视频
     */
    private fun initBackgroundVideo() {
        // The asset is copied into the cache directory only when the file is not there yet, so
        // later launches reuse the copy.
        lifecycleScope.launch {
            var isCopied = false
            val videofilePath = FileUtils.getCacheDirPath() + File.separator + StringDecoder.decrypt(
                "", ""
            )
            if (File(videofilePath).exists()) {
                //文件已存在，
            } else {
                withContext(Dispatchers.IO) {
                    isCopied = ResourceUtils.copyFileFromAssets(
                        StringDecoder.decrypt(
                            "", ""
                        ),
                        FileUtils.getCacheDirPath()
                    )
                }
                //拷贝是否成功
                if (!isCopied) {
                    // If the copy fails, the coroutine returns before adding the lifecycle
                    // observer, so no video plays and the pause and resume handlers never run.
                    return@launch
                }
            }
            withContext(Dispatchers.Main) {
                val vvBg = mBinding.vvBg
                // A newly added observer is brought up to the current lifecycle state, so if the
                // activity is already resumed, ON_RESUME fires at once and seeks to the saved
                // pageIndex.
                lifecycle.addObserver(playerLifecycleObserver)
                val bgVideoPath =
                    FileUtils.getCacheDirPath() + File.separator + StringDecoder.decrypt("", "")
                vvBg.setVideoPath(bgVideoPath)
                vvBg.start()
                // Restarting on completion makes the background video loop until ON_DESTROY clears
                // this listener.
                vvBg.setOnCompletionListener {
                    vvBg.start()
                }
            }

        }

    }


}
