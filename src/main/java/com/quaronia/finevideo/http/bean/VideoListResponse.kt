package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** A page of templates, grouped by classify. */
@Keep
data class VideoListResponse(val videos: List<Videos>, val isHasNext: Boolean) {
    @Keep
    data class Videos(val classifyName: String?, val videoTemplates: MutableList<VideoItem>)
}
