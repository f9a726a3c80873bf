/*
 * Holds a text value and a page index for a detail screen, and sends a tracking event only when
 * the tracker has current info.
 */
package com.quaronia.finevideo.module.detail.baby.vm

import androidx.lifecycle.ViewModel
import unnamed.EffectTracker
import unnamed.StringDecoder

class BabyPredictDetailVM : ViewModel() {

    var predictText: String = StringDecoder.xorDecrypt("", "")
    var pageIndex = 0


    fun trackPredictEvent(eventName: String, materialId: String = "") {
        EffectTracker.currentTrackInfo()?.let {
            EffectTracker.trackEvent(eventName, it, materialId)
        }
    }
}
