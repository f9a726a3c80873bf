package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Loads and shows one ad for the screens. No ad network can be had here (the app's ad SDK is not
 * public): a load finds no ad and reports onAdFailed; showing an ad that has not loaded reports
 * onAdShowFailed.
 */
class AdLoader2(
    private val context: Context?,
    private val request: AdRequest,
    private val config: AdRequestConfig? = null,
    private var listener: AdEventListener? = null,
) {
    private enum class State { IDLE, LOADING, LOADED, FAILED }

    private val handler = Handler(Looper.getMainLooper())
    private var state = State.IDLE
    private var destroyed = false

    private val noFill = Runnable {
        state = State.FAILED
        listener?.onAdFailed(NO_AD + request.adPositionId)
    }

    val isLoaded: Boolean get() = state == State.LOADED

    fun setAdListener(listener: AdEventListener?) {
        this.listener = listener
    }

    /** Starts loading; the listener hears the result later on the main thread. */
    fun load() {
        if (destroyed || state == State.LOADING) return
        state = State.LOADING
        handler.post(noFill)
    }

    fun loadAd() = load()

    fun start() = load()

    fun fetch() = load()

    fun preload() = load()

    fun prepare() = load()

    fun show(activity: Activity?) {
        if (destroyed) return
        if (state != State.LOADED) listener?.onAdShowFailed()
    }

    fun showAd(activity: Activity?) = show(activity)

    fun isLoading(): Boolean = state == State.LOADING

    fun isPreparing(): Boolean = isLoading()

    fun isReady(): Boolean = isLoaded

    fun isDestroyed(): Boolean = destroyed

    fun isUnavailable(): Boolean = destroyed

    /** What the last shown ad gave: no ad is shown here, so never a reward. */
    fun adResult(): AdResult = AdResult(false)

    /** Drops a load under way. */
    private fun dropLoad() {
        handler.removeCallbacks(noFill)
        if (state == State.LOADING) state = State.IDLE
    }

    /** No show waits here to be called off, so a load under way goes on. */
    fun cancel() {}

    fun cancelPending() = cancel()

    fun reset() {
        dropLoad()
        state = State.IDLE
    }

    fun destroy() {
        dropLoad()
        listener = null
        destroyed = true
    }

    fun release() = destroy()

    fun clean() = destroy()

    // Nothing is on screen to dismiss, time or prepare.
    fun dismiss() {}

    fun stopWatchingTimer() {}

    fun beforeShow() {}

    private companion object {
        const val NO_AD = "no ad for position "
    }
}

/** The outcome of a shown rewarded ad. */
class AdResult(private val rewarded: Boolean) {
    fun isRewarded(): Boolean = rewarded
}
