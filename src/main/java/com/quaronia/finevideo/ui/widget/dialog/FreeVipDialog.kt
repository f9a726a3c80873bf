/*
 * BaseDialog's onCreate inflates the layout and calls onViewCreated. Confirm dismisses and then
 * calls the callback; the close icon only dismisses.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFreeVipBinding

/** The daily free-VIP red packet: [text] and a button to take the offer. */
class FreeVipDialog(
    activity: Activity,
    private val text: String,
    private val callback: Callback,
    cancelable: Boolean
) : BaseDialog(activity) {

    interface Callback {
        fun onConfirm()
    }

    init {
        // With false, the user cannot close it by pressing back.
        setCancelable(cancelable)
    }

    override fun getLayoutId(): Int = R.layout.dialog_free_vip

    override fun onViewCreated(view: View) {
        val binding = DialogFreeVipBinding.bind(view)
        binding.tvContent.text = text
        binding.tvBtnConfirm.setOnClickListener {
            // The dialog is dismissed before the callback runs.
            dismiss()
            callback.onConfirm()
        }
        // Closes without calling the callback.
        binding.ivBtnClose.setOnClickListener { dismiss() }
    }
}
