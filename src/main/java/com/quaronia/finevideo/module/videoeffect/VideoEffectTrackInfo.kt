package com.quaronia.finevideo.module.videoeffect

import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable
import unnamed.StringDecoder

/**
 * What the tracking events tell about the effect or template in use: its lock type, template type,
 * category, name, "category-name" and id, and on the face templates the unlock tip shown.
 * EffectTracker keeps the current one; it also travels as an intent extra.
 */
data class VideoEffectTrackInfo(
    val lockType: Int,
    val templateType: String,
    val templateCategory: String,
    val templateName: String,
    val template: String,
    val templateId: String,
    val unlockTip: String? = null,
) : Serializable {
    private var videoAdLockType: String? = null

    fun setVideoAdLockType(type: String) {
        videoAdLockType = type
    }

    /**
     * The screens name the six values in five other ways: each way is an invoke here. Kotlin tells
     * overloads apart by their types alone, so each way takes one parameter as nullable.
     */
    companion object {
        @JvmName("ofTypes")
        operator fun invoke(lockType: Int?, templateType: String, typea: String, typeb: String, typec: String, typed: String) =
            VideoEffectTrackInfo(lockType ?: 0, templateType, typea, typeb, typec, typed)

        @JvmName("ofEffectStatus")
        operator fun invoke(
            videoEffectStatus: Int, operateLocation: String, topTabName: String?, effectName: String,
            topTabStatusEffect: String, recipeId: String,
        ) = VideoEffectTrackInfo(videoEffectStatus, operateLocation, topTabName ?: "", effectName, topTabStatusEffect, recipeId)

        @JvmName("ofOpType")
        operator fun invoke(opType_: Int, aiType_: String?, effectName_: String, sword_: String, effectType_: String, effectSource_: String) =
            VideoEffectTrackInfo(opType_, aiType_ ?: "", effectName_, sword_, effectType_, effectSource_)

        @JvmName("ofEffectId")
        operator fun invoke(effectId: Int, onelinkId: String, templateId: String, tid: String?, filterId: String, filterName: String) =
            VideoEffectTrackInfo(effectId, onelinkId, templateId, tid ?: "", filterId, filterName)

        @JvmName("ofActionCode")
        operator fun invoke(actioncode: Int, otm: String, otmv: String, otmk: String, reserved: String?, shot: String) =
            VideoEffectTrackInfo(actioncode, otm, otmv, otmk, reserved ?: "", shot)

        /** The info of an AI effect editor. */
        fun from(info: AIEffectTrackInfo?): VideoEffectTrackInfo = VideoEffectTrackInfo(
            info?.lockType ?: 0, info?.templateType ?: "", info?.templateCategory ?: "", info?.templateName ?: "",
            "${info?.templateCategory ?: ""}-${info?.templateName ?: ""}", "",
        )

        fun fromVm(info: AIEffectTrackInfo?): VideoEffectTrackInfo = from(info)

        /** The info of a template of a list, under the list's category. */
        fun fromVideoItem(item: VideoItem, category: String, templateType: String): VideoEffectTrackInfo =
            VideoEffectTrackInfo(
                item.templateLockType, templateType, category, item.name ?: "", "$category-${item.name ?: ""}",
                item.id ?: "",
            )

        fun fromVideoItem(item: VideoItem, category: String, isFaceEffect: Boolean): VideoEffectTrackInfo =
            fromVideoItem(item, category, if (isFaceEffect) StringDecoder.decode("", "") else StringDecoder.decode("", ""))

        fun defaultInfo(): VideoEffectTrackInfo = VideoEffectTrackInfo(0, "", "", "", "", "")
    }
}
