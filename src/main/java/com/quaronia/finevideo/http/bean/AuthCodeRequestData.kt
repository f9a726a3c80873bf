package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for an SMS login code for the phone. */
@Keep
class AuthCodeRequestData(val phone: String) : BaseRequestData()
