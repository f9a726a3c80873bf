package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Adds (type 1) or removes (type 0) a template from the user's collection. */
@Keep
data class CollectRequest(val templateId: String, val type: Int)
