package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R

/** Asks the user to agree to the user agreement and privacy policy before logging in. */
class ReadAgreementDialog(activity: Activity, private val listener: OnAgreeListener) : BaseDialog(activity) {

    interface OnAgreeListener {
        fun onAgree()
    }

    override fun getLayoutId(): Int = R.layout.dialog_read_agreement

    override fun onViewCreated(view: View) {
        setOnCloseClickListener { closeDialog() }
        view.findViewById<View>(R.id.tv_btn_agree).setOnClickListener {
            closeDialog()
            listener.onAgree()
        }
    }
}
