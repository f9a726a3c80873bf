package com.quaronia.business.bean

import androidx.annotation.Keep

/** A face of a fusion template, as a template's extra JSON lists them: its id and where it is in the template. */
@Keep
data class FuseFaceTemplateInfoItem(val faceId: String = "", val faceInfo: FaceInfo = FaceInfo()) {
    @Keep
    data class FaceInfo(val x: Int = 0, val y: Int = 0, val width: Int = 0, val height: Int = 0)
}
