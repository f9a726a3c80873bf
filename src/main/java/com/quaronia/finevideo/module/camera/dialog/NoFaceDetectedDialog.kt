/*
 * Shows a modal popup reporting that no face was found. Outside taps neither dismiss it nor pass
 * through, and the back key still closes it. The confirm button runs the caller's listener before
 * dismissing.
 */
package com.quaronia.finevideo.module.camera.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNoFaceDetectedBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds

class NoFaceDetectedDialog(context: Context, val listener: () -> Unit) :
    BasePopupWindow(context) {

    private lateinit var binding: DialogNoFaceDetectedBinding

    init {
        setContentView(createPopupById(R.layout.dialog_no_face_detected))
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(true)
        // binding is only assigned in onViewCreated, so this read relies on setContentView above
        // having already triggered it; otherwise the lateinit access throws.
        binding.tvConfirm.setOnClickListener {
            listener()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNoFaceDetectedBinding.bind(contentView)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create()
            .withConfig(AnimationResIds.POPUP_IN).build()
    }
}
