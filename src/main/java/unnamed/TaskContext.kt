/*
 * Shortcuts that expose a TaskScope's job and cancel a TaskJob.
 */
package unnamed

val TaskScope.taskContext: TaskJob
	get() = this.job

fun cancelTask(job: TaskJob) {
	job.cancel()
}
