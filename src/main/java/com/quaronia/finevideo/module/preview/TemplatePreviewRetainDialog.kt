/*
 * Shows a modal popup for a template preview with give-up and save choices. Init loads the layout
 * and lets only the back key or a button close it. onViewCreated binds each button to log a click
 * with templateId and its label, run its callback, then dismiss. Set templateId before showing,
 * since onBeforeShow logs an exit event with it.
 */
package com.quaronia.finevideo.module.preview

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplatePreviewRetainBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.EffectTracker
import unnamed.StringLookup

/**
 * 模板预览留存弹窗
 */
class TemplatePreviewRetainDialog(
    context: Context,
    val onGiveUpClicked: () -> Unit,
    val onSaveClicked: () -> Unit
) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    lateinit var binding: DialogTemplatePreviewRetainBinding

    var templateId = StringLookup.decode("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_template_preview_retain))
        // Outside taps neither dismiss nor pass through to views beneath.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(true)
    }

    override fun onBeforeShow(): Boolean {
        EffectTracker.trackExit(templateId, "")
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogTemplatePreviewRetainBinding.bind(contentView)
        binding.tvBtnGiveUp.setOnClickListener {
            EffectTracker.trackClick(templateId, binding.tvBtnGiveUp.text.toString(), "")
            onGiveUpClicked()
            dismiss()
        }
        binding.tvBtnSave.setOnClickListener {
            EffectTracker.trackClick(templateId, binding.tvBtnSave.text.toString(), "")
            onSaveClicked()
            dismiss()
        }
    }

    /**
     * Only the show animation is overridden here.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().load(AnimationResIds.RETAIN_DIALOG_SHOW).build()
    }
}
