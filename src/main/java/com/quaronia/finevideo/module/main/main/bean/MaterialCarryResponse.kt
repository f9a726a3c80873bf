/*
 * Immutable response values; the string fields may be null, and no Int field has a default.
 */
package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

@Keep
data class MaterialCarryResponse(
    val img:String?,//图片地址
    val redirectType: Int,// 跳转类型
    val redirectUrl: String?, // 跳转链接
    val showState: Int,
    val title: String?,
    val lockType: Int, // 是否锁
)
