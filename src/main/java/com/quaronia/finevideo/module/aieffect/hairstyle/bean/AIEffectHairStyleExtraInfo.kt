package com.quaronia.finevideo.module.aieffect.hairstyle.bean

import androidx.annotation.Keep

/** The redirect JSON of a hair-style preview item: the classify and template it opens. */
@Keep
data class AIEffectHairStyleExtraInfo(val classifyId: String? = null, val templateId: String? = null)
