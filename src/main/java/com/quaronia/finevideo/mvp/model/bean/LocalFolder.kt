package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** A folder of the device's media, with its files. */
@Keep
data class LocalFolder(val name: String, val localFiles: ArrayList<LocalFile> = ArrayList())
