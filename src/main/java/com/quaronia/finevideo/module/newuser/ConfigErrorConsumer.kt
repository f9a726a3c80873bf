/*
 * Handles a failed config request by dropping the cached config and resuming the waiting coroutine
 * with null, so fetchConfig returns null instead of throwing.
 */
package com.quaronia.finevideo.module.newuser

import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.CacheConfig
import unnamed.StringDecoder

class ConfigErrorConsumer(val cont: Continuation<NewUserCashActivityConfig?>) :
    Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        resumeEmpty(t)
    }

    private fun resumeEmpty(t: Throwable?) {
        CacheConfig.remove(StringDecoder.decode("", ""))
        cont.resume(null)
    }

}
