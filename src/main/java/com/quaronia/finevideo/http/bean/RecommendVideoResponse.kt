/*
 * Each Videos group holds a list of VideoItem that may be null, so flattening the groups needs a
 * null check.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** Templates recommended after a making. */
@Keep
data class RecommendVideoResponse(val videos: List<Videos>) {
    @Keep
    data class Videos(val videoTemplates: List<VideoItem>?)
}
