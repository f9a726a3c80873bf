/*
 * Shows a full-screen bottom sheet with the first owned coupon and a checkbox preset from
 * selected. Tapping the coupon card toggles the checkbox, and the dismiss event set up in initView
 * passes the final checkbox state to onSelectedListener. The close button only dismisses; the
 * listener is cleared in onDestroy.
 */
package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.databinding.DialogVipCouponSelectBinding
import com.quaronia.finevideo.module.user.vip.bean.OwnedCouponsBean
import unnamed.ScreenUtils

/**
 * 优惠券选择弹框
 */
class VIPCouponSelectDialog(
    val selected: Boolean,
    val couponInfo: OwnedCouponsBean,
    override val layoutResId: Int = R.layout.dialog_vip_coupon_select,
    var onSelectedListener: ((selected: Boolean) -> Unit)? = null
) :
    BaseBottomSheetFragment(){
    /**
     * Assigned in initView; any access before that throws.
     */
    private lateinit var binding: DialogVipCouponSelectBinding

    override fun getHeaderView(): Nothing? {
        return null
    }

    override fun getDialogHeight(): Int {
        // Requests a height equal to the whole screen height.
        return ScreenUtils.getScreenHeight()
    }

    override fun initView() {
        binding = DialogVipCouponSelectBinding.bind(rootView!!)
        binding.ivBtnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.cbSelect.isChecked = selected
        // Without any coupon the content stays empty and no dismiss callback is registered
        if (couponInfo.couponseListDtos.isNullOrEmpty()) return
        // Only the first coupon is shown; this local shadows the constructor property.
        val couponInfo = this.couponInfo.couponseListDtos[0]
        binding.tvCouponDenomination.text = couponInfo.couponMoney.toString()
        binding.tvCouponUseCondition.text = couponInfo.useCondition
        binding.tvCouponIntroduction.text = couponInfo.description
        binding.tvValidityPeriod.text = couponInfo.effectTime
        binding.clCouponContainer.setOnClickListener {
            // Routes the card tap through the checkbox's own click handling, so it toggles exactly
            // as a direct tap would.
            binding.cbSelect.performClick()
        }
        onDismissEvent = object : BaseBottomSheetFragment.OnDismissListener {
            override fun dismiss() {
                onSelectedListener?.invoke(binding.cbSelect.isChecked)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, a late dismiss event finds no listener and reports nothing.
        onSelectedListener = null
    }

    override fun getFooterView(): Nothing? {
        return null
    }

}
