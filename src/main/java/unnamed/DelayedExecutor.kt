package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs tasks later on the main thread, or in turn on one background thread. */
object DelayedExecutor {
    private val handler = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    @JvmStatic
    fun cancel(task: Runnable) {
        handler.removeCallbacks(task)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable) = cancel(task)

    @JvmStatic
    fun execute(task: Runnable) {
        worker.execute(task)
    }
}
