package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Asks for the detail of a template. */
@Keep
data class VideoDetailRequest(val id: String, val type: Int)
