/*
 * The request body for the cut-out tabs; it carries no fields beyond its base.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
class ImageMattingTabRequest : BaseRequestData()
