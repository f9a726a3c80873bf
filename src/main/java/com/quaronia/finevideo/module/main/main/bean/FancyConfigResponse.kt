/*
 * Holds integer timing and gap settings from a config response; the last field defaults to 0 and
 * may be null.
 */
package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

@Keep
data class FancyConfigResponse(
    val firstTime: Int,
    val gapTime: Int,
    val imagePageGapNumber: Int,
    val coldStartPopAdTimeConfig: Int,
    /**
     * 新用户引导弹窗时间
     */
    val newUserAutoPopWindowTimeConfig: Int? = 0
)
