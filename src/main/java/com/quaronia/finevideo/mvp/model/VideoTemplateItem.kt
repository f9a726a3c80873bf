package com.quaronia.finevideo.mvp.model

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable

/** A template of a list, as handed to the detail pages that page through it. */
@Keep
class VideoTemplateItem : Serializable {
    var templateId: String = ""
    var templateName: String = ""
    var isAdItemType: Boolean = false

    fun exchangeByVideoItem(item: VideoItem) {
        templateId = item.id.orEmpty()
        templateName = item.name.orEmpty()
        isAdItemType = item.isAdItemType
    }
}
