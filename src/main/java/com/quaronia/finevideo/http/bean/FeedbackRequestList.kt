package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the list of feedback types. */
@Keep
class FeedbackRequestList : BaseRequestData()
