/*
 * isSelect is outside the constructor, so equals and hashCode ignore it.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
data class FeedbackType(val code: String?, val value: String?) {
    var isSelect: Boolean = false
}
