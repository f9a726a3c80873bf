/*
 * Popup offering take-photo, choose-from-album and close buttons, each forwarded to an optional
 * listener. Touching outside does not dismiss it. The close button calls onCancel and then
 * dismisses. The other two buttons leave closing to the listener. With a null listener, clicks do
 * nothing except close, which still dismisses.
 */
package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.graphics.Color
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailUploadPhotoBinding
import razerdp.basepopup.BasePopupWindow

/**
 * 换脸详情页上传照片弹窗
 *
 * @param listener 按钮点击回调
 * @param translateBg 是否去除背景
 */
class FaceDetailUploadPhotoDialog(
    context: Context,
    private val listener: OnUploadPhotoListener?,
    private val translateBg: Boolean = false
) : BasePopupWindow(context) {
    private lateinit var binding: DialogFaceDetailUploadPhotoBinding

    init {
        // binding 在设置内容布局时的 onViewCreated 回调中初始化
        setContentView(createPopupById(R.layout.dialog_face_detail_upload_photo))
        setOutSideDismiss(false)
        // These handlers need the binding that onViewCreated assigns during setContentView, so
        // moving them earlier would fail on the uninitialized lateinit.
        binding.llBtnTakePhoto.setOnClickListener {
            listener?.onTakePhoto()
        }
        binding.llBtnSelectFromAlbum.setOnClickListener {
            listener?.onSelectAlbum()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogFaceDetailUploadPhotoBinding.bind(contentView)
        // translateBg is a primary-constructor property, so it already holds its value when
        // onViewCreated runs from the init block.
        if (translateBg) {
            binding.flBg.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    interface OnUploadPhotoListener {
        fun onTakePhoto()
        fun onSelectAlbum()
        fun onCancel()
    }
}
