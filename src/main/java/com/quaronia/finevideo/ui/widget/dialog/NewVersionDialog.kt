/*
 * The config drives both the text shown and whether back is allowed. Neither button dismisses the
 * popup itself; each only tells the listener. Every dismissal, however caused, reaches
 * onDialogDismiss.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewVersionBinding
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import razerdp.basepopup.BasePopupWindow

/** Offers the app's newest version; a forced update can't be put off (no back, no outside tap). */
class NewVersionDialog(
    activity: Activity,
    private val config: CheckVersionResponse.Config,
    private val source: String,
    private val listener: Listener,
) : BasePopupWindow(activity) {

    interface Listener {
        fun onCancelUpdate(isForceUpdate: Boolean)

        fun onConfirmUpdate()

        fun onDialogDismiss()
    }

    /**
     * Only the value 1 means forced; any other value makes the update optional.
     */
    private val isForceUpdate get() = config.forceUpdate == 1

    init {
        setContentView(createPopupById(R.layout.dialog_new_version))
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(false)
        // Back works only for an optional update.
        setBackPressEnable(!isForceUpdate)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val binding = DialogNewVersionBinding.bind(contentView)
        binding.tvVersionName.text = config.versionName
        // The listener receives the forced flag and decides whether to close the popup.
        binding.tvBtnCancel.setOnClickListener { listener.onCancelUpdate(isForceUpdate) }
        binding.tvBtnUpdate.setOnClickListener { listener.onConfirmUpdate() }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal path, so the page learns when the popup is gone.
        listener.onDialogDismiss()
    }
}
