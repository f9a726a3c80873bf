package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A photo or video on the device. */
@Keep
data class LocalFile(
    var path: String = "",
    var size: Long = 0L,
    var lastModified: Long = 0L,
) : Serializable {
    var faceShape: Int = 0
    var gender: Int = 0
}
