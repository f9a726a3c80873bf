package unnamed

import java.util.concurrent.Executors

/** Runs tasks on a background thread. */
object TaskRunner {
    private val executor = Executors.newCachedThreadPool()

    @JvmStatic
    fun post(task: Runnable) {
        executor.execute(task)
    }
}
