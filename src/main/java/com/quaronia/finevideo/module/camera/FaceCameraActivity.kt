/*
 * Takes a face photo with a CameraView preview, has the view model compress it, shows the result
 * for confirmation, then asks the view model to check the face before returning the file. Data
 * flows as follows: takePicture, then onPictureTaken writes to the cache file, then compressFile,
 * then compressResult switches between the preview and confirm panels. A confirm tap then calls
 * checkAIFaceValid, and faceCheckResult leads either to returnCapturedFile or to the no-face
 * dialog. The two panels, clPreview and clConfirm, are toggled so only one shows at a time, and
 * viewModel.compressedPath is the state shared between compression and return.
 */
package com.quaronia.finevideo.module.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceCameraBinding
import com.quaronia.finevideo.module.camera.dialog.NoFaceDetectedDialog
import com.quaronia.finevideo.module.camera.vm.FaceCameraVM
import com.quaronia.finevideo.mvp.model.bean.CommonResult
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import java.io.File
import unnamed.CameraListener
import unnamed.EffectTracker
import unnamed.StringDecoder
import unnamed.StringUtils3

class FaceCameraActivity : BaseVBActivity<ActivityFaceCameraBinding, FaceCameraVM>(), View.OnClickListener {

    companion object {
        /**
         * The host activity launches this screen with request code 1042, so the result goes to
         * that activity's onActivityResult. If the fragment has no activity, nothing starts.
         */
        fun start(fragment: Fragment) {
            val intent = Intent()
            fragment.activity?.let {
                intent.setClass(it, FaceCameraActivity::class.java)
                it.startActivityForResult(intent, 1042)
            }
        }
    }

    /**
     * Every capture is written to this same name in cacheDir, so a retake overwrites the earlier
     * photo.
     */
    private val photoFileName = StringDecoder.decode("", "")
    private var loadingAnimator: Animator? = null

