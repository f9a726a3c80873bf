/*
 * Backs an unlock page with ad and VIP outcomes. parseIntent must run first: it reads the source
 * page and tracking info and logs a page view. reportEvent then logs clicks, and buildResultIntent
 * packs both outcomes for the caller.
 */
package com.quaronia.finevideo.module.making.vm

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo

import unnamed.EffectTracker
import unnamed.StringDecoder

class VipOrAdUnLockPageVM : ViewModel() {

    val pageTag = StringDecoder.decode("", "")
    val eventKey = StringDecoder.decode("", "")

    /**
     * -1 means unknown, and parseIntent also falls back to it when the extra is absent.
     */
    var fromPage: Int = -1

    var trackInfo: VideoEffectTrackInfo? = null

    @JvmField
    val unlockLiveData = UnPeekLiveData<String>("")

    // Read-only view of the unlock live data
    val unlockEvent: ProtectedUnPeekLiveData<String>
        get() = unlockLiveData

    fun parseIntent(intent: Intent) {
        fromPage = intent.getIntExtra(StringDecoder.decode("", ""), -1)
        val trackInfoObj =
            intent.getSerializableExtra(StringDecoder.decode("", ""))
        // A missing or wrongly typed extra leaves trackInfo as it was, so the page view may be
        // logged with null.
        if (trackInfoObj != null && trackInfoObj is VideoEffectTrackInfo) {
            trackInfo = trackInfoObj
        }
        EffectTracker.trackPageView(eventKey, "", trackInfo)
    }

    fun reportEvent(event: String) {
        // Clicks are dropped while trackInfo is null.
        trackInfo?.run {
            EffectTracker.trackClick(eventKey, "", event, trackInfo)
        }
    }

    fun buildResultIntent(
        watchedAd: Boolean = false,
        subscribedVip: Boolean = false
    ): Intent {
        // With the defaults, the result reports that nothing was unlocked.
        return Intent().apply {
            putExtra(StringDecoder.decode("", ""), watchedAd)
            putExtra(StringDecoder.decode("", ""), subscribedVip)
        }
    }


}
