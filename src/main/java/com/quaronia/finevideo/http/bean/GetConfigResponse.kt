package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** A server setting; value holds its JSON text. */
@Keep
data class GetConfigResponse(val value: String)
