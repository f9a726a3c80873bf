/*
 * Shows or removes a side tip for the subscribe dialog under its own tag. The tip stays until a
 * later call passes isAdClosed as true.
 */
package com.quaronia.finevideo.module.user.vip.ui

import unnamed.StringDecoder
import unnamed.TipManager

/**
 * 显示侧边广告提示，不会自动关闭
 */
internal suspend fun VipSubscribePlanDialog.setAdShowSideTipView(isAdClosed: Boolean) {
    val tipViewTag = VipSubscribePlanDialog.Companion::class.java.simpleName + StringDecoder.decode("", "")
    if (isAdClosed) {
        TipManager.instance.remove(tipViewTag)
    } else {
        // A null or empty pageSource falls back to a decoded default text.
        TipManager.instance.showSideTip((pageSource?.takeIf {
            it.isNotEmpty()
        }?: StringDecoder.decode("", "")), tipViewTag)
    }
}
