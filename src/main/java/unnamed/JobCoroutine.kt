/*
 * Base for a coroutine that is its own Job. The body is launched through start and its result
 * arrives at resumeWith. JobSupport turns that result into a final state, and onCompletionInternal
 * routes the state to onCancelled or onCompleted.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.coroutineName

@InternalCoroutinesApi
abstract class JobCoroutine<T : Any?>(parentContext: CoroutineContext, initParentJob: Boolean, active: Boolean) : JobSupport(active), Job, Continuation<T>, CoroutineScope {
	override val coroutineContext: CoroutineContext
		get() = this.context
	final override val context: CoroutineContext

	/**
	 * The coroutine attaches to the parent only when initParentJob is true. plus(this) then makes
	 * this coroutine the Job element of its own context, replacing the parent's.
	 */
	init {
		if (initParentJob) {
			this.initParentJob(parentContext.get(Job.Key))
		}
		this.context = parentContext.plus(this)
	}

	override val isActive: Boolean
		get() = super.isActive

	open fun onCancelled(cause: Throwable, handled: Boolean) {
	}

	open fun onCompleted(value: T) {
	}

	fun <R : Any?> start(start: CoroutineStart, receiver: R, block: suspend R.() -> T) {
		start.invoke(block, receiver, this)
	}

	final override fun resumeWith(result: Result<T>) {
		val state: Any? = this.makeCompletingOnce(toState(result))
		// While children are still running, completion finishes later once they end, so
		// afterResume is skipped here.
		if (state === COMPLETING_WAITING_CHILDREN) {
			return
		}
		this.afterResume(state)
	}

	open fun afterResume(state: Any?) {
		this.afterCompletion(state)
	}

	override fun nameString(): String {
		// With a coroutine name of load, this returns "load": followed by the JobSupport name.
		// Without a name, it returns the plain JobSupport name.
		val coroutineName: String = this.context.coroutineName
				?: return super.nameString()
		val quotedCoroutineName = "\"" + coroutineName + '"'.toString()
		return quotedCoroutineName + ':'.toString() + super.nameString()
	}

	override fun cancellationExceptionMessage(): String {
		return ("${getClassSimpleName(this)} was cancelled")
	}

	final override fun handleOnCompletionException(exception: Throwable) {
		handleCoroutineException(this.context, exception)
	}

	final override fun onCompletionInternal(state: Any?) {
		if (state is CompletedExceptionally) {
			val cause = state.cause
			this.onCancelled(cause, state.isHandled)
		} else {
			@Suppress("UNCHECKED_CAST")
			this.onCompleted((state as T))
		}
	}

}
