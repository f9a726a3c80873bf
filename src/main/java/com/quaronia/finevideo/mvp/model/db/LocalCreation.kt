package com.quaronia.finevideo.mvp.model.db

import java.io.Serializable
import java.util.Date
import org.litepal.crud.LitePalSupport

/** A creation made on the device (a meme), kept in the local database. */
class LocalCreation(
    var type: Int,
    var title: String?,
    var coverUrl: String?,
    var fileName: String,
    var filePath: String?,
    var templateId: String?,
    var templateType: Int,
    var templateLockType: Int,
    var sourceId: String?,
    var sourceType: Int,
    var url: String?,
    var createDate: Date,
) : LitePalSupport(), Serializable {
    var outputWidth: Int = 0
    var outputHeight: Int = 0
}
