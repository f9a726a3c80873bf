/*
 * Decides whether to show an interstitial ad and, if so, loads and shows it, keeping its counters
 * and timestamps in CacheConfig. showAd exits early when a cached flag is nonzero or the user is
 * ad-free. Otherwise it updates a per-day counter that depends on the type and shows an ad only on
 * every (interval+1)-th count. The interval and force types always show. The started loader is
 * held in currentAd, so that the listener can show it once it loads and drop it when it closes or
 * fails.
 */
package unnamed

import android.app.Activity

import com.quaronia.finevideo.utils.DateTimeUtils

/**
 * 插屏广告管理类
 */
object InterstitialAdManager {

    // 广告类型常量
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    const val TYPE_INTERVAL = 3
    const val TYPE_FORCE = 4

    @JvmField
    val namespaceKey = StringDecoder.decode("", "")
    @JvmField
    val firstShowTimeKey = StringDecoder.decode("", "")
    @JvmField
    val lastShowTimeKey = StringDecoder.decode("", "")
    @JvmField
    val dailyCountKey = StringDecoder.decode("", "")
    @JvmField
    val showCountKey = StringDecoder.decode("", "")

    private var currentAd: AdLoader2? = null

    /**
     * 展示插屏广告
     */
    fun showAd(activity: Activity, adUnitId: String, type: Int, position: String = "") {
        if (CacheConfig.getInt(StringDecoder.decode("", ""), 0) != 0) return

        if (AdConfig.isAdFree())return

        // 展示计数从 0 开始
        var count = 0
        val currentTime = System.currentTimeMillis()

        when (type) {

            TYPE_FIRST -> {
                if (!DateTimeUtils.isSameDay(getLastShowTime())) {
                    // The count is reset to -1 so that the increment below yields 0, which passes
                    // the modulo check. The first call of each day therefore shows an ad; with the
                    // default interval of 3 it then shows again at counts 4, 8 and so on.
                    setDailyCount(-1)
                    setLastShowTime(currentTime)
                }

                // The getter also defaults to -1, so the very first call ever likewise gives 0.
                count = getDailyCount() + 1
                setDailyCount(count)

            }

            TYPE_SECOND -> {
                // 不是同一天则重置计数
                if (!DateTimeUtils.isSameDay(getFirstShowTime())) {
                    // After this reset the first call of a new day also gives 0. A never-stored
                    // count, however, defaults to 0, so the first call ever gives 1 and, with
                    // interval 3, waits until count 4.
                    setShowCount(-1)
                    setFirstShowTime(currentTime)
                }
                // 正常累加计数
                val currentCount = getShowCount()
                count = currentCount + 1
                setShowCount(count)

            }

            TYPE_FORCE -> {
                showing = false
                // Adds one millisecond to the stored time, which leaves the same-day check for the
                // first type unchanged in almost every case.
                setLastShowTime(getLastShowTime() + 1)
            }

        }

        val shouldShow = if (type == TYPE_INTERVAL || type == TYPE_FORCE) {
            true
        } else {
            // The interval comes from cache and defaults to 3, so by default one call in four
            // shows an ad.
            count % (getInterval()+1) == 0
        }

        if (!shouldShow) return

        // 加载广告
        val request = AdRequest(adUnitId)
        val requestConfig = AdRequestConfig()
        val className = activity.javaClass.simpleName
        val adLoader = AdLoader2(
            activity,
            request,
            requestConfig,
            AdListener(className,position,activity)
        )
        // The listener reaches the loader only through this field when it shows it or cancels it.
        currentAd = adLoader
        adLoader.load()
    }

    var showing = false

    /**
     * 释放资源
     */
    fun release() {
        currentAd?.cancel()
        currentAd = null

    }

    fun getInterval(): Int {
        // The cache key is decoded on every call, and the default is used when no value is stored.
        return CacheConfig.getInt(StringDecoder.decode("", ""), 3)
    }

    fun setFirstShowTime(time: Long) = CacheConfig.putLong(firstShowTimeKey, time)
    fun setShowCount(count: Int) = CacheConfig.putInt(showCountKey, count)
    fun setCounter(count: Int) = CacheConfig.putInt(StringDecoder.decode("", ""),count)
    fun getFirstShowTime(): Long = CacheConfig.getLong(firstShowTimeKey)
    fun getLastShowTime(): Long = CacheConfig.getLong(lastShowTimeKey)
    fun getShowCount(): Int = CacheConfig.getInt(showCountKey, 0)
    fun setLastShowTime(time: Long) = CacheConfig.putLong(lastShowTimeKey, time)
    fun getDailyCount(): Int = CacheConfig.getInt(dailyCountKey, -1)
    fun setDailyCount(count: Int) = CacheConfig.putInt(dailyCountKey, count)
    /**
     * Receives the loader's events. It logs each one under the activity's class name and the
     * caller's position string, and on load it shows the ad in that activity.
     */
    private class AdListener(
        private val screenName: String,
        private val extra: String,
        val activity: Activity
    ) : AdEventListener {
        override fun onAdError(adError: AdError?) {
            super.onAdError(adError)
            AdAnalytics.logFailure(
                screenName,
                "${StringDecoder.decode("", "")}$extra${StringDecoder.decode("", "")}${adError?.message()}"
            )
        }
        override fun onAdFailed(message: String?) {
            // Cancels and clears the loader on failure, so a later onAdLoaded finds nothing to
            // show.
            currentAd?.cancel()
            currentAd = null
            AdAnalytics.logFailure(
                screenName,
                "${StringDecoder.decode("", "")}$extra${StringDecoder.decode("", "")}${message}"
            )
        }

        override fun onAdLoaded() {
            AdAnalytics.logLoaded(screenName,"${StringDecoder.decode("", "")}$extra${StringDecoder.decode("", "")}")
            currentAd?.show(activity)
        }

        override fun onAdClosed() {
            // Closing the ad cancels the loader and drops the reference.
            release()
        }

    }

}
