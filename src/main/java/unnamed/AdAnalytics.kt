package unnamed

import android.util.Log

/**
 * The ad and flow log: the log and level names write to android.util.Log under the caller's tag;
 * the track and report names record a Sensors Data event named by the tag, with the message.
 */
object AdAnalytics {
    private fun event(tag: String, msg: String) = EditAnalytics.record(tag, arrayOf(msg))

    fun track(tag: String, msg: String) = event(tag, msg)

    fun trackEvent(tag: String, msg: String) = event(tag, msg)

    fun trackStart(tag: String, msg: String) = event(tag, msg)

    fun trackError(tag: String, msg: String) = event(tag, msg)

    fun report(tag: String, msg: String) = event(tag, msg)

    fun d(tag: String, msg: String) = Logger.log(Log.DEBUG, tag, msg, null)

    fun logDebug(tag: String, msg: String) = d(tag, msg)

    fun log(tag: String, msg: String) = d(tag, msg)

    fun logEvent(tag: String, msg: String) = d(tag, msg)

    fun i(tag: String, msg: String) = Logger.log(Log.INFO, tag, msg, null)

    fun info(tag: String, msg: String) = i(tag, msg)

    fun logInfo(tag: String, msg: String) = i(tag, msg)

    fun logI(tag: String, msg: String) = i(tag, msg)

    fun logLoaded(tag: String, msg: String) = i(tag, msg)

    fun logWarn(tag: String, msg: String) = Logger.log(Log.WARN, tag, msg, null)

    fun logW(tag: String, msg: String) = logWarn(tag, msg)

    fun e(tag: String, msg: String, tr: Throwable? = null) = Logger.log(Log.ERROR, tag, msg, tr)

    fun error(tag: String, msg: String) = e(tag, msg)

    fun logError(tag: String, msg: String) = e(tag, msg)

    fun logFailure(tag: String, msg: String) = e(tag, msg)
}
