package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable

/** One prize sector of the wheel. */
@Keep
data class AdFocusedUserWheelLotteryResponse(
    val position: Int,
    val type: Int,
    val name: String
) : Serializable
