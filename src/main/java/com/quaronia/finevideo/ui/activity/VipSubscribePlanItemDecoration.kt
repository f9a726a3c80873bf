/*
 * Item decoration for the subscription plan list: the first attached child gets a 16dp left inset,
 * and every other child gets 10.5dp. The other sides are left at zero.
 */
package com.quaronia.finevideo.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

/**
 * 会员订购方案 - 间隔装饰器
 *
 * @param planList 会员订购方案
 * @param activity VipActivity
 */
class VipSubscribePlanItemDecoration(
    private val planList: RecyclerView,
    private val activity: VipActivity
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call sets all four insets to zero before the left inset is set.
        super.getItemOffsets(rect, view, parent, state)
        // The index comes from the constructor's planList, not from parent. It only matches when
        // this decoration is attached to that same list.
        val index = planList.indexOfChild(view)
        // With three children attached, index 0 gets 16dp, and indexes 1 and 2 get 10.5dp each.
        if (index != 0) {
            // 10.5dp
            rect.left = DensityUtils.dp2px(10.5f, activity)
        } else {
            // 16dp
            rect.left = DensityUtils.dip2px(16, activity)
        }
    }
}
