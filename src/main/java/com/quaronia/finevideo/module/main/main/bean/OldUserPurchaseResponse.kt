package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

@Keep
data class OldUserPurchaseResponse(
    val abValue: Int,//实验配置
    val commdityId: String,//商品ID
    val entranceDoc: String,//引导文案
    val makeNum: Int,//需多少次付费模板
    val unitPrice: Double,//价格
    val userStatus: Int,//用户状态
)
