/*
 * Request body for a page of AI effect classifies; pageNum starts at 1.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
data class AIEffectClassifyInfoRequest(
    val pageNum: Int = 1,
    val actionType: Int = 0,
    val pageSize: Int = 0,
    val queryClassifyId: String = "",
)
