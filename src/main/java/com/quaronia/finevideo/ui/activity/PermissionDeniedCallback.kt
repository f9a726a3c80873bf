/*
 * Resumes the waiting permission check with false on every call and ignores the list of denied
 * permissions.
 */
package com.quaronia.finevideo.ui.activity

import kotlin.Result
import kotlin.coroutines.Continuation

internal class PermissionDeniedCallback(
    private val cont: Continuation<Boolean>,
) : Function1<List<String>, Unit> {
    override fun invoke(permissions: List<String>) {
        cont.resumeWith(Result.success(false))
    }
}
