package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

/**
 * 功能介绍：跳转数据
 * <p>
 * @param templateId     编辑的模板id
 * @param classifyId    所属的分类id
 * @param templateType    模版分类
 * @param tabid      tab id
 * @param actionType  跳转类型
 */
@Keep
data class SpecialEffectTopBannerRedirectInfo(
    val templateId: String?,
    val classifyId: String?,
    val templateType: Int?,
    val tabid: Int?,
    val actionType: Int?,
)
