/*
 * Shows a rules popup with preset show and dismiss animations. Unlike the reward dialogs, an
 * outside tap, back press or the known button closes it.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashRuleBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationPresets

class NewUserCashRuleDialog(
    context: Context,
) : BasePopupWindow(context) {
    private lateinit var binding : DialogNewUserCashRuleBinding
    init {
        contentView = createPopupById(R.layout.dialog_new_user_cash_rule)
        // Outside taps dismiss the popup, and they also reach the views underneath.
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        setBackPressEnable(true)
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashRuleBinding.bind(contentView)
        // This is the only button, and it just closes the popup.
        binding.ivBtnKnown.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.get()
            .loadPreset(AnimationPresets.SHOW)
            .build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.get()
            .loadPreset(AnimationPresets.DISMISS)
            .build()
    }
}
