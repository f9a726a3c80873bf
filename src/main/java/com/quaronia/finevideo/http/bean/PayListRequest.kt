package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the VIP plans payable through the shown channels. */
@Keep
class PayListRequest(val showWeChat: Int, val showAlipay: Int) : BaseRequestData()
