/*
 * Request body with a template id and the freeTime flag, sent as JSON.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
data class AddMakeNumRequest(val templateId: String, val freeTime: Boolean)
