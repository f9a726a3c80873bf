/*
 * A page of the user's videos, nested as videoList groups of VideosBean entries, with counts and
 * paging flags.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** A page of the user's own videos. */
@Keep
data class VideosByDataResponse(
    val videoCount: Int,
    val visitCount: Int,
    val currPage: Int,
    val isHasNext: Boolean,
    val videoList: List<VideoListBean>,
) {
    @Keep
    data class VideoListBean(val videos: List<VideosBean>) {
        @Keep
        data class VideosBean(
            val id: String,
            val videoId: String?,
            val name: String?,
            val coverUrl: String?,
            val videoTemplateId: String?,
            val progressState: Int,
        ) {
            /**
             * allLikeUser and showAllUser sit outside the constructor, so data-class equality and
             * copy ignore them; they start as null and false.
             */
            var allLikeUser: String? = null
            var showAllUser: Boolean = false
        }
    }
}
