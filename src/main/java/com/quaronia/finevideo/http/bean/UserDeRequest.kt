package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the details of a user. */
@Keep
class UserDeRequest(val userId: String) : BaseRequestData()
