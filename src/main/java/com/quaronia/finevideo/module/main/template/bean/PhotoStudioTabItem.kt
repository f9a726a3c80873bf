package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep

/** A tab of the photo studio: a classify, or (with a classifyUrl) the new materials. */
@Keep
data class PhotoStudioTabItem(val id: String, val name: String, val classifyUrl: String?)
