package com.quaronia.business.bean

import com.google.gson.annotations.SerializedName

/** A face to fuse: the template face it replaces (none: the template's only face) and the photo, base64. */
data class MergeInfo(
    @SerializedName("TemplateFaceID") val templateImgId: String?,
    @SerializedName("Image") val originImg: String,
)
