package unnamed

/** A job that can be cancelled. */
interface TaskJob {
    fun cancel()
}

/** Something that runs under a [TaskJob]. */
interface TaskScope {
    val job: TaskJob
}
