/*
 * Runs a screen where the user fills a father slot and a mother slot with photos, picks girl or
 * boy, and starts a face fusion prediction. Tapping a slot records which slot is active in the
 * view model's saveEnabled, waits for a permission result, then opens the material picker. The
 * picker's LocalFile comes back through onActivityResult, which checks it, stores it as the source
 * or target file, shows it and starts a pulse on the start button. The start button runs the
 * fusion at once or first routes through an unlock page, whose OK result also starts the fusion.
 * LiveData from the view model drives the loading dialog, the result toast and the move to the
 * completed page.
 */
package com.quaronia.finevideo.module.making

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictEditBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
import com.quaronia.finevideo.module.making.vm.BabyPredictEditVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

import unnamed.AdConfig
import unnamed.ClickGuard
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.PermissionList
import unnamed.PermissionRequester
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.ToastUtils2

class BabyPredictEditActivity : BaseVBActivity<ActivityBabyPredictEditBinding, BabyPredictEditVM>(),
    View.OnClickListener {
    /**
     * Built lazily, so no dialog exists until the first loading emission asks for one.
     */
    private val mLoadingDialog by lazy {
        BabyPredictLoadingDialog(this)
    }
    /**
     * Holds the running pulse animation; stays null until the first valid photo is placed, and is
     * cancelled in onDestroy.
     */
    private var animatorSet: AnimatorSet? = null
    private val mBabyPredictToast by lazy { BabyPredictToast(this) }

    override fun initData() {
        // orEmpty passes an empty string instead of null when the launching intent lacks the
        // extra.
        viewModel.requestBabyList(intent.getStringExtra(StringDecoder.decode("", "")).orEmpty())
        // Reset before any tracking, because every trackEvent and trackClick in this screen reads
        // the shared EffectTracker.trackInfo.
        EffectTracker.trackInfo = VideoEffectTrackInfo.defaultInfo()
        EffectTracker.trackPrompt(viewModel.promptText, "", EffectTracker.trackInfo)
    }

    override fun bindEvents() {
        binding.ivBack.setOnClickListener(this)
        binding.flFather.setOnClickListener(this)
        binding.flMother.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.ivStartPredict.setOnClickListener(this)
        viewModel.loading.observe(this) {
            // Checking isShowing in both branches means a repeated true or false emission never
            // shows the dialog twice or dismisses it when it is already gone.
            if (it && !mLoadingDialog.isShowing) {
                // 显示加载中弹窗
                mLoadingDialog.show()
            } else if (!it && mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        }
        viewModel.result.observe(this) {
            // Once any result arrives, processing stays true, so a later tap on the start button
            // skips the unlock page and calls requestImageFaceFusion directly.
            viewModel.processing = true
            ToastUtils2.showShareToast(it, AppContext.instance)
        }
        // Each saved path is turned into JSON by the view model, and that JSON is the only data
        // handed to the completed page.
        viewModel.savedFilePath.observe(this) {
            val predictInfoJson = viewModel.buildPredictInfoJson(it)
            BabyPredictCompletedActivity.start(this, predictInfoJson)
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

    private suspend fun checkPermission(): Boolean {
        // Suspends until the requester calls one of the two callbacks: granted resumes with true,
        // denied with false. suspendCoroutine throws IllegalStateException if it is resumed twice,
        // so only one callback may fire per request.
        val hasPermission = suspendCoroutine<Boolean> { continuation ->
            PermissionRequester.requestPermission(
                this,
                PermissionList.of(
                    StringDecoder.decode("", "")
                ),
                StringDecoder.decode("", ""),
                { continuation.resume(true) },
                { continuation.resume(false) },
                true
            )
        }
        return hasPermission
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            1028 -> {
                // A cancelled or failed pick returns early and leaves both slots as they were.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // A missing intent or missing extra is ignored silently, with no toast.
                if (intent == null || !intent.hasExtra(StringDecoder.decode("", ""))) {
                    return
                }
                // The cast throws ClassCastException if the extra holds something other than a
                // LocalFile.
                val localFile = intent.getSerializableExtra(
                    StringDecoder.decode("", "")
                ) as LocalFile
                // All three checks must pass: a non-empty path, a file that exists on disk, and a
                // gender the view model accepts. Any failure shows the toast in the else branch
                // and stores nothing.
                if (StringUtils3.isNotEmpty(localFile.path) && FileUtils.isFileExists(localFile.path) &&
                    viewModel.isGenderInRange(localFile.gender)
                ) {
                    // saveEnabled was set by whichever slot was tapped last. True fills the father
                    // slot as the source file; false fills the mother slot as the target file.
                    if (viewModel.saveEnabled) {
                        viewModel.updateSourceFile(localFile)
                        // Loads with an 8 dp corner radius converted to pixels. The father image
                        // rounds only its left corners and the mother image only its right
                        // corners.
                        GlideImageLoader.loadRoundedWithType(
                            this,
                            localFile.path,
                            binding.ivFather,
                            R.color.color_F6F5F7,
                            DensityUtils.dp2px(8, this),
                            0,
                            RoundedCornersTransformation.CornerType.LEFT
                        )
                        // Clears the placeholder background and hides the add icon so the filled
                        // slot shows only the photo.
                        binding.flFather.setBackgroundColor(Color.TRANSPARENT)
                        binding.ivFatherAdd.isVisible = false
                        // Called after each slot is filled. Because startPulseAnimation returns
                        // early once the set has started, filling the second slot does not restart
                        // the pulse.
                        startPulseAnimation()
                    } else if (!viewModel.saveEnabled) {
                        viewModel.updateTargetFile(localFile)
                        GlideImageLoader.loadRoundedWithType(
                            this,
                            localFile.path,
                            binding.ivMother,
                            R.color.color_F6F5F7,
                            DensityUtils.dp2px(8, this),
                            0,
                            RoundedCornersTransformation.CornerType.RIGHT
                        )
                        binding.flMother.setBackgroundColor(Color.TRANSPARENT)
                        binding.ivMotherAdd.isVisible = false
                        startPulseAnimation()
                    }
                } else {
                    mBabyPredictToast.showToast(
                        StringDecoder.decode("", "")
                    )
                }
            }
            1031 -> {
                // Only an OK result closes this screen; any other result code leaves it open.
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

            1041 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Both flags default to false when the intent is null. Either one being true
                    // is enough to start the fusion.
                    val purchaseSuccess =
                        intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                    val adUnlockSuccess =
                        intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                    if (purchaseSuccess || adUnlockSuccess) {
                        viewModel.requestImageFaceFusion()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Fast repeat taps are dropped before the when, so they neither act nor send tracking
        // events.
        if (ClickGuard.isFastClick()) return
        when (v?.id) {
            com.high.texiao.R.id.iv_back -> {
                closePage()
                EffectTracker.trackEvent(
                    viewModel.promptText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.trackInfo
                )
            }
            R.id.fl_father -> {
                // Must be set before selectMaterial, because onActivityResult reads it later to
                // decide which slot the picked file fills.
                viewModel.saveEnabled = true
                selectMaterial()
                EffectTracker.trackEvent(
                    viewModel.promptText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.trackInfo
                )
            }
            R.id.fl_mother -> {
                viewModel.saveEnabled = false
                selectMaterial()
                EffectTracker.trackEvent(
                    viewModel.promptText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.trackInfo
                )
            }
            R.id.fl_girl -> {
                // Applies the selected style to girl and the unselected style to boy, so exactly
                // one option looks active. useFirstSlot records the choice for the view model.
                binding.flGirl.setBackgroundResource(
                    R.drawable.bg_baby_predict_girl_selected
                )
                binding.tvGirl.setTextColor(Color.WHITE)
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_selected, 0, 0, 0
                )
                binding.flBoy.setBackgroundColor(Color.TRANSPARENT)
                binding.tvBoy.setTextColor(ContextCompat.getColor(this, R.color.color_boy_unselect))
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_unselect, 0, 0, 0
                )
                viewModel.useFirstSlot = true
                EffectTracker.trackEvent(
                    viewModel.promptText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.trackInfo
                )
            }
            R.id.fl_boy -> {
                // Mirror of the girl branch: selects boy, resets girl, and sets useFirstSlot to
                // false.
                binding.flBoy.setBackgroundResource(
                    R.drawable.bg_baby_predict_boy_selected
                )
                binding.tvBoy.setTextColor(Color.WHITE)
                binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_boy_selected, 0, 0, 0
                )
                binding.flGirl.setBackgroundColor(Color.TRANSPARENT)
                binding.tvGirl.setTextColor(ContextCompat.getColor(this, R.color.color_girl_unselect))
                binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.ic_baby_predict_girl_unselect, 0, 0, 0
                )
                viewModel.useFirstSlot = false
                EffectTracker.trackEvent(
                    viewModel.promptText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.trackInfo
                )
            }
            R.id.iv_start_predict -> {
                // Requires some input file according to the view model. With none, only the toast
                // shows, but the tracking call below still runs.
                if (viewModel.hasAnyInputFile()) {
                    // Ad-free users and screens that already have a result bypass the unlock page.
                    if (AdConfig.isAdFree() || viewModel.processing) {
                        viewModel.requestImageFaceFusion()
                    } else {
                        // The unlock page reports back through the onActivityResult branch that
                        // reads the two boolean extras.
                        BabyPredictVipOrAdUnLockPageActivity.launch(this)
                    }
                } else {
                    // 提示用户先选择素材后才能预测
                    mBabyPredictToast.showToast(
                        StringDecoder.decode("", "")
                    )
                }
                // Tracked on every start tap, whichever of the three outcomes above happened.
                EffectTracker.trackEvent(
                    viewModel.promptText,
                    StringDecoder.decode("", ""),
                    null,
                    "",
                    EffectTracker.trackInfo
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here because an animator with an infinite repeat count never ends by itself.
        animatorSet?.cancel()
    }

    private fun showSubscribeVipDialog() {
        VipSubscribePlanDialog.newInstance(
            2,
            EffectTracker.trackInfo,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            {
                // A purchase only tracks the click and may open login; it does not start the
                // fusion. An ad unlock starts the fusion first and tracks afterwards.
                if (it.isPurchased()) {
                    // 支付成功
                    val trackInfo = EffectTracker.trackInfo
                    if (trackInfo != null) {
                        EffectTracker.trackClick(
                            StringDecoder.decode("", ""), trackInfo
                        )
                    }
                    if (AdConfig.checkLoginRequired(true)) {
                        LoginActivity.startLogin(this)
                    }
                } else if (it.isAdUnlocked()) {
                    viewModel.requestImageFaceFusion()
                    val trackInfo = EffectTracker.trackInfo
                    if (trackInfo != null) {
                        EffectTracker.trackClick(
                            StringDecoder.decode("", ""), trackInfo
                        )
                    }
                }
            }
        ).show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    private fun startPulseAnimation() {
        // Prevents a second AnimatorSet from being created while the first is still running.
        if (animatorSet?.isStarted == true) return

        // Scales from 0.95 to 1 over 300 ms, then back in reverse. One full pulse therefore takes
        // 600 ms, repeating forever.
        val scaleXAnimator = ObjectAnimator.ofFloat(
            binding.ivStartPredict,
            StringDecoder.decode("", ""),
            0.95f,
            1f
        ).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300L
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(
            binding.ivStartPredict,
            StringDecoder.decode("", ""),
            0.95f,
            1f
        ).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300L
        }

        // Playing both axes together keeps the X and Y scaling in step, so the button pulses
        // evenly.
        animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator)
        }

        animatorSet?.start()
    }

    private fun selectMaterial() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so a pending
        // permission wait cannot outlive the screen.
        lifecycleScope.launch {
            // A denied permission skips both the tracking event and the picker.
            if (!checkPermission()) {
                return@launch
            }
            viewModel.recordTrackEvent(StringDecoder.decode("", ""))
            SelectMaterialActivity.startWithType(
                this@BabyPredictEditActivity,
                10
            )
        }
    }

    companion object {
        fun start(context: Context, id: String) {
            // The id travels as a string extra, and setClass makes this an explicit intent aimed
            // at this activity.
            val intent = Intent().putExtra(
                StringDecoder.decode("", ""),
                id
            )
            intent.setClass(context, BabyPredictEditActivity::class.java)
            context.startActivity(intent)
        }
    }
}
