package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** A way to pay a plan: 1 and 2 are the two payment apps. */
@Keep
data class PayChannel(val channelCode: Int)