    override fun initData() {
        initLoadingAnimator()

        val info = EffectTracker.currentTrackInfo()
        info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, null) }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.ivShoot.setOnClickListener(this)
        binding.ivOverturn.setOnClickListener(this)
        binding.ivChange.setOnClickListener(this)
        binding.ivConfirm.setOnClickListener(this)
        // The camera opens and closes with this activity's lifecycle.
        binding.pvPreview.setLifecycleOwner(this)
        binding.pvPreview.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)

                val photoFile = File(cacheDir, photoFileName)
                // If writing the file fails, the callback gets null and no compression starts, so
                // the preview panel stays up.
                result.toFile(photoFile) {
                    it?.let { viewModel.compressFile(it) }
                }
            }
        })

        viewModel.compressResult.observe(this) { showConfirm -> updatePreviewState(showConfirm) }
        viewModel.faceCheckResult.observe(this) { handleDetectResult(it) }
    }

    private fun updatePreviewState(showConfirm: Boolean) {
        if (showConfirm) {
            binding.ivImagePreview.setImageBitmap(BitmapFactory.decodeFile(viewModel.compressedPath))
            binding.clConfirm.visibility = View.VISIBLE
            binding.clPreview.visibility = View.GONE
        } else {
            binding.clPreview.visibility = View.VISIBLE
            binding.clConfirm.visibility = View.GONE
        }
    }

    /**
     * There are three outcomes. On success, the spinner stops, the done state shows and the file
     * is returned after 1000 ms. On a failure with a message, loading hides and the no-face dialog
     * opens, and its callback goes back to the preview. A failure with an empty message matches
     * neither branch.
     */
    private fun handleDetectResult(result: CommonResult) {
        if (result.isSuccess) {
            val info = EffectTracker.currentTrackInfo()
            info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, null) }

            loadingAnimator?.cancel()
            binding.ivLoading.setImageResource(R.mipmap.ic_face_camera_done)
            // Cancelling the animator leaves the icon at whatever angle it had reached, so the
            // rotation is reset before the done icon shows.
            binding.ivLoading.rotation = 0f
            binding.tvLoading.text = StringDecoder.decode("", "")
            // The delay keeps the done state on screen for one second before the activity
            // finishes.
            binding.ivLoading.postDelayed({ returnCapturedFile() }, 1000)
        } else if (StringUtils3.isNotEmpty(result.message)) {
            val info = EffectTracker.currentTrackInfo()
            info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, result.message) }

            setLoadingVisible(false)
            NoFaceDetectedDialog(this) {
                binding.clPreview.visibility = View.VISIBLE
                binding.clConfirm.visibility = View.GONE
                val info = EffectTracker.currentTrackInfo()
                info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, null) }
            }.showPopupWindow()
        }
    }

    /**
     * If compressedPath is null, nothing happens and the activity stays open.
     */
    private fun returnCapturedFile() {
        viewModel.compressedPath?.let { path ->
            setLoadingVisible(false)
            // LocalFile takes the absolute path, the size in bytes and the last-modified time of
            // the compressed file.
            File(path).let { file -> finishWithFile(LocalFile(file.absolutePath, file.length(), file.lastModified())) }
        }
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
     * Sets RESULT_OK with the LocalFile as an extra, then finishes. The launcher from start reads
     * this under request code 1042.
     */
    fun finishWithFile(file: LocalFile) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), file
            )
        })
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.high.texiao.R.id.iv_back -> handleBack()
            R.id.iv_shoot -> {
                // Taps are ignored in video mode or while a capture is running, so takePicture
                // calls never overlap.
                if (binding.pvPreview.getMode() == Mode.VIDEO) return
                if (binding.pvPreview.isTakingPicture()) return
                binding.pvPreview.takePicture()

                val info = EffectTracker.currentTrackInfo()
                info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, null) }
            }
            R.id.iv_overturn -> {
                // switch between the front and the back camera
                if (viewModel.enabled) binding.pvPreview.setFacing(Facing.BACK)
                else binding.pvPreview.setFacing(Facing.FRONT)
                viewModel.enabled = !viewModel.enabled
            }
            R.id.iv_change -> {
                // A retake goes back to the preview without clearing compressedPath; the next
                // capture replaces it.
                binding.clPreview.visibility = View.VISIBLE
                binding.clConfirm.visibility = View.GONE

                val info = EffectTracker.currentTrackInfo()
                info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, null) }
            }
            com.high.texiao.R.id.iv_confirm -> {
                setLoadingVisible(true)
                viewModel.checkAIFaceValid()

                val info = EffectTracker.currentTrackInfo()
                info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, null) }
            }
        }
    }

    override fun handleBack() {
        // From the preview panel, back goes to the base handling. From the confirm panel, it only
        // goes back to the preview. The event is reported in both cases.
        if (binding.clPreview.visibility == View.VISIBLE) super.handleBack()
        else {
            binding.clPreview.visibility = View.VISIBLE
            binding.clConfirm.visibility = View.GONE
        }

        val info = EffectTracker.currentTrackInfo()
        info?.let { EffectTracker.reportEvent(StringDecoder.decode("", ""), it, null) }
    }

    fun initLoadingAnimator() {
        // Rotates ivLoading from 0 to 360 degrees once per second, at a linear speed, restarting
        // without end. It must be created in initData before setLoadingVisible can start it.
        loadingAnimator = ObjectAnimator.ofFloat(binding.ivLoading, StringDecoder.decode("", ""), 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Showing starts the spinner and hiding cancels it, so the animation runs only while clLoading
     * is visible.
     */
    fun setLoadingVisible(visible: Boolean) {
        when {
            visible -> {
                binding.clLoading.visibility = View.VISIBLE
                loadingAnimator?.start()
            }
            !visible -> {
                loadingAnimator?.cancel()
                binding.clLoading.visibility = View.GONE
            }
        }
    }

}
