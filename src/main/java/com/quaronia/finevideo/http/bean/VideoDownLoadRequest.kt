package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Asks for the download address of one of the user's videos. */
@Keep
data class VideoDownLoadRequest(val id: String, val watermark: Boolean, val share: Boolean)
