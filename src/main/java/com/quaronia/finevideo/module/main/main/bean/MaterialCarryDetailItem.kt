/*
 * Immutable value class; actionType and lockType default to 0, the rest are required.
 */
package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

@Keep
data class MaterialCarryDetailItem(
    val actionType :Int = 0,
    val templateId:String?,
    val classifyId: String?,
    val tabid: Int,// 首页tab
    val templateType: Int, //模板类型
    val lockType: Int =0 //是否锁
)
