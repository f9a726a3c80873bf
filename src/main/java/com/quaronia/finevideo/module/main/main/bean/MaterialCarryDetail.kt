/*
 * Describes one material entry: its image, title, redirect target and type, show and lock states,
 * and linked ids. @Keep keeps the class and its field names through code shrinking.
 */
package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

@Keep
data class MaterialCarryDetail(val img: String?,
                               val redirectType: Int,
                               val redirectUrl: String?,
                               val showState: Int,
                               val title: String?,
                               val lockType: Int,
                               val templateId: String?,
                               val classifyId: String?,
                               val tabid: Int,
                               val templateType: Int,
                               val actionType: Int)
