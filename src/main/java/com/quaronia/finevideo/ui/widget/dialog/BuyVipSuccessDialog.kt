/*
 * The content and position are set in init. The confirm click dismisses first, then calls the
 * callback. Back is turned off, so only confirm, or an outside tap when outSideDismiss is true,
 * closes it.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogBuyVipSuccessBinding
import razerdp.basepopup.BasePopupWindow

/** Tells the user the VIP purchase went through; confirming hands on to the page. */
class BuyVipSuccessDialog(
    activity: Activity,
    private val outSideDismiss: Boolean,
    private val callback: Callback,
) : BasePopupWindow(activity) {

    interface Callback {
        fun onConfirm()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_buy_vip_success))
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(outSideDismiss)
        // Always off, whatever outSideDismiss says.
        setBackPressEnable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        DialogBuyVipSuccessBinding.bind(contentView).tvConfirm.setOnClickListener {
            // The popup is dismissed before the page's callback acts.
            dismiss()
            callback.onConfirm()
        }
    }
}
