/*
 * Wraps one ad position's loader with load and show control, tip overlays and callbacks for a
 * single host activity. The host is held through a weak reference and cleared on its ON_DESTROY
 * event, after which showing is refused. loadAd and showAd drive the loader, and the inner
 * AdListener moves state forward, shows pending tips once the ad is shown and reports the outcome
 * through closeCallback or failCallback. Tip parameters are stored by setTipParams before showing
 * and are consumed by showPendingTips and removeTips.
 */
package com.quaronia.finevideo.module.adhelper

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.finevideo.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdAnalytics
import unnamed.AdError
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.dpToDx
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipParams
import unnamed.TipViewFactory
import unnamed.ToastUtils2

/**
 * Only a weak reference to hostActivity is kept as a field; the constructor also registers a
 * lifecycle observer on it.
 */
class NiceAdHelper(hostActivity: FragmentActivity,  val adPosition: String) {
    // 剩下的待处理的展示的tip
    private val tipParams = HashMap<String, TipParams?>()
    // 展示ad用
    private val hostActivityRef = WeakReference(hostActivity)
    // 是否加载成功就展示
    private var showOnLoad: Boolean = false

    /**
     * Set to LOADING by loadAd and then changed by the listener callbacks; showAd reads it to tell
     * failCallback whether a load is still running.
     */
    private var state = NiceAdState.INITIALIZED
    /**
     * Reset by every showAd call, set by onSkippedVideo and read in onAdClosed to decide the close
     * result.
     */
    var skippedVideo = false

    /**
     * Receives rewarded || !skippedVideo when the ad closes.
     */
    var closeCallback: ((success: Boolean) -> Unit)? = null
    /**
     * Separate from the lambda passed to showAd; this one fires from onAdFailed.
     */
    var failCallback: (() -> Unit)? = null

    private val adListener: AdListener = AdListener()
    private val logTag:String by lazy { StringDecoder.decode("", "") + adPosition }
    /**
     * Built on first access, so the first isAdReady, loadAd or showAd call creates the loader and
     * attaches adListener.
     */
    val adHolder by lazy {
        val ib = AdLoader2(
            hostActivity, AdRequest(adPosition)
        )
        ib.setAdListener(adListener)
        ib
    }

