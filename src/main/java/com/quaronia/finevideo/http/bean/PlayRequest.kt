package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Asks for the play authorisation of a template's video. */
@Keep
data class PlayRequest(val videoId: String, val templateId: String?, val type: Int)
