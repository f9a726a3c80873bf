package com.quaronia.business.net.bean

/** The error of a Tencent Cloud answer. */
data class TCVisualError(val code: String = "", val message: String = "")
