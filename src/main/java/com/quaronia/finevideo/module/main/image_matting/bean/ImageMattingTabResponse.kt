package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

/** The cut-out tabs, as the server lists them. */
@Keep
class ImageMattingTabResponse : ArrayList<ImageMattingTabItem>()
