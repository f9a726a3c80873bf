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
    lateinit var binding: DialogTemplatePreviewRetainBinding

    var templateId = StringLookup.decode("", "")

    init {
        j(wWP(R.layout.dialog_template_preview_retain))
        N(false)
        yw8(false)
        P(true)
    }

    override fun RW5FU(): Boolean {
        EffectTracker.trackExit(templateId, "")
        return super.RW5FU()
    }

    override fun xUi5(contentView: View) {
        super.xUi5(contentView)
        binding = DialogTemplatePreviewRetainBinding.bind(contentView)
        binding.tvBtnGiveUp.setOnClickListener {
            EffectTracker.trackClick(templateId, binding.tvBtnGiveUp.text.toString(), "")
            onGiveUpClicked()
            GRg()
        }
        binding.tvBtnSave.setOnClickListener {
            EffectTracker.trackClick(templateId, binding.tvBtnSave.text.toString(), "")
            onSaveClicked()
            GRg()
        }
    }

    override fun rGV(): Animation {
        return AnimationFactory.create().load(AnimationResIds.RETAIN_DIALOG_SHOW).build()
    }
}
