/*
 * Holds the template, the template's width and height, and the chosen local faces for making a
 * face-swap video, plus where the result is written and how it is exported. Only the two output
 * paths are vars, so they can be filled in after construction. Everything else is fixed, and clone
 * is how to get a variant with a different export type or watermark flag. By default the result is
 * stored to DCIM without a watermark.
 */
package com.quaronia.finevideo.module.detail.face.bean

import androidx.annotation.Keep
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import unnamed.LocalFaceItem

/**
 * 换脸视频生成等信息
 */
@Keep
data class FaceMakingInfo(
    val templateName: String,
    val templateId: String,
    val templateType: Int,
    val lockType: Int,
    val videoType: Int,
    val modelId: String,
    val projectId: String,
    val coverImg: String,
    val coverGifImg: String,
    val videoId: String,
    val id: String,
    val templateFaceId: String,
    val templateInfoList: List<FuseFaceTemplateInfoItem>,
    val templateWidthHeightPair: Pair<Int, Int>,
    val localFaceList: List<LocalFaceItem>,
    val isVideo: Boolean,
    var privateOutputFilePath: String = "",
    var publicOutputFilePath: String = "",
    val exportType: FaceMakingExportType = FaceMakingExportType.STORE_TO_DCIM,
    val hasWatermark: Boolean = false
) {
    /**
     * 根据之前的属性来构建和复制一份，而不改变之前的数据
     */
    fun clone(
        modifiedExportType: FaceMakingExportType,
        modifiedHasWatermark: Boolean
    ): FaceMakingInfo {
        // The lists and the size Pair are passed by reference, so the copy shares them with this
        // object. The output paths are copied at their current values, so a later assignment on
        // either object does not change the other.
        return FaceMakingInfo(
            this.templateName,
            this.templateId,
            this.templateType,
            this.lockType,
            this.videoType,
            this.modelId,
            this.projectId,
            this.coverImg,
            this.coverGifImg,
            this.videoId,
            this.id,
            this.templateFaceId,
            this.templateInfoList,
            this.templateWidthHeightPair,
            this.localFaceList,
            this.isVideo,
            this.privateOutputFilePath,
            this.publicOutputFilePath,
            modifiedExportType,
            modifiedHasWatermark
        )
    }
}
