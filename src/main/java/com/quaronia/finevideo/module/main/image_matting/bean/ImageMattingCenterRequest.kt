/*
 * A request payload that extends BaseRequestData with a single type field, defaulting to a decoded
 * constant.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData
import unnamed.StringDecoder

@Keep
class ImageMattingCenterRequest(
    val type: String = StringDecoder.decode("", "")
) : BaseRequestData()
