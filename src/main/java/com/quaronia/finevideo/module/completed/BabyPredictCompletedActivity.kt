/*
 * Shows a finished baby-prediction image, lets the user switch between a girl and a boy version,
 * and saves the version that is selected. The view model is restored from the launch intent first,
 * and then its LiveData drives the screen: the preview and parent photos, the loading dialog,
 * messages that close the page, and newly generated image paths. The view model's selectGirl flag
 * is the shared state: the gender tabs, the slot that receives a new path, and the save action all
 * read it. A gender with no generated image is produced either at once, when ads are off, or after
 * the unlock page returns a result that onActivityResult handles.
 */
package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictCompletedBinding
import com.quaronia.finevideo.module.babypredict.BabyPredictVipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.completed.vm.BabyPredictCompletedVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.widget.BabyPredictToast
import com.quaronia.finevideo.ui.widget.dialog.BabyPredictLoadingDialog
import com.quaronia.finevideo.utils.FileUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.AdConfig
import unnamed.ContainerEvent
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.MessageBus
import unnamed.PermissionResult
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastUtils

/**
 * 输出作品页面
 */
class BabyPredictCompletedActivity :
    BaseVBActivity<ActivityBabyPredictCompletedBinding, BabyPredictCompletedVM>(),
    View.OnClickListener {

    /**
     * Created lazily, so the dialog object only exists once it is first needed; the convertingData
     * observer checks isShowing on this single instance so it does not show or dismiss it twice.
     */
    val loadingDialog: BabyPredictLoadingDialog by lazy {
        BabyPredictLoadingDialog(this)
    }

    val toast: BabyPredictToast by lazy {
        BabyPredictToast(this)
    }

    /**
     * The view model must be restored from the intent before selectGirl is read for the tabs and
     * before outputPath is used for tracking.
     */
    override fun initData() {
        viewModel.restoreFromIntent(intent)
        updateGenderSelection()
        EffectTracker.trackPageShow(viewModel.outputPath, "", EffectTracker.trackInfo())
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.ivBackToHome.setOnClickListener(this)
        binding.flGirl.setOnClickListener(this)
        binding.flBoy.setOnClickListener(this)
        binding.ivSave.setOnClickListener(this)

        // A non-null info draws the completed image with 8dp rounded corners. Each parent photo is
        // shown only when its path is non-empty and the file exists on disk, and otherwise keeps
        // its layout visibility. A null info only shows a toast and leaves the preview unloaded.
        viewModel.babyPredictInfoData.observe(this) { info ->
            if (info != null) {
                GlideImageLoader.loadRoundedWithType(
                    this,
                    info.completedFilePath,
                    binding.ivPreview,
                    R.color.color_F6F5F7,
                    DensityUtils.dpToPx(8, this),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
                if (StringUtils.isNotEmpty(info.fatherFilePath) && FileUtils.isFileExists(
                        info.fatherFilePath!!
                    )
                ) {
                    GlideImageLoader.loadEmptyHead(
                        this,
                        info.fatherFilePath,
                        binding.ivFatherPreview,
                        true
                    )
                    binding.ivFatherPreview.visibility = View.VISIBLE
                }
                if (StringUtils.isNotEmpty(info.motherFilePath) && FileUtils.isFileExists(
                        info.motherFilePath!!
                    )
                ) {
                    GlideImageLoader.loadEmptyHead(
                        this,
                        info.motherFilePath,
                        binding.ivMotherPreview,
                        true
                    )
                    binding.ivMotherPreview.visibility = View.VISIBLE
                }
            } else {
                toast.show(StringDecoder.decode("", ""))
            }

        }

        // The isShowing guards turn repeated true or repeated false emissions into no-ops, so one
        // conversion shows the dialog at most once.
        viewModel.convertingData.observe(this) { isConverting ->
            if (isConverting && !loadingDialog.isShowing) {
                loadingDialog.show()
            } else if (!isConverting && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }

        // Every message ends the page after the toast; the toast uses the application context so
        // it can outlive this activity.
        viewModel.messageData.observe(this) { message ->
            ToastUtils.show(message, AppContext.instance)
            finish()
        }
        // The path goes into the girl or boy slot according to selectGirl at the time of emission.
        // For example, with selectGirl false the path becomes boyCompletedPath, and the later tab
        // taps and save use that slot.
        viewModel.imagePathData.observe(this) { filePath ->
            updateGenderSelection()
            if (viewModel.selectGirl) {
                viewModel.girlCompletedPath = filePath
            } else {
                viewModel.boyCompletedPath = filePath
            }
            GlideImageLoader.loadRoundedWithType(
                this,
                filePath,
                binding.ivPreview,
                R.color.color_F6F5F7,
                DensityUtils.dpToPx(8, this),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1041 is handled, and any result other than RESULT_OK is ignored. A
        // null data intent makes all three flags false, so no fusion is requested.
        if (requestCode == 1041) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            val isUnlockByVip = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            val isUnlockByAd = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            val isSelectGirl = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
            // Either unlock flag starts fusion for the gender that the result reports. If that
            // extra is absent, the boy is used, because it defaults to false.
            if (isUnlockByVip || isUnlockByAd) {
                viewModel.requestImageFaceFusion(isSelectGirl)
            }
        }
    }

    override fun onClick(v: View?) {
        // Each branch does its action first and records a click event with the page's outputPath
        // after it.
        when (v?.id) {
            com.high.texiao.R.id.iv_back -> {
                goBack()
                EffectTracker.trackClick(
                    viewModel.outputPath, StringDecoder.decode("", ""),
                    null, "", EffectTracker.trackInfo()
                )
            }
            R.id.iv_back_to_home -> {
                // Returns to MainActivity and then posts event 10034 carrying ContainerEvent(4, 0,
                // null) for other listeners on the message bus.
                AppContext.instance.backToActivity(MainActivity::class.java)
                MessageBus.getInstance().post(EventMessage(10034, ContainerEvent(4, 0, null)))
                EffectTracker.trackClick(
                    viewModel.outputPath, StringDecoder.decode("", ""),
                    null, "", EffectTracker.trackInfo()
                )
            }
            // If a girl image already exists on disk, selecting it only switches the tabs and
            // preview, with no new request. Otherwise fusion for the girl is requested at once
            // when AdConfig reports ad-free, or the unlock page is opened with true.
            R.id.fl_girl -> {
                if (StringUtils.isNotEmpty(viewModel.girlCompletedPath)
                    && FileUtils.isFileExists(viewModel.girlCompletedPath!!)
                ) {
                    viewModel.selectGirl = true
                    updateGenderSelection()
                    GlideImageLoader.loadRoundedWithType(
                        this,
                        viewModel.girlCompletedPath,
                        binding.ivPreview,
                        R.color.color_F6F5F7,
                        DensityUtils.dpToPx(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    if (AdConfig.isAdFree()) {
                        viewModel.requestImageFaceFusion(true)
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.launch(this, true)
                    }
                }
                EffectTracker.trackClick(
                    viewModel.outputPath, StringDecoder.decode("", ""),
                    null, "", EffectTracker.trackInfo()
                )
            }
            // Mirrors the girl branch with false: an existing boy file is shown directly, and
            // otherwise fusion or the unlock page is started for the boy.
            R.id.fl_boy -> {
                if (StringUtils.isNotEmpty(viewModel.boyCompletedPath) && FileUtils.isFileExists(
                        viewModel.boyCompletedPath!!
                    )
                ) {
                    viewModel.selectGirl = false
                    updateGenderSelection()
                    GlideImageLoader.loadRoundedWithType(
                        this,
                        viewModel.boyCompletedPath,
                        binding.ivPreview,
                        R.color.color_F6F5F7,
                        DensityUtils.dpToPx(8, this),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                } else {
                    if (AdConfig.isAdFree()) {
                        viewModel.requestImageFaceFusion(false)
                    } else {
                        BabyPredictVipOrAdUnLockPageActivity.launch(this, false)
                    }
                }
                EffectTracker.trackClick(
                    viewModel.outputPath, StringDecoder.decode("", ""),
                    null, "", EffectTracker.trackInfo()
                )
            }
            // Only the selected gender's image is saved, and only if its file exists. When neither
            // condition holds, nothing happens: there is no toast and the page stays open. A
            // successful save sets RESULT_OK for the activity that called start with request 1031.
            R.id.iv_save -> {
                if (viewModel.selectGirl && StringUtils.isNotEmpty(viewModel.girlCompletedPath) && FileUtils.isFileExists(
                        viewModel.girlCompletedPath!!
                    )
                ) {
                    viewModel.saveGirlImage()
                    ToastUtils.show(StringDecoder.decode("", ""), AppContext.instance)
                    setResult(RESULT_OK)
                    EffectTracker.trackClick(
                        viewModel.outputPath, StringDecoder.decode("", ""),
                        null, "", EffectTracker.trackInfo()
                    )
                    finish()
                    // Ends the click handling right after finish, so no further code in this
                    // branch runs for the saved girl image.
                    return
                }
                if (!viewModel.selectGirl && StringUtils.isNotEmpty(viewModel.boyCompletedPath) && FileUtils.isFileExists(
                        viewModel.boyCompletedPath!!
                    )
                ) {
                    viewModel.saveBoyImage()
                    ToastUtils.show(StringDecoder.decode("", ""), AppContext.instance)
                    setResult(RESULT_OK)
                    EffectTracker.trackClick(
                        viewModel.outputPath, StringDecoder.decode("", ""),
                        null, "", EffectTracker.trackInfo()
                    )
                    finish()
                }
            }
        }
    }

    /**
     * Opens the subscription dialog with scene type 11. A granted result records an event and
     * opens login when AdConfig.isLoginRequired(true) says so. A denied result still requests
     * fusion for the given gender and records an event. Any other result does nothing.
     */
    fun showSubscribeVipDialog(isSelectGirl: Boolean) {
        VipSubscribePlanDialog
            .newInstance(
                2,
                adPositionId = EffectTracker.trackInfo(),
                vipPageName = StringDecoder.decode("", ""),
                vipType = StringDecoder.decode("", ""),
                permissionResult = { permissionResult: PermissionResult ->
                    if (permissionResult.isGranted()) {
                        EffectTracker.trackInfo()
                            ?.let { EffectTracker.trackEvent(StringDecoder.decode("", ""), it) }
                        if (AdConfig.isLoginRequired(true)) {
                            LoginActivity.startLogin(this)
                        }
                    } else if (permissionResult.isDenied()) {
                        viewModel.requestImageFaceFusion(isSelectGirl)
                        EffectTracker.trackInfo()?.let {
                            EffectTracker.trackEvent(
                                StringDecoder.decode("", ""), it
                            )
                        }
                    }
                },
                sceneType = 11,
            )
            .show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Every call styles both tabs from selectGirl, so it can be repeated safely after any change.
     * The selected tab gets its selected background, white text and selected start icon. The other
     * tab gets a transparent background, its unselected colour and its unselected icon.
     */
    fun updateGenderSelection() {
        if (viewModel.selectGirl) {
            binding.flGirl.setBackgroundResource(R.drawable.bg_baby_predict_girl_selected)
            binding.tvGirl.setTextColor(Color.WHITE)
            binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_girl_selected,
                0, 0, 0
            )
            binding.flBoy.setBackgroundColor(Color.TRANSPARENT)
            binding.tvBoy.setTextColor(ContextCompat.getColor(this, R.color.color_boy_unselect))
            binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_boy_unselect,
                0, 0, 0
            )
        } else {
            binding.flBoy.setBackgroundResource(R.drawable.bg_baby_predict_boy_selected)
            binding.tvBoy.setTextColor(Color.WHITE)
            binding.tvBoy.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_boy_selected,
                0, 0, 0
            )
            binding.flGirl.setBackgroundColor(Color.TRANSPARENT)
            binding.tvGirl.setTextColor(ContextCompat.getColor(this, R.color.color_girl_unselect))
            binding.tvGirl.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_baby_predict_girl_unselect,
                0, 0, 0
            )
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        /**
         * The file path is the only extra, and the page is started for a result with request code
         * 1031, so the caller must be an Activity to receive the RESULT_OK that the save sets.
         */
        fun start(caller: Activity, filePath: String) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), filePath)
            intent.setClass(caller, BabyPredictCompletedActivity::class.java)
            caller.startActivityForResult(
                intent,
                1031
            )
        }
    }
}
