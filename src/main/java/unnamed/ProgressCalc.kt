package unnamed

object ProgressCalc {
    /** A secondary progress that runs ahead of the bar but stops at its end. */
    fun secondaryProgress(max: Int, ahead: Int): Int = minOf(max, ahead)
}
