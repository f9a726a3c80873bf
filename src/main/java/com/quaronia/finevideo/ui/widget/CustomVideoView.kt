/*
 * Wraps a VideoView for local files and creates an AliyunVodPlayer on first use for the VOD calls.
 * The prepared callback keeps the MediaPlayer, makes it loop, applies the stored mute, reports the
 * video size and starts when both autoPlay and canPlay are set. paused and mediaPlayer record
 * pause and stop so that play can tell whether the video must be opened again.
 */
package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import unnamed.VideoSizeListener

/**
 * The template video player: plays a local file ([setVideoPath]) or an Aliyun VOD video ([prepareAsync],
 * [startPlay]), looping; once prepared it starts by itself when auto play is on and the page lets it ([setCanPlay]).
 */
class CustomVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    /**
     * Created on first use by vodPlayer(); release drops it.
     */
    private var vodPlayer: AliyunVodPlayer? = null
    /**
     * Set in the prepared callback and cleared by stop; while it is null, setMuteMode only stores
     * the flag, which the next prepare applies.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var autoPlay = false
    private var canPlay = true
    private var muted = false
    private var paused = false
    private var sizeListener: VideoSizeListener? = null
    private var firstFrameListener: (() -> Unit)? = null

    val isPlaying: Boolean get() = videoView.isPlaying

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        videoView.setOnPreparedListener { mp ->
            mediaPlayer = mp
            mp.isLooping = true
            setMuteMode(muted)
            sizeListener?.onVideoSizeChanged(mp.videoWidth, mp.videoHeight)
            // Both flags must be set; autoPlay alone doesn't start the video when the page
            // disallows playing.
            if (autoPlay && canPlay) play()
        }
        videoView.setOnInfoListener { _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) firstFrameListener?.invoke()
            // Returning false leaves the info for VideoView's own handling.
            false
        }
        videoView.setOnErrorListener { _, what, extra ->
            Log.w(TAG, "play error $what/$extra")
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // doesn't call a completion listener.
            true
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setCanPlay(canPlay: Boolean) {
        this.canPlay = canPlay
    }

    fun setMuteMode(mute: Boolean) {
        muted = mute
        val volume = if (mute) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    fun setMVideoSizeListener(listener: VideoSizeListener?) {
        sizeListener = listener
    }

    fun setOnFirstFrameStartListener(listener: () -> Unit) {
        firstFrameListener = listener
    }

    /** The VOD player's local cache; a local file needs none. */
    fun setPlayingCache(enable: Boolean, dir: String, maxDurationSec: Int, maxSizeMb: Long) {}

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {
        // Creates the VOD player if there is none yet.
        vodPlayer().setVideoScalingMode(mode)
    }

    fun setVideoPath(path: String) {
        videoView.setVideoPath(path)
    }

    fun prepareAsync(playAuth: AliyunPlayAuth) {
        vodPlayer().prepareAsync(playAuth)
    }

    fun startPlay(playAuth: AliyunPlayAuth) {
        // autoPlay stays on afterwards, so later local prepares also start by themselves.
        autoPlay = true
        prepareAsync(playAuth)
    }

    /** Starts or resumes; after [stop] the video is opened again. */
    fun play() {
        // After stop, mediaPlayer is null and paused is true, so resume reopens the last path;
        // after a plain pause the MediaPlayer is kept and start continues in place.
        if (paused && mediaPlayer == null) videoView.resume()
        videoView.start()
        paused = false
    }

    fun resume() = play()

    fun pause() {
        videoView.pause()
        paused = true
    }

    fun isPaused() = paused

    fun stop() {
        videoView.stopPlayback()
        mediaPlayer = null
        paused = true
    }

    fun release() {
        stop()
        // A later VOD call creates a new player through vodPlayer().
        vodPlayer?.release()
        vodPlayer = null
    }

    /**
     * Created lazily with an error listener that only logs.
     */
    private fun vodPlayer(): AliyunVodPlayer = vodPlayer ?: AliyunVodPlayer(context).also { player ->
        player.setOnErrorListener { code, _, message -> Log.w(TAG, "VOD error $code: $message") }
        vodPlayer = player
    }

    private companion object {
        const val TAG = "CustomVideoView"
    }
}
