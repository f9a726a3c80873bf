/*
 * Shows a full-screen preview of one wallpaper file with a clock and date over it, then either
 * applies the wallpaper or sends the user to the VIP screen. The path arrives as an intent extra,
 * and the view model decides whether it is a video. A video plays muted and looping through a
 * MediaPlayer into the texture view; anything else is loaded as an image. The bottom button
 * applies the wallpaper only when the user is VIP or the view model's unlocked flag is set.
 * Otherwise it opens the VIP screen under code 1004, and an OK result there can set that flag and
 * press the button again.
 */
package com.quaronia.finevideo.module.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.blankj.utilcode.util.TimeUtils
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNiceWallpaperPreviewBinding
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.BooleanCallback
import unnamed.DeviceInfo
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.RadioButtonHelper
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.WallpaperPermission

class NiceWallpaperPreviewActivity :
    BaseVBActivity<ActivityNiceWallpaperPreviewBinding, NiceWallpaperPreviewVM>() {

    companion object {
        /**
         * Same value as the literal 1004 passed to VipActivity and matched in onActivityResult, so
         * a change here must also be made in both places.
         */
        const val REQUEST_CODE_VIP = 1004

        @JvmField
        val EXTRA_SOURCE_PATH = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_IS_FREE = StringDecoder.decode("", "")

        /**
         * Starts this screen for a result under request code 1003. isFreeOrNot defaults to false,
         * and the bottom button later passes its negation to VipActivity.
         */
        fun start(activity: Activity, sourcePath: String, isFreeOrNot: Boolean = false) {
            activity.startActivityForResult(Intent(activity, NiceWallpaperPreviewActivity::class.java).apply {
                putExtra(EXTRA_SOURCE_PATH, sourcePath)
                putExtra(EXTRA_IS_FREE, isFreeOrNot)
            }, 1003)
        }
    }

    private var videoPath = ""
    private val mediaPlayer by lazy { MediaPlayer() }
    /**
     * Set only in the prepared callback, and it guards start and pause so the observer never calls
     * them on a player that is still preparing.
     */
    private var prepared = false
    /**
     * Registered only for video previews, so image previews never start, pause or release the
     * player through it.
     */
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (prepared && !mediaPlayer.isPlaying) mediaPlayer.start()
                Lifecycle.Event.ON_PAUSE -> if (prepared && mediaPlayer.isPlaying) mediaPlayer.pause()
                Lifecycle.Event.ON_DESTROY -> mediaPlayer.release()
                else -> {
                }
            }
        }
    }

    override fun initView() {
        EffectTracker.enterEffectSet(StringDecoder.decode("", ""), "", EffectTracker.currentTrackInfo())
        // A missing extra becomes an empty path, which isVideo then judges like any other string.
        videoPath = intent.getStringExtra(EXTRA_SOURCE_PATH).orEmpty()
        getBinding().ivBack.setOnClickListener { onBackClick() }
        getBinding().tvClock.apply {
            RadioButtonHelper.applyFont(context, this, false, StringDecoder.decode("", ""))
            text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("", "")))
        }
        getBinding().tvDate.text =
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("", "") + TimeUtils.getChineseWeek(System.currentTimeMillis())))
        getBinding().clBtnBottom.setOnClickListener { onBottomButtonClick() }
        // Failures from preparePlayer, such as setDataSource throwing, are caught here. The error
        // toast is posted to the root view rather than shown inline.
        try {
            preparePlayer()
        } catch (e: Exception) {
            e.printStackTrace()
            getBinding().root.post { showErrorToast() }
        }
    }

    override fun initData() {}

    override fun initListener() {}

    /**
     * Logs leaving the effect set before finishing, with the same call the VIP branch and
     * onPageEnd make.
     */
    fun onBackClick() {
        EffectTracker.leaveEffectSet(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, null,
            EffectTracker.currentTrackInfo()
        )
        finish()
    }

    fun onBottomButtonClick() {
        if (AdConfig.isVip() || getViewModel().unlocked) {
            WallpaperPermission.setWallpaper(videoPath, true, this, object : BooleanCallback {
                override fun onResult(success: Boolean) {
                    finishWithResult(success)
                }
            })
        } else {
            // The VIP screen receives the path and the inverted free flag, and its result comes
            // back to onActivityResult under 1004.
            VipActivity.startForTryTimes(this, videoPath, 1004, !intent.getBooleanExtra(EXTRA_IS_FREE, false))
            EffectTracker.leaveEffectSet(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, null,
                EffectTracker.currentTrackInfo()
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // On devices that DeviceInfo flags, success is read back from
            // WallpaperPermission.isWallpaperSet; elsewhere it comes from resultCode alone.
            1003 -> {
                // 查询壁纸设置状态，而不依赖 resultCode
                if (DeviceInfo.needsWallpaperCheck()) {
                    finishWithResult(WallpaperPermission.isWallpaperSet(this@NiceWallpaperPreviewActivity))
                } else {
                    finishWithResult(resultCode == Activity.RESULT_OK)
                }
            }

            // A cancelled VIP screen leaves unlocked unchanged. An OK result with no data, or
            // without the extra, sets it to false. When it is true, performClick reruns
            // onBottomButtonClick, which now takes the apply branch.
            1004 -> if (resultCode == Activity.RESULT_OK) {
                getViewModel().unlocked = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                if (getViewModel().unlocked) {
                    getBinding().clBtnBottom.performClick()
                }
            }
        }
        // Logged for every request code, including codes that neither branch handles.
        AdAnalytics.log(
            StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode
        )
    }

    override fun onResume() {
        super.onResume()
        val s = StringDecoder.decode("", "")
        // Runs on every resume, so VIP status gained on another screen updates the label; the
        // comparison skips reassigning identical text.
        if (AdConfig.isVip() && getBinding().tvBtnBottom.text != s) {
            getBinding().tvBtnBottom.text = s
        }
    }

    override fun onPageEnd() {
        super.onPageEnd()
        EffectTracker.leaveEffectSet(
            StringDecoder.decode("", ""), StringDecoder.decode("", ""), null, null,
            EffectTracker.currentTrackInfo()
        )
    }

    private fun preparePlayer() {
        // Non-video paths hide the texture view and return before touching the player, so the
        // player and its lifecycle observer stay unused for images.
        if (!getViewModel().isVideo(
                videoPath
            )
        ) {
            getBinding().viewFullTexture.visibility = View.GONE
            GlideImageLoader.loadDefault(this@NiceWallpaperPreviewActivity, videoPath, getBinding().ivPreview)
            return
        }
        mediaPlayer.run {
            isLooping = true
            // 静音播放
            setVolume(0f, 0f)
            // 随 Activity 生命周期播放、暂停和释放
            lifecycle.addObserver(playerLifecycleObserver)
            setDataSource(videoPath)
            setOnVideoSizeChangedListener { mp, width, height ->
                onVideoSizeChanged(mp, width, height)
            }
        }
        // Preparation waits for the surface: prepareAsync runs only once the texture is available,
        // and playback begins in the prepared callback.
        getBinding().viewFullTexture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mediaPlayer.run {
                    setSurface(Surface(surface))
                    prepareAsync()
                    setOnPreparedListener {
                        // Set before start so that a later ON_PAUSE sees a prepared player and
                        // pauses it.
                        prepared = true
                        start()
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    /**
     * On success it shows a toast, tracks an event, returns RESULT_OK with the unlocked flag as an
     * extra, and finishes. On failure it only shows a toast and stays open, so the button can be
     * pressed again.
     */
    private fun finishWithResult(set: Boolean) = if (set) {
        ToastUtils2.show(StringDecoder.decode("", ""), this@NiceWallpaperPreviewActivity)
        EffectTracker.trackEvent(StringDecoder.decode("", ""))
        Intent().putExtra(StringDecoder.decode("", ""), getViewModel().unlocked).run {
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    } else {
        ToastUtils2.show(StringDecoder.decode("", ""), this@NiceWallpaperPreviewActivity)
    }

    private fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        // Posted so that the texture view's setVideoSize runs on the UI thread's queue rather than
        // inside the player callback.
        getBinding().viewFullTexture.post {
            applyVideoSize(
                width, height
            )
        }
    }

    private fun applyVideoSize(width: Int, height: Int) {
        getBinding().viewFullTexture.setVideoSize(
            width, height
        )
    }

    /**
     * Called only from the failure path of initView.
     */
    private fun showErrorToast() {
        ToastUtils2.show(StringDecoder.decode("", ""), this@NiceWallpaperPreviewActivity)
    }
}
