/*
 * Turns a failed reward request into a null result for requestReward, leaving the cached config as
 * it was.
 */
package com.quaronia.finevideo.module.newuser

import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RewardErrorConsumer(val cont: Continuation<String?>) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        resumeEmpty(t)
    }

    private fun resumeEmpty(t: Throwable?) {
        cont.resume(null)
    }

}
