/*
 * Lets the user pick where a made template is shared and hands the picked code to Callback;
 * BaseDialog inflates the layout and calls onViewCreated from onCreate.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplatePreviewShareBinding

/** Where to share a made template: tells [callback] the platform's code (2001 to 2005, 2008 any app). */
class TemplatePreviewShareDialog(activity: Activity, private val callback: Callback) : BaseDialog(activity) {

    interface Callback {
        fun onShareSelected(platform: Int)
    }

    override fun getLayoutId(): Int = R.layout.dialog_template_preview_share

    override fun onViewCreated(view: View) {
        val binding = DialogTemplatePreviewShareBinding.bind(view)
        // Pairing each button with its code lets one loop set all six listeners the same way.
        listOf(
            binding.tvShareWechat to 2001, binding.tvSharePyq to 2002, binding.tvShareDouyin to 2003,
            binding.tvShareKuaishou to 2004, binding.tvShareQq to 2005, binding.tvShareMore to 2008
        ).forEach { (button, platform) ->
            button.setOnClickListener {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the caller acts on the choice.
                dismiss()
                callback.onShareSelected(platform)
            }
        }
        // Cancel only dismisses; Callback hears nothing in that case.
        binding.tvBtnCancel.setOnClickListener { dismiss() }
    }
}
