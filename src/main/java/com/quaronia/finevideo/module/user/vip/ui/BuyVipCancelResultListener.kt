/*
 * Reacts to the buy-VIP cancel dialog by recording a decoded page source on the subscribe dialog's
 * view model and, when the user confirms, retrying the purchase.
 */
package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import unnamed.StringDecoder

class BuyVipCancelResultListener(private val dialog: VipSubscribePlanDialog) :
    BuyVipCancelDialog.BuyVipCancelListener {

    override fun onResult(isConfirmed: Boolean) {
        if (isConfirmed) {
            dialog.viewModel.updatePageSource(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            // performClick runs the buy button's click handler at once, so the page source set
            // just above is already in place when it runs.
            dialog.binding.clBuyVip.performClick()
        } else {
            // Declining only records a different decoded page source.
            dialog.viewModel.updatePageSource(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
        }
    }
}
