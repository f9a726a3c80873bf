package unnamed

/** The ads' master switch: no remote setting turns the ads off in this build. */
object AdSwitch {
    fun isEnabled(): Boolean = true
}
