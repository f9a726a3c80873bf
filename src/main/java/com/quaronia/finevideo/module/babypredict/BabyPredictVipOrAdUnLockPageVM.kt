/*
 * Keeps the unlock state and a page index for an unlock page whose user can choose a VIP
 * subscription or an ad. It sends tracking events tagged with this page and a fixed effect info,
 * and builds the result Intent with the watched-ad, subscribed-VIP and unlocked flags.
 */
package com.quaronia.finevideo.module.babypredict

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.EffectTracker
import unnamed.StringDecoder

class BabyPredictVipOrAdUnLockPageVM : ViewModel() {

    /**
     * Read only when buildResultIntent runs, so it must be set before the Intent is built.
     */
    var unlocked = false
    var pageIndex = 0

    val pageTag = StringDecoder.decode("", "")

    /**
     * Every call sends the same VideoEffectTrackInfo with effectId 2; only the event name changes.
     */
    fun reportPageEvent(event: String) {
        EffectTracker.trackEvent(
            pageTag, "", event, VideoEffectTrackInfo(
                effectId = 2,
                onelinkId = StringDecoder.decode("", ""),
                templateId = StringDecoder.decode("", ""),
                tid = StringDecoder.decode("", ""),
                filterId = StringDecoder.decode("", ""),
                filterName = ""
            )
        )
    }

    /**
     * Both arguments default to false, so a caller that passes neither flag still sends both
     * extras, as false.
     */
    fun buildResultIntent(watchedAd: Boolean = false, subscribedVip: Boolean = false) = Intent().apply {
        putExtra(StringDecoder.decode("", ""), watchedAd)
        putExtra(StringDecoder.decode("", ""), subscribedVip)
        putExtra(StringDecoder.decode("", ""), unlocked)
    }
}
