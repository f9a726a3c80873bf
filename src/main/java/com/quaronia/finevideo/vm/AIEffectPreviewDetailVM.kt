/*
 * Holds the example item chosen on a preview detail screen and derives IDs, the action name and
 * tracking data from it. Callers assign items, selectedItem, position and matchedItems directly.
 * Each getter reads selectedItem at call time, and trackEffect replaces trackInfo before sending
 * the event.
 */
package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.hairstyle.bean.AIEffectHairStyleExtraInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.EffectTracker
import unnamed.isStringValuable

/**
 * 预览接口返回 vm
 */
class AIEffectPreviewDetailVM: ViewModel() {
    val tag = "AIEffectPreviewDetailVM"

    //示例图列表
    var items: MutableList<AIEffectClassifyInfoItem> = mutableListOf()

    //指定的当前示例图
    var selectedItem: AIEffectClassifyInfoItem? = null

    //当前示例图的位置
    var position: Int = 0

    //用户照片能匹配到的所有示例图
    var matchedItems: List<AIEffectClassifyInfoItem>? = null

    var trackInfo: AIEffectTrackInfo = AIEffectTrackInfo(lockType = -1, templateType = "", templateCategory = "", templateName = "")

    fun hasMatchedItems(): Boolean {
        // True only when the selected item's classifyUrl passes isStringValuable and matchedItems
        // holds at least one entry.
        return selectedItem?.classifyUrl.isStringValuable() && !matchedItems.isNullOrEmpty()
    }

    fun getActionName() = AIEffectCommonViewModel.getActionName(selectedItem?.actionType ?: -1)

    fun getClassifyId(): String {
        if (selectedItem == null) return ""
        return try {
            // redirectJson is parsed again on every call; a parse error, or a null result whose
            // field access throws, lands in the catch, so callers get an empty string instead of
            // an exception.
            Gson().fromJson(selectedItem?.redirectJson, AIEffectHairStyleExtraInfo::class.java).classifyId.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    fun getTemplateId(): String {
        if (selectedItem == null) return ""
        return try {
            Gson().fromJson(selectedItem?.redirectJson, AIEffectHairStyleExtraInfo::class.java).templateId.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }
    fun trackEffect() {
        val name = selectedItem?.name.orEmpty()
        // With no selected item the event is tracked with lockType 0.
        val lockType = selectedItem?.lockType ?: 0
        // Example: with action name A and item name B, templateType is A-B and typec is also A-B;
        // with no name, templateType is just A while typec becomes A-.
        val templateType = if (name.isStringValuable()) "${getActionName()}-$name" else getActionName()
        this.trackInfo = AIEffectTrackInfo(lockType, templateType, getActionName(), name)
        EffectTracker.track(
            VideoEffectTrackInfo(
                lockType = trackInfo.lockType,
                templateType = trackInfo.templateType,
                typea = trackInfo.templateCategory,
                typeb = trackInfo.templateName,
                typec = "${trackInfo.templateCategory}-${trackInfo.templateName}",
                typed = "",

            )
        )
    }
}
