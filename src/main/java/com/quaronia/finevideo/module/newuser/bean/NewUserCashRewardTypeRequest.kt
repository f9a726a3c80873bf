package com.quaronia.finevideo.module.newuser.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the new-user cash reward of a type. */
@Keep
class NewUserCashRewardTypeRequest(val type: Int) : BaseRequestData()
