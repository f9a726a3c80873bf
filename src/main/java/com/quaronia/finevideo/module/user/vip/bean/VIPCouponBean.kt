/*
 * Holds a non-null awardStatus plus nullable couponMoney, effectTime and useCondition; here
 * effectTime is an Int.
 */
package com.quaronia.finevideo.module.user.vip.bean

import androidx.annotation.Keep

@Keep
data class VIPCouponBean(
    val awardStatus: Int,
    val couponMoney: Double?,
    val effectTime: Int?,
    val useCondition: String?,
)
