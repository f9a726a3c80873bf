/*
 * Popup with an add button and a close button that report to an optional Listener. Close also
 * dismisses the popup, add leaves it open, and tapping outside does not dismiss it.
 */
package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailAddPortraitBinding
import razerdp.basepopup.BasePopupWindow

class FaceDetailAddPortraitDialog(context: Context, private val listener: Listener?) :
    BasePopupWindow(context) {

    private lateinit var binding: DialogFaceDetailAddPortraitBinding

    interface Listener {
        fun onAdd()

        fun onClose()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_face_detail_add_portrait))
        setOutSideDismiss(false)

        // binding is lateinit and is assigned only in onViewCreated, so this line needs that
        // callback to have run during setContentView above.
        binding.llAdd.setOnClickListener {
            listener?.onAdd()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        DialogFaceDetailAddPortraitBinding.bind(contentView).also { binding = it }
    }
}
