package unnamed

/** Receives a request's answer: onResult hands it to onSuccess unless overridden. */
abstract class HttpCallback<T> {
    open fun onSuccess(t: T) {}

    open fun onResult(result: T) = onSuccess(result)
}
