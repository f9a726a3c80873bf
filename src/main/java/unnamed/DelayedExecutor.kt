package unnamed

import android.os.Handler
import android.os.Looper

/** Runs tasks later on the main thread. */
object DelayedExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }
}
