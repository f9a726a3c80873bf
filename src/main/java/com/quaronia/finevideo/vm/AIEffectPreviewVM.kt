/*
 * Holds the example list passed to a preview screen and the URL of the item that was matched
 * exactly. loadFromIntent must run first, because it fills items, specifyClassifyUrl, lockType and
 * actionType from extras under the companion keys. After that, isReady tells whether both the list
 * and the target URL arrived, and trackEffect builds trackInfo and sends the tracking event.
 */
package com.quaronia.finevideo.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.EffectTracker
import unnamed.isStringValuable

/**
 * 示例图列表 vm
 */
class AIEffectPreviewVM : ViewModel() {
    val tag = "AIEffectPreviewVM"

    //示例图列表
    var items: ArrayList<AIEffectClassifyInfoItem> = arrayListOf()

    //指定的精确匹配条目
    var specifyClassifyUrl: String? = null

    //操作类型
    var actionType: Int = 0

    var lockType: Int = 0

    var trackInfo: AIEffectTrackInfo = AIEffectTrackInfo(lockType = -1, templateType = "", templateCategory = "", templateName = "")

    // 是否已经准备好所需数据
    fun isReady() = specifyClassifyUrl != null && items.isNotEmpty()

    fun getActionName() = AIEffectCommonViewModel.getActionName(actionType)



    fun trackEffect() {
        // The name comes from the first item whose classifyUrl equals specifyClassifyUrl; with no
        // match it is empty, and templateType falls back to the action name alone.
        val name = items.firstOrNull { it.classifyUrl == specifyClassifyUrl }?.name.orEmpty()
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

    fun loadFromIntent(intent: Intent) {
        lockType = intent.getIntExtra(KEY_LOCK_TYPE, 0)
        intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem>(KEY_CLASSIFY_INFO)?.apply {
            // addAll appends, so a second call with the same intent duplicates the list.
            items.addAll(this)
        }
        // specifyClassifyUrl keeps its earlier value when the extra is absent.
        intent.getStringExtra(KEY_SPECIFY_CLASSIFY_URL)?.apply {
            specifyClassifyUrl = this
        }
        // The first item's actionType wins; the KEY_ACTION_TYPE extra is read only when no items
        // arrived, and it defaults to 0.
        actionType = if (items.isNotEmpty()) {
            items[0].actionType
        } else {
            intent.getIntExtra(KEY_ACTION_TYPE, 0)
        }
    }


    companion object {
        // 传递 AIEffectClassifyInfo
        const val KEY_CLASSIFY_INFO = "key_classify_info"
        // 传递 specifyClassifyUrl
        const val KEY_SPECIFY_CLASSIFY_URL = "key_specify_classify_url"
        const val KEY_ACTION_TYPE = "key_action_type"
        const val KEY_LOCK_TYPE = "lockType"
    }

}
