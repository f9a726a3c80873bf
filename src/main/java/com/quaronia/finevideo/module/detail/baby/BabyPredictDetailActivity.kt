/*
 * Shows a detail screen with a looping background video and a pulsing start button, and opens the
 * edit screen with text passed in at launch. initData first prepares the video file in a
 * coroutine, copying it from assets into the asset cache directory when it is absent, then sets it
 * on the video view and registers a lifecycle observer that resumes, pauses and releases playback.
 * The playback position is kept in the view model between pause and resume. Clicks pass through a
 * fast-click guard before navigation and analytics tracking.
 */
package com.quaronia.finevideo.module.detail.baby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ResourceUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictDetailBinding
import com.quaronia.finevideo.module.detail.baby.vm.BabyPredictDetailVM
import com.quaronia.finevideo.module.making.BabyPredictEditActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ClickGuard
import unnamed.EffectTracker
import unnamed.StringDecoder

class BabyPredictDetailActivity : BaseVBActivity<ActivityBabyPredictDetailBinding, BabyPredictDetailVM>(),
    View.OnClickListener {

    /**
     * 背景视频随页面生命周期恢复、暂停和释放
     */
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    binding.vvBg.seekTo(viewModel.pageIndex)
                    binding.vvBg.start()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // Stores the current position in milliseconds in the view model so the next
                    // ON_RESUME can seek back to it.
                    viewModel.pageIndex = binding.vvBg.currentPosition
                    binding.vvBg.pause()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // suspend frees the underlying player, and clearing the completion listener
                    // keeps the loop restart from initBackgroundVideo from running after destroy.
                    binding.vvBg.suspend()
                    binding.vvBg.setOnCompletionListener(null)
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent carrying predictText as an extra and starts this activity from
         * the given context.
         */
        fun start(context: Context, predictText: String) {
            val intent = Intent().putExtra(StringDecoder.decode("", ""), predictText)
            intent.setClass(context, BabyPredictDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        initBackgroundVideo()
        startPulseAnimation()

        EffectTracker.trackPageShow(viewModel.predictText, "", EffectTracker.defaultParams())
    }

    override fun bindEvents() {
        binding.ivBack.setOnClickListener(this)
        binding.ivStartPredict.setOnClickListener(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    private var animatorSet: AnimatorSet? = null

    /**
     * Two infinite reversing animators on the start button each go from 0.95 to 1 in 300 ms and
     * back, played together, so one full pulse lasts 600 ms; the set is kept so onDestroy can
     * cancel it.
     */
    fun startPulseAnimation() {
        val duration = 300L

        val animator1 = ObjectAnimator.ofFloat(
            binding.ivStartPredict,
            StringDecoder.decode("", ""),
            0.95f,
            1f
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            this.duration = duration
        }

        val animator2 = ObjectAnimator.ofFloat(
            binding.ivStartPredict,
            StringDecoder.decode("", ""),
            0.95f,
            1f
        ).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            this.duration = duration
        }

        animatorSet = AnimatorSet().apply {
            playTogether(animator1, animator2)
        }

        animatorSet?.start()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // On a fast click only the analytics click is reported and the navigation below is
        // skipped.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v?.id) {
            com.high.texiao.R.id.iv_back -> {
                exitPage()

                EffectTracker.trackClick(
                    viewModel.predictText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.defaultParams()
                )
            }

            R.id.iv_start_predict -> {
                BabyPredictEditActivity.start(
                    this,
                    intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
                )

                EffectTracker.trackClick(
                    viewModel.predictText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.defaultParams()
                )
            }

            else -> {}
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite animators, which would otherwise keep running after the
        // page is gone.
        animatorSet?.cancel()
    }

    fun initBackgroundVideo() {
        lifecycleScope.launch {
            // This existence check runs on the main thread because lifecycleScope dispatches
            // there; only the copy below moves to the IO dispatcher.
            var result = File(FileUtils.getAssetCacheDir() + File.separator + StringDecoder.decode("", "")).exists()
            if (!result) {
                // 本地没有背景视频时从 assets 复制
                withContext(Dispatchers.IO) {
                    // result becomes the copy's success flag; when it is false the coroutine
                    // returns and neither the video nor the lifecycle observer is set up.
                    result = ResourceUtils.copyFileFromAssets(
                        StringDecoder.decode("", ""),
                        FileUtils.getAssetCacheDir()
                    )
                }
            }
            if (!result) {
                return@launch
            }
            // Switches back to the main thread because the video view and lifecycle registration
            // must be touched there.
            withContext(Dispatchers.Main) {
                binding.vvBg.run {
                    this@BabyPredictDetailActivity.lifecycle.addObserver(
                        playerLifecycleObserver
                    )

                    setVideoPath(FileUtils.getAssetCacheDir() + File.separator + StringDecoder.decode("", ""))
                    start()

                    // Restarting on completion makes the background video loop until the listener
                    // is cleared on destroy.
                    setOnCompletionListener {
                        start()
                    }
                }
            }
        }
    }
}
