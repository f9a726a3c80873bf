package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogBuyVipCancelBinding
import razerdp.basepopup.BasePopupWindow

/**
 * Shown when a payment did not go through: continue paying, or give up. The answer goes to the
 * listener the page handed in (each page names the callback its own way).
 */
class BuyVipCancelDialog private constructor(
    activity: Activity,
    private val pageSource: String,
    private val onChoice: (Boolean) -> Unit,
) : BasePopupWindow(activity) {

    interface Listener {
        fun onPayCancelChoice(continuePay: Boolean)
    }

    interface BuyVipCancelListener {
        fun onResult(isConfirmed: Boolean)
    }

    interface Callback {
        fun onBuyVipCancel(purchaseNow: Boolean)
    }

    constructor(activity: Activity, listener: Listener, pageSource: String) :
        this(activity, pageSource, listener::onPayCancelChoice)

    constructor(activity: Activity, listener: BuyVipCancelListener, pageSource: String) :
        this(activity, pageSource, listener::onResult)

    constructor(activity: Activity, listener: Callback, pageSource: String) :
        this(activity, pageSource, listener::onBuyVipCancel)

    private lateinit var binding: DialogBuyVipCancelBinding

    init {
        setContentView(createPopupById(R.layout.dialog_buy_vip_cancel))
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogBuyVipCancelBinding.bind(contentView)
        binding.tvBtnContinue.setOnClickListener {
            dismiss()
            onChoice(true)
        }
        binding.tvBtnGiveUp.setOnClickListener {
            dismiss()
            onChoice(false)
        }
    }

    /** Shows the dialog with the amount the user was about to pay. */
    fun showWithPrice(price: Number?) {
        binding.tvPrice.text = price?.toString() ?: ""
        showPopupWindow()
    }

    /** Shows the dialog after a failed export payment; the value is the page's count-down. */
    fun loadAd(value: Number?) = showWithPrice(value)
}
