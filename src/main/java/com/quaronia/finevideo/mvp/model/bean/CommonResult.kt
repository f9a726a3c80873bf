/*
 * A success flag with an optional message that defaults to null.
 */
package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

@Keep
data class CommonResult(val isSuccess: Boolean, val message: String? = null)
