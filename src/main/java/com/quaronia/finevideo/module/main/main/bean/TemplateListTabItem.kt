/*
 * Every field has a default, so the class builds with no arguments.
 */
package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

@Keep
data class TemplateListTabItem(
    val actionType :Int = 0,
    val classifyId:String = "",
    val tabId: Int = 0,// 首页tab
    val lockType: Int = 0, //是否锁
)
