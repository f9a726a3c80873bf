package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep

/** The tabs of the photo studio. */
@Keep
class TemplatePhotoStudioTabResponse : ArrayList<PhotoStudioTabItem>()
