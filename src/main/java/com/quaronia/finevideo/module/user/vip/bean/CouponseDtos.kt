/*
 * Describes one coupon record as a data class that @Keep protects from shrinking and renaming.
 */
package com.quaronia.finevideo.module.user.vip.bean

import androidx.annotation.Keep

/**
 * Only id, couponMoney, useStatus and useLimitMoney are non-null; couponMoney is an Int, but
 * useLimitMoney is a Double.
 */
@Keep
data class CouponseDtos(
    val id: String,
    val couponMoney: Int,
    val couponName: String?,
    val description: String?,
    val effectTime: String?,
    val useCondition: String?,
    val useStatus: Int,
    val useLimitMoney: Double
)
