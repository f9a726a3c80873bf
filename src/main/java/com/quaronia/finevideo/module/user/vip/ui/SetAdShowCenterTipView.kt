/*
 * Shows or removes a centered tip view for the VIP subscribe dialog, keyed by a tag. When
 * isAdClosed is false, it builds the view, adds it, suspends for five seconds and then removes it.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.delay
import unnamed.StringDecoder
import unnamed.TipManager
import unnamed.TipViewFactory

/**
 *  显示中部广告提示，5s后自动移除
 */
internal suspend fun VipSubscribePlanDialog.setAdShowCenterTipView(isAdClosed: Boolean) {
    // Add and remove both use this tag, so every call must build the same string.
    val tipViewTag = VipSubscribePlanDialog.Companion::class.java.simpleName + StringDecoder.decode("", "")
    if (isAdClosed) {
        TipManager.instance.remove(tipViewTag)
    } else {
        // requireContext throws if the dialog is not attached, while the view itself is inflated
        // from the top activity.
        val layoutParams = TipViewFactory.instance.createLayoutParams(requireContext())
        val view = TipViewFactory.instance.createView(
            LayoutInflater.from(ActivityUtils.getTopActivity()),
            StringDecoder.decode("", "")
        )
        TipManager.instance.add(tipViewTag, view, layoutParams)
        // 5 * 1000L gives 5000 ms; delay suspends the coroutine without blocking its thread.
        delay(5 * 1000L)
        TipManager.instance.remove(tipViewTag)
    }
}
