/*
 * Takes no arguments and mirrors PermissionDeniedCallback, so a caller awaiting the same
 * continuation gets true here and false there.
 */
package com.quaronia.finevideo.ui.activity

import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * [MainActivity] 权限检查协程化用的回调：权限授予时以 true 恢复 continuation。
 */
internal class PermissionGrantedCallback(
    private val cont: Continuation<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        cont.resumeWith(Result.success(true))
    }
}
