/*
 * Continue only dismisses the popup. Exit runs onExit, dismisses, then finishes the activity, in
 * that order. Outside taps do not close it.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitTemplateMakingBinding
import razerdp.basepopup.BasePopupWindow

/** Asks before leaving a making page: continue, or stop the job ([onExit]) and leave. */
class ExitTemplateMakingDialog(
    private val activity: Activity,
    isFromCache: Boolean,
    private val onExit: () -> Unit
) : BasePopupWindow(activity) {

    init {
        setContentView(createPopupById(R.layout.dialog_exit_template_making))
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        val binding = DialogExitTemplateMakingBinding.bind(contentView)
        binding.tvBtnContinue.setOnClickListener { dismiss() }
        binding.tvBtnExit.setOnClickListener {
            // onExit runs while the activity is still alive, before finish.
            onExit()
            dismiss()
            activity.finish()
        }
    }
}
