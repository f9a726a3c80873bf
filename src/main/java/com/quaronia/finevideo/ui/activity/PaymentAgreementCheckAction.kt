/*
 * Function object that ticks the payment agreement checkbox, then runs the activity's checked
 * handler.
 */
package com.quaronia.finevideo.ui.activity

/**
 * 自动勾选会员协议
 */
internal class PaymentAgreementCheckAction(private val activity: VipActivity) : () -> Unit {

    override fun invoke() {
        with(activity) {
            binding.cbPaymentAgreement.isChecked = true
            // This runs after the box is ticked, so the handler sees it checked.
            onPaymentAgreementChecked()
        }
    }

}
