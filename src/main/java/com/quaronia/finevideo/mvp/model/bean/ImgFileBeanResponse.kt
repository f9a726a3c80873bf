package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.File

/** An image of the feedback form; itemType 2 is the "add image" slot, 1 a picked file. */
@Keep
class ImgFileBeanResponse(val itemType: Int) {
    lateinit var file: File

    constructor(file: File, itemType: Int) : this(itemType) {
        this.file = file
    }
}
