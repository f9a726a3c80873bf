package com.quaronia.finevideo.module.videoeffect.aiface

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAiFacePreviewRemoveImgBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.EffectTracker
import unnamed.StringDecoder

class AIFacePreviewRemoveImgDialog(context: Context, private val listener: View.OnClickListener?) :
    BasePopupWindow(context) {

    // Set in xUi5, which runs when the content view is created
    private lateinit var binding: DialogAiFacePreviewRemoveImgBinding

    init {
        j(wWP(R.layout.dialog_ai_face_preview_remove_img))
        P(true)
        binding.tvCancel.setOnClickListener {
            trackClickEvent(StringDecoder.decode("", ""))
            GRg()
        }
        binding.tvRemove.setOnClickListener {
            trackClickEvent(StringDecoder.decode("", ""))
            listener?.onClick(it)
            GRg()
        }
    }

    override fun rGV(): Animation {
        return AnimationFactory.get().createAnimation(AnimationType.SHOW).build()
    }

    override fun wf3N(): Animation {
        return AnimationFactory.get().createAnimation(AnimationType.HIDE).build()
    }

    override fun xUi5(contentView: View) {
        super.xUi5(contentView)
        binding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    override fun RW5FU(): Boolean {
        EffectTracker.trackInfo()?.let {
            EffectTracker.trackEvent(
                StringDecoder.decode("", ""),
                "",
                trackInfo = it
            )
        }
        return super.RW5FU()
    }

    private fun trackClickEvent(elementContent: String) {
        EffectTracker.trackInfo()?.let {
            EffectTracker.trackEventDetail(
                eventCode = StringDecoder.decode("", ""),
                elementContent = elementContent,
                params = null,
                source = "",
                trackInfo = it
            )
        }
    }
}
