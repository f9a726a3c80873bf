/*
 * Holds one template's full detail as a Serializable value, so it can be put into a Bundle or an
 * Intent extra. Only videoType among the constructor values can change after construction.
 */
package com.quaronia.finevideo.mvp.model

import androidx.annotation.Keep
import java.io.Serializable

/** A template as the face-fusion editor takes it. */
@Keep
data class VideoDetailModel(
    val templateId: String?,
    val templateName: String?,
    var videoType: Int,
    val description: String,
    val templateIndex: Int,
    val coverUrl: String?,
    val coverUrlShort: String?,
    val coverGifUrl: String?,
    val videoUrl: String,
    val sharePath: String?,
    val originalId: String?,
    val categoryName: String?,
    val sharePicUrl: String,
    val shareTitle: String,
    val templateLockType: Int,
    val templateSource: Int,
    val duration: Long,
    val replaceSeconds: Int,
    val captureYCoordinate: Int,
    val picNums: Int,
    val textNums: Int,
    val isSquareCutScreen: Boolean,
    val tryType: Int,
    val vipTryTimes: Int,
) : Serializable {
    /**
     * These three URLs are declared outside the constructor. They start as null and are set
     * afterwards, and they take no part in the data class's equals, hashCode, copy or toString.
     */
    var configJsonUrl: String? = null
    var uiJsonUrl: String? = null
    var extraJsonUrl: String? = null
}
