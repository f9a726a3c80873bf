/*
 * Every level method and shorthand ends in the four-argument log, which writes one entry through
 * Log.println; a null tag falls back to TAG, and the type aliases name this same object.
 */
package unnamed

import android.util.Log

/** The app's logger, on android.util.Log. */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun debug(tag: String?, msg: String) = log(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun info(tag: String?, msg: String) = log(Log.INFO, tag, msg, null)

    @JvmStatic
    fun warn(tag: String?, msg: String) = log(Log.WARN, tag, msg, null)

    @JvmStatic
    fun error(tag: String?, msg: String) = log(Log.ERROR, tag, msg, null)

    @JvmStatic
    fun d(msg: String) = log(Log.DEBUG, TAG, msg, null)

    @JvmStatic
    fun d(tag: String?, msg: String) = log(Log.DEBUG, tag, msg, null)

    @JvmStatic
    fun log(msg: String) = log(Log.DEBUG, TAG, msg, null)

    @JvmStatic
    fun log(tag: String?, msg: String) = log(Log.DEBUG, tag, msg, null)

    /**
     * Checks only the shared TAG, not any tag a caller passes to the other methods.
     */
    @JvmStatic
    fun isDebugEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    @JvmStatic
    fun log(priority: Int, tag: String?, msg: String, tr: Throwable?) {
        // A throwable's stack trace is joined after a newline, so the message and the trace go out
        // as one entry.
        Log.println(priority, tag ?: TAG, if (tr == null) msg else msg + '\n' + Log.getStackTraceString(tr))
    }
}

typealias Logger2 = Logger
typealias AppLogger = Logger
typealias AppLogs = Logger
typealias DebugLog = Logger
typealias LogUtil = Logger
