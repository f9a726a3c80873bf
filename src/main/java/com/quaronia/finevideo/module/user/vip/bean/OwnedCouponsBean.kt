/*
 * Pairs a CouponseDtos list, which may be null rather than empty, with the integer hasCoupon.
 */
package com.quaronia.finevideo.module.user.vip.bean

import androidx.annotation.Keep

@Keep
data class OwnedCouponsBean(val couponseListDtos:List<CouponseDtos>?,val hasCoupon:Int)
