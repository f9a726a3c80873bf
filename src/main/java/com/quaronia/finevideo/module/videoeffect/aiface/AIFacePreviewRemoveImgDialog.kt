/*
 * Shows a popup that confirms removing an image. Cancel and remove each send a click event to
 * EffectTracker and then close the popup, and remove also passes the click to the optional
 * listener. Tapping outside dismisses it, and the back key logs its own event before the default
 * handling. Show and dismiss use animations built by AnimationFactory.
 */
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

    // Set in onViewCreated, which runs when the content view is created
    private lateinit var binding: DialogAiFacePreviewRemoveImgBinding

    init {
        setContentView(createPopupById(R.layout.dialog_ai_face_preview_remove_img))
        setOutSideDismiss(true)
        // Listeners are attached only after setContentView, because binding is assigned in
        // onViewCreated during that call; attaching them earlier would reach an uninitialised
        // binding.
        binding.tvCancel.setOnClickListener {
            trackClickEvent(StringDecoder.decode("", ""))
            dismiss()
        }
        binding.tvRemove.setOnClickListener {
            trackClickEvent(StringDecoder.decode("", ""))
            // The listener runs before dismiss and receives the clicked remove view; with a null
            // listener the button only closes the popup.
            listener?.onClick(it)
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.get().createAnimation(AnimationType.SHOW).build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.get().createAnimation(AnimationType.HIDE).build()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    override fun onBackPressed(): Boolean {
        EffectTracker.trackInfo()?.let {
            EffectTracker.trackEvent(
                StringDecoder.decode("", ""),
                "",
                trackInfo = it
            )
        }
        return super.onBackPressed()
    }

    /**
     * An event is sent only when EffectTracker supplies track info; otherwise the click is not
     * recorded.
     */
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
