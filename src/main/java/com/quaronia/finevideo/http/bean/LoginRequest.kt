package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Login by phone and SMS code, or by a one-key login token. */
@Keep
class LoginRequest(
    val type: Int,
    val code: String? = null,
    val phone: String? = null,
    val loginToken: String? = null,
) : BaseRequestData()
