package unnamed

/** Tells a click that follows the last accepted one within half a second. */
object ClickGuard {
    private const val MIN_INTERVAL = 500L
    private var lastClickTime = 0L

    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < MIN_INTERVAL) return true
        lastClickTime = now
        return false
    }

    fun isBlocked(): Boolean = isFastClick()
}
