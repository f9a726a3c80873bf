/*
 * A LitePal-backed record of a saved video. Every field has a default, so it can be built empty
 * and filled through its setters.
 */
package com.quaronia.finevideo.mvp.model.db

import java.util.Date
import org.litepal.crud.LitePalSupport

/** A video of the user's history downloaded to the device, kept in the local database. */
class UploadVideo : LitePalSupport() {
    var title: String? = null
    var filePath: String? = null
    var coverUrl: String? = null
    var templateId: String? = null
    var createDate: Date? = null
    var needPonit: Boolean = false
    var creationType: Int = 0
    var templateLockType: Int = 0
    var categoryName: String? = null
    var templateIndex: Int = 0
    var sharePath: String? = null
    var sharePicUrl: String? = null
    var originalId: String? = null
    var tryType: Int = 0
    /**
     * fileName is private and has only a setter, so code outside this class can write it but never
     * read it.
     */
    private var fileName: String? = null

    fun setFileName(fileName: String?) {
        this.fileName = fileName
    }

    var faceMakingInfoJson: String? = null
}
