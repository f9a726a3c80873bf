/*
 * Suspends for two seconds, then shows the interactive ad on this activity only if
 * getInteractiveAd returns non-null.
 */
package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.delay

internal suspend fun MainActivity.onAdLoaded() {
    delay(2000)
    MainActivity.getInteractiveAd(this)?.let {
        it.show(this@onAdLoaded)
    }
}