    init {
        // Ties cleanup to the host's lifecycle, so callers don't need to call onHostDestroy
        // themselves.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                onHostDestroy()
            }
        }
        hostActivity.lifecycle.addObserver(observer)
    }

    fun isAdReady() = adHolder.isReady()

    fun onHostDestroy() {
        // Cleared before the availability check so canNotShowAd returns true even when the holder
        // is already unavailable.
        hostActivityRef.clear()
        if (adHolder.isUnavailable()) return
        state = NiceAdState.DESTROY

        adHolder.destroy()
    }

    fun loadAd(showOnLoad: Boolean = false) {
        AdAnalytics.logInfo(logTag,StringDecoder.decode("", ""))
        // Consumed in onAdLoaded; with true, a finished load goes straight to showAd.
        this.showOnLoad = showOnLoad
        adHolder.load()
        state = NiceAdState.LOADING
    }

    /**
     * Both slots are always written, so omitting an argument stores null and clears any earlier
     * tip for that slot.
     */
    fun setTipParams(centerParams:TipParams? = null, edgeParams:TipParams? = null){
        tipParams[NiceAdHelper.centerTipKey] = centerParams
        tipParams[NiceAdHelper.edgeTipKey] = edgeParams
    }

    /**
     * 只有入场的时候展示
     */
    fun showPendingTips(){
        // A disabled center tip returns early, so the edge tip is then skipped as well.
        val cForN = tipParams[NiceAdHelper.centerTipKey]
        if (cForN != null) {
            if(!cForN.isEnabled) {
                return
            }
            showCenterTip(cForN)
        }

        val eForN = tipParams[NiceAdHelper.edgeTipKey]
        if (eForN != null) {
            if(!eForN.isEnabled) {
                return
            }
            showEdgeTip(eForN)
        }
    }


    fun removeTips(){
        // A disabled entry returns early and stays in the map; enabled entries are removed by
        // their own key and dropped.
        val center = tipParams[NiceAdHelper.centerTipKey]
        center?.let {
            if (!it.isEnabled) {
                return
            }
            TipManager.removeTip(it.key)
            tipParams.remove(NiceAdHelper.centerTipKey)
        }

        val edge = tipParams[NiceAdHelper.edgeTipKey]
        edge?.let {
            if (!it.isEnabled) {
                return
            }
            TipManager.removeTip(it.key)
            tipParams.remove(NiceAdHelper.edgeTipKey)
        }
    }

    /**
     * 是否不能显示广告
     *
     * @return true 不能显示；false: 可以显示
     */
    fun canNotShowAd(): Boolean {
        // A collected host counts as "cannot show" whatever the loader reports.
        hostActivityRef.get() ?: return true
        return adHolder.isUnavailable()
    }

    private fun showCenterTip(params: TipParams){
        val h = hostActivityRef.get()
        h?:return
        // Runs in the host's lifecycleScope, so a pending delay ends when the host is destroyed.
        h.lifecycleScope.launch {
            TipViewFactory.createView(LayoutInflater.from(ActivityUtils.getTopActivity()),  params.text).let {
                val k = logTag + StringDecoder.decode("", "")
                TipManager.addTip(k, it, TipViewFactory.createLayoutParams(h))
                val duration = params.duration
                // A duration of zero or less keeps the tip until removeTips; makeCenterTipParams
                // uses 2500, so its tip goes after 2.5 seconds.
                if(duration == -1L || duration <= 0L){
                    return@launch
                }
                delay(duration)
                tipParams.remove(StringDecoder.decode("", ""))
                TipManager.removeTip(k)
            }
        }
    }

    private fun showTip(tip: String){
        hostActivityRef.get()?.let {
            ToastUtils2.showToast(tip, it)
        }
    }

    /**
     * 播放边缘显示的tip
     *
     * @param params
     */
    private fun showEdgeTip(params: TipParams) {
        val h = hostActivityRef.get()
        h?: return
        h.lifecycleScope.launch {
            val id = logTag + StringDecoder.decode("", "")
            val iv = ImageView(h)
            iv.setImageResource(R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
            iv.adjustViewBounds = true
            // Sized 175x28 dp and placed 16 dp from the left and 80 dp from the top of the window.
            val layoutParams = WindowManager.LayoutParams().apply {
                this.format = PixelFormat.TRANSPARENT
                this.width = 175.dpToDx(h)
                this.height = 28.dpToDx(h)
                this.y = 80.dpToDx(ActivityUtils.getTopActivity())
                this.x = 16.dpToDx(ActivityUtils.getTopActivity())
                this.gravity = Gravity.START or Gravity.TOP
                windowAnimations = 0
                // The view takes no focus or touches, so input passes through to the ad
                // underneath.
                flags =
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                type = WindowManager.LayoutParams.TYPE_APPLICATION
            }
            TipManager.addTip(
                id, iv, layoutParams
            )
            val duration = params.duration
            // makeEdgeTipParams passes -1, so the edge tip stays until removeTips runs.
            if(duration == -1L || duration <= 0L){
                return@launch
            }
            delay(duration)
            tipParams.remove(StringDecoder.decode("", ""))
            TipManager.removeTip(id)
        }
    }

    companion object {
        @JvmField
        val edgeTipKey: String = StringDecoder.decode("", "")
        @JvmField
        val centerTipKey: String = StringDecoder.decode("", "")
        @JvmField
        val defaultEdgeTipText: String = StringDecoder.decode("", "")
        @JvmField
        val defaultCenterTipText: String = StringDecoder.decode("", "")
    }

    fun makeEdgeTipParams(): TipParams {
        // Keys are prefixed with logTag, so helpers for different positions produce different
        // keys.
        return TipParams(isEnabled = true, logTag + NiceAdHelper.edgeTipKey, "", -1)
    }

    fun makeCenterTipParams(tipTxt: String): TipParams {
        return TipParams(isEnabled = true, logTag + NiceAdHelper.centerTipKey,tipTxt,2500)
    }

    fun showEdgeTipText(edgeTipTxt: String = "") {
        // An empty argument falls back to the default text from the companion object.
        if(edgeTipTxt.isEmpty()){
            showTip(defaultEdgeTipText)
        }else{
            showTip(edgeTipTxt)
        }
    }

    fun showCenterTipText(centerTxt: String = "") {
        if(centerTxt.isEmpty()){
            showTip(defaultCenterTipText)
        }else{
            showTip(centerTxt)
        }
    }

    /**
     * 播放广告
     *
     * @param failCallback
     */
    fun showAd(failCallback: ((Boolean) -> Boolean)? = null) {
        AdAnalytics.logInfo(logTag,StringDecoder.decode("", ""))
        // Cleared here so a skip from an earlier showing doesn't affect this one's close result.
        skippedVideo = false
        if (canNotShowAd()) {
            AdAnalytics.logWarn(logTag,StringDecoder.decode("", ""))
            return
        }
        if (!isAdReady()) {
            // failCallback gets true while a load is still running; if it returns true,
            // loadAd(true) runs and the ad shows once loaded. With a null callback nothing
            // reloads.
            val loading = state == NiceAdState.LOADING
            val loadAd = failCallback?.invoke(loading)
            if (loadAd == true) {
                loadAd(true)
            }
            AdAnalytics.logWarn(logTag,StringDecoder.decode("", ""))
            return
        }
        val h = hostActivityRef.get()?:return
        // The host is checked again because it can be finishing while still reachable.
        if(h.isDestroyed || h.isFinishing) return
        adHolder.show(h)
    }

    /**
     * Inner class so callbacks can update the helper's state, tips and callbacks directly.
     */
    inner class AdListener: AdEventListener {
        override fun onAdError(error: AdError?) {
            AdAnalytics.logWarn(logTag,StringDecoder.decode("", "") + error?.message())
            // Tips are removed on errors but state is left unchanged.
            removeTips()
        }

        override fun onAdShown() {
            showPendingTips()
        }

        override fun onAdFailed(errorMessage: String?) {
            AdAnalytics.logWarn(logTag,StringDecoder.decode("", "") + errorMessage)
            state = NiceAdState.FAILED
            failCallback?.invoke()
        }

        override fun onAdDismissed() {
            removeTips()
        }

        override fun onAdClosed() {
            state = NiceAdState.SHOWED
            // The rewarded flag and skippedVideo are both logged before being combined for the
            // callback.
            AdAnalytics.logInfo(logTag,StringDecoder.decode("", "") + adHolder.adResult().isRewarded() + StringDecoder.decode("", "") + skippedVideo)
            // Example: not rewarded and skipped gives false; not rewarded and not skipped gives
            // true; rewarded gives true either way.
            closeCallback?.invoke(adHolder.adResult().isRewarded() || !skippedVideo)
        }

        override fun onAdLoaded() {
            state = NiceAdState.IS_READY
            AdAnalytics.logInfo(logTag,StringDecoder.decode("", "") + adHolder.isReady())
            if (showOnLoad) {
                // Calls showAd without a callback, so if the ad is not ready at this point no
                // reload follows.
                showAd()
            }
        }

        override fun onSkippedVideo() {
            skippedVideo = true
            removeTips()
        }
    }
}
