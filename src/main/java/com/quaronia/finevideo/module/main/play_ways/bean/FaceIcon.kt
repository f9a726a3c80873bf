package com.quaronia.finevideo.module.main.play_ways.bean

import androidx.annotation.Keep

/**
 * desc: 变脸 头像
 */
@Keep
data class FaceIcon(
    val actionType: Int,
    /**
     * 背景
     */
    val bgUrl: String,
    /**
     * 背景
     */
    val bgUrlSmall: String,
    val iconTag: String,
    /**
     * 变脸id
     */
    val id: String,
    val lockType: Int,
    /**
     * 变脸的名字
     */
    val name: String,
    /**
     * 专题
     */
    val specialTopicColor: String,
    val specialTopicDescribe: String,
    val type: Int,
    val needAd : Int,
    val redirectJson: String?,
)
