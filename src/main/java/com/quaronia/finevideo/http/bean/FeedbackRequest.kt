/*
 * Feedback body: type code, text, image strings and contact, plus any fields from BaseRequestData.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
class FeedbackRequest(
    val code: String?,
    val content: String,
    val images: Array<String>,
    val contact: String,
) : BaseRequestData()
