/*
 * Shows a centered popup for one VIPCouponBean with its amount and use condition, a close button,
 * and a use button that opens VipActivity. The binding is created in onViewCreated, after the
 * layout set in init is inflated, and an exposure event is tracked at that point. Each button
 * tracks a click before acting. dismiss resets lastIndex to -1 and disposes any disposable held.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogGainVipCouponBinding
import com.quaronia.finevideo.module.user.vip.bean.VIPCouponBean
import com.quaronia.finevideo.ui.activity.VipActivity
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import unnamed.AnalyticsTracker
import unnamed.FontHelper
import unnamed.StringDecryptor

class GainVIPCouponDialog(context: Context, val coupon: VIPCouponBean) :
    BasePopupWindow(context) {
    lateinit var binding: DialogGainVipCouponBinding
    var disposable: Disposable? = null
    var lastIndex = -1
    val sourcePage = StringDecryptor.decrypt("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_gain_vip_coupon))
        setPopupGravity(Gravity.CENTER)
    }

    override fun dismiss() {
        super.dismiss()
        lastIndex = -1
        disposable?.dispose()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogGainVipCouponBinding.bind(contentView)
        FontHelper.applyFont(
            binding.tvCouponDenomination.context, binding.tvCouponDenomination, false,
            StringDecryptor.decrypt("", "")
        )
        // The amount goes through toInt before display. A null couponMoney makes the safe call
        // yield null, which shows as the text null.
        binding.tvCouponDenomination.text = coupon.couponMoney?.toInt().toString()
        binding.tvCouponUseCondition.text = coupon.useCondition
        binding.ivBtnClose.setOnClickListener {
            AnalyticsTracker.trackClick(sourcePage, StringDecryptor.decrypt("", ""), null, null)
            dismiss(true)
        }
        binding.ivBtnUse.setOnClickListener {
            AnalyticsTracker.trackClick(sourcePage, StringDecryptor.decrypt("", ""), null, null)
            val intent = Intent(context, VipActivity::class.java)
            // VipActivity is started with one extra, then the popup dismisses itself.
            intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
            context.startActivity(intent)
            dismiss(true)
        }
        AnalyticsTracker.trackExposure(sourcePage, StringDecryptor.decrypt("", ""), null)
    }
}
