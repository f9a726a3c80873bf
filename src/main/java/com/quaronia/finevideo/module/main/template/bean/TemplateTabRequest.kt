package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for the play-way tabs. */
@Keep
class TemplateTabRequest : BaseRequestData()
