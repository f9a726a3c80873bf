package com.quaronia.finevideo.module.user.vip.ui

/**
 * 选中支付协议
 */
internal fun CheckPaymentAgreementAction(dialog: VipSubscribePlanDialog): () -> Unit = {
    dialog.binding.cbPaymentAgreement.isChecked = true
    dialog.refreshPayState()
}
