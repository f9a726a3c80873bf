/*
 * Holds the wheel activity state for an ad-focused user: VIP draw progress, remaining and total
 * draw counts, an optional list of lottery responses, the next-reward configuration and a new-user
 * sign-in status. @Keep protects the class and its members from code shrinking. Serializable makes
 * the object graph serializable only if nested values are as well, which
 * AdFocusedUserWheelNextRewardConfig is.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
data class AdFocusedUserActivityWheelConfig(
    val haveDrawVip: Int,
    val haveNeedVipNum: Int,
    val haveVipNum: Int,
    val lotteryResponses: List<AdFocusedUserWheelLotteryResponse>? = null,
    val remainDraw: Int,               //剩余抽奖次数 => 0时可直接签到(展示可抽奖次数：N)
    val totalDrawNum: Int,             //可抽奖次数 => 7/14/21/28  (在连续4次免费抽奖基础上，新增3次递增幸运奖品掉落)   0就是关闭了。右上角有个规则，点击弹弹窗，讲下规则
    val freeUseMaterial: Int,          //0,1
    val winConfigResponse: AdFocusedUserWheelNextRewardConfig,
    val newUserStatus: Int,            //今天是不是新人第四天想签到         => 0正常展示，1今天是第四天可以签到，2签到失败（晚点阿客户端获取失败，点击重试），3今天已签到 (0情况什么都不展示， 1 + 2的情况都是不可以抽奖的，文案： 连续签到14天，即可抽奖哟，3的情况就是能抽奖的)
) : Serializable{
    /**
     * Replaces the data-class toString. It appends each field after a label from
     * StringDecoder.decode, in declaration order, and ends with a closing parenthesis. A null
     * lotteryResponses prints as null.
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + haveDrawVip +
                                               StringDecoder.decode("", "") + haveNeedVipNum +
                                               StringDecoder.decode("", "") + haveVipNum +
                                               StringDecoder.decode("", "") + lotteryResponses +
                                               StringDecoder.decode("", "") + remainDraw +
                                               StringDecoder.decode("", "") + totalDrawNum +
                                               StringDecoder.decode("", "") + freeUseMaterial +
                                               StringDecoder.decode("", "") + winConfigResponse +
                                               StringDecoder.decode("", "") + newUserStatus + ")"
    }
}
