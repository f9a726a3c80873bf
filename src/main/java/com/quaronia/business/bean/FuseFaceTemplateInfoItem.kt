package com.quaronia.business.bean

import androidx.annotation.Keep

/** A face of a fusion template, as a template's extra JSON lists them. */
@Keep
data class FuseFaceTemplateInfoItem(val faceId: String = "")
