package com.quaronia.finevideo.module.adfocuseduser.wheel.vm

import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the reward request with no reward when it fails. */
class ErrorResumeConsumer(private val cont: Continuation<AdFocusedUserWheelReward?>) :Consumer<Throwable> {

    override fun accept(t: Throwable) {
        cont.resume(null)
    }
}
