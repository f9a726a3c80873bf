/*
 * Holds a wheel reward's claim state: award count, whether doubling is still allowed, remaining
 * count, VIP days, clickability and the current multiplier. Unlike the other two beans here, it is
 * not Serializable.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class AdFocusedUserWheelReward(
    val awardNum: Int,    //奖励天数
    val havaDouble: Int,  //戳过广且还没领奖的奖，只能翻倍一次，0：可以翻倍，1：不能翻倍
    val remainNum: Int,
    val vipDay: Int,
    val type: Int,   //1:可点击领奖 2:不可点击领奖
    val multiple: Int   //一开始默认是1，点击广告后变成2
) {
    /**
     * Appends each field after a decoded label in declaration order, ending with ")".
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + awardNum + StringDecoder.decode("", "") + havaDouble + StringDecoder.decode("", "") + remainNum + StringDecoder.decode("", "") + vipDay + StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + multiple + ")"
    }
}
