package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the tabs of the photo studio. */
@Keep
class TemplatePhotoStudioTabListRequest : BaseRequestData()
