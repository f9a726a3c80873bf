package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.aliyun.vodplayer.media.IAliyunVodPlayer

/**
 * The screens' video player view over the Aliyun player: plays a local video file in an Android VideoView,
 * which keeps the video's aspect inside the view (the scale-to-fit mode).
 */
class AliyunPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val videoView = VideoView(context)
    private var autoPlay = false
    private var hasSource = false

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setOnPreparedListener { it.isLooping = true }
    }

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {}

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** The player plays local files only, so there is no stream to cache. */
    fun setPlayingCache(enable: Boolean, dir: String, maxDuration: Int, maxSizeMb: Long) {}

    /** The player has no full-screen mode to move into [root]. */
    fun bindRootView(root: ViewGroup) {}

    fun setLocalSource(path: String) {
        videoView.setVideoPath(path)
        hasSource = true
        if (autoPlay) videoView.start()
    }

    fun startPlay(path: String) {
        videoView.setVideoPath(path)
        hasSource = true
        videoView.start()
    }

    fun resumePlay() {
        if (hasSource) videoView.start()
    }

    fun pausePlay() = videoView.pause()

    fun stopPlay() {
        videoView.stopPlayback()
        hasSource = false
    }

    fun releasePlay() = stopPlay()

    fun destroyPlay() = stopPlay()
}
