/*
 * Describes the next wheel reward: its type, optional config value and image URL, name and
 * position. It is Serializable so it can be nested in AdFocusedUserActivityWheelConfig.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecoder

@Keep
data class AdFocusedUserWheelNextRewardConfig(
    val type: Int,
    val configValue: String? = null,
    val imgUrl: String? = null,
    val name: String,
    val position: Int
):Serializable{
    /**
     * Appends each field after a decoded label in declaration order; null fields print as null.
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + configValue + StringDecoder.decode("", "") + imgUrl + StringDecoder.decode("", "") + name + StringDecoder.decode("", "") + position + ")"
    }
}
