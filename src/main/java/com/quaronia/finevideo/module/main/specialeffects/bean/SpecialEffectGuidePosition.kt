package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

/**
 * 引导图位置信息
 */
@Keep
data class SpecialEffectGuidePosition(
    /**
     * 引导图距屏幕左侧的位置
     */
    val left: Int,
    /**
     * 引导图距屏幕顶部的位置
     */
    val top: Int,
    val width: Int,
    val height: Int,
    /*
    * 拍摄引导图
    * */
    val imageUrl: String,
)
