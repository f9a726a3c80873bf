/*
 * A list entry that a multi-type BaseQuickAdapter list can render by its type. Every field is
 * mutable and defaulted, so an empty instance can be built and filled later.
 */
package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A template of a list; itemType 2 marks an ad slot. */
@Keep
data class VideoItem(
    var id: String? = null,
    var name: String? = null,
    var coverUrl: String? = null,
    var coverGifUrl: String? = null,
    var videoUrl: String? = null,
    var uiJsonUrl: String? = null,
    var configJsonUrl: String? = null,
    var lockType: Int = 0,
    var coverRatio: Float = 0f,
    var templateLockType: Int = 0,
    var memberTag: String? = null,
    var videoType: Int = 0,
    @get:JvmName("itemTypeValue") var itemType: Int = 0,
    var templateType: Int? = null,
    var redirectUrl: String? = null,
    var extraJsonUrl: String? = null,
    var ringAdId: String? = null,
    var visitCount: Int = 0,
    var visitCountStr: String? = null,
    var tabId: String? = null,
    var valueId: String? = null,
    var templateId: String? = null,
) : MultiItemEntity {
    /**
     * True only when itemType is exactly 2.
     */
    val isAdItemType: Boolean get() = itemType == 2

    /**
     * The itemType property's getter is renamed to itemTypeValue on the JVM. Without that rename,
     * it would clash with this MultiItemEntity method of the same signature.
     */
    override fun getItemType(): Int = itemType
}
