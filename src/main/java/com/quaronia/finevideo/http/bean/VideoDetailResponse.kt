/*
 * Describes one template in full. Every constructor field has a default, so a body that leaves
 * fields out still builds, with empty strings, nulls or zeros. Being Serializable, it can be put
 * in an Intent or Bundle extra.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The detail of a template. */
@Keep
data class VideoDetailResponse(
    val id: String = "",
    val videoId: String? = null,
    val name: String = "",
    val videoTemplateId: String = "",
    val videoUrl: String = "",
    val coverGifUrl: String? = null,
    val coverUrlShort: String? = null,
    val uiJsonUrl: String? = null,
    val configJsonUrl: String? = null,
    val extraJsonUrl: String? = null,
    val materialUrl: String? = null,
    val content: String? = null,
    val description: String? = null,
    val sharePath: String? = null,
    val originalId: String? = null,
    val userNickname: String? = null,
    val userAvatarUrl: String? = null,
    val templateType: Int = 0,
    val lockType: Int = 0,
    val templateLockType: Int = 0,
    val videoType: Int = 0,
    val replaceSeconds: Int = 0,
    val captureYCoordinate: Int = 0,
    val picNums: Int = 0,
    val textNums: Int = 0,
    val backgroundPicMode: Int = 0,
    val vipTryTimes: Int = 0,
    val gifWidth: Int = 0,
    val gifHeight: Int = 0,
    val bigHead: Int = 0,
) : Serializable {
    /**
     * coverUrl sits outside the constructor, so equals, hashCode, toString and copy ignore it; it
     * starts null and can be set later.
     */
    var coverUrl: String? = null
    /**
     * Also kept out of data-class equality and copy; it is false until set.
     */
    var isCollect: Boolean = false
}
