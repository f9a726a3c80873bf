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
        j(wWP(R.layout.dialog_no_face_detected))
        N(false)
        yw8(false)
        P(true)
        binding.tvConfirm.setOnClickListener {
            listener()
            GRg()
        }
    }

    override fun xUi5(contentView: View) {
        super.xUi5(contentView)
        binding = DialogNoFaceDetectedBinding.bind(contentView)
    }

    override fun rGV(): Animation {
        return AnimationFactory.create()
            .withConfig(AnimationResIds.POPUP_IN).build()
    }
}
