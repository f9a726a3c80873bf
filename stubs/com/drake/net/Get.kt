// Stand-in for drake Net (com.drake.net.Get): starts a GET request on the IO dispatcher; Get<File> downloads the
// body to a file and returns it.
package com.drake.net

import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

inline fun <reified M> CoroutineScope.Get(
    path: String,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    UrlRequest(path).apply { block?.invoke(this) }.execute(M::class.java)
}
