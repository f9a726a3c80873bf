/*
 * One page of category results: each Videos entry pairs a topic's display fields with its
 * VideoItem templates, and isHasNext tells whether another page follows.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** A page of a category's templates, with the category's topic. */
@Keep
data class VideoCategoryResponse(val videos: List<Videos>, val isHasNext: Boolean) {
    /**
     * count is a non-null String, not a number; the other display fields may be null.
     */
    @Keep
    data class Videos(
        val classifyName: String?,
        val name: String?,
        val topicUrl: String?,
        val topicColor: String?,
        val count: String,
        val describe: String?,
        val videoTemplates: List<VideoItem>,
    )
}
