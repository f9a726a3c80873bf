/*
 * Shows the video's cover, then asks the server for a play authorization and prepares the VOD
 * player with the video id and that authorization. Errors from the request or from the player are
 * shown as toasts. The player is created lazily and released in onDestroy.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.AliyunVodPlayer
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ActivityFullPlayBinding
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ApiUrls
import unnamed.GlideImageLoader
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.ToastUtils2

/** Plays one of the user's videos full screen: its cover is shown while the VOD player gets the video. */
class FullPlayActivity : AppCompatActivity() {
    /**
     * First accessed in onCreate, when the error listener is set, so onDestroy releases that same
     * instance.
     */
    private val player by lazy { AliyunVodPlayer(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFullPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing video id becomes an empty string and is still sent; the cover URL and the
        // second id may be null.
        val videoId = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        val coverUrl = intent.getStringExtra(StringDecoder.decode("", ""))
        val id = intent.getStringExtra(StringDecoder.decode("", ""))
        GlideImageLoader.loadWithPlaceholder(this, coverUrl, binding.ivCover, R.color.black)
        player.setOnErrorListener { _, _, message -> ToastUtils2.show(message, this) }
        RetrofitHelper.getData(ApiUrls.playAuthGetPath, PlayRequest(videoId, id, 1), object : HttpCallback<HttpResult<PlayResponse>>() {
            override fun onSuccess(t: HttpResult<PlayResponse>) {
                // The answer can arrive after the screen is destroyed and the player released, so
                // it is ignored then.
                if (this@FullPlayActivity.isDestroyed) return
                player.prepareAsync(AliyunPlayAuth.AliyunPlayAuthBuilder().apply {
                    setVid(videoId)
                    // playAuth is null when the answer carries no data.
                    setPlayAuth(t.data?.playAuth)
                }.build())
            }
        }) { ToastUtils2.show(it.message, this) }
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
