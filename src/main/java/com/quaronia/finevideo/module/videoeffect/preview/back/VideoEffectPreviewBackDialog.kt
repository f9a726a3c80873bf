/*
 * Presents a bottom sheet as tall as the screen with choices for leaving an effect preview:
 * reselect a picture, quit the activity, cancel, or a save-to-draft entry that can be hidden.
 * initView binds the layout, creates a view model, applies the draft flag, logs an event and then
 * wires the buttons. Each button logs a click through EffectTracker when track info exists.
 */
package com.quaronia.finevideo.module.videoeffect.preview.back

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.databinding.DialogVideoEffectPreviewBackBinding
import unnamed.EffectTracker
import unnamed.ScreenUtils2
import unnamed.StringDecoder

class VideoEffectPreviewBackDialog(
    override val layoutResId: Int = R.layout.dialog_video_effect_preview_back,
    private val reselectCallback: (() -> Unit)? = null,
    private val disableDraftBtn: Boolean = false
) : BaseBottomSheetFragment() {

    companion object {
        /**
         * Builds the dialog with the default layout, so callers choose only the reselect action
         * and whether the draft entry is hidden.
         */
        fun createDialog(
            reselectCallback: () -> Unit,
            disableDraftBtn: Boolean = false
        ) = VideoEffectPreviewBackDialog(
            R.layout.dialog_video_effect_preview_back,
            reselectCallback,
            disableDraftBtn
        )
    }

    private lateinit var binding: DialogVideoEffectPreviewBackBinding

    private lateinit var viewModel: VideoEffectPreviewBackVM
    override fun layoutId(): Int {
        return layoutResId
    }

    override fun getHeaderView(): String? {
        return null
    }

    override fun getFooterView(): String? {
        return null
    }

    override fun initView() {
        // rootView must already be set when initView runs; if it is null, the assertion throws.
        val view = rootView!!
        binding = DialogVideoEffectPreviewBackBinding.bind(view)
        viewModel = ViewModelProvider(this).get(VideoEffectPreviewBackVM::class.java)
        if (disableDraftBtn) {
            binding.tvSaveToDraft.visibility = View.GONE
            binding.flDivideLine0.visibility = View.GONE
        }
        EffectTracker.trackInfo()?.let {
            EffectTracker.trackEvent(
                StringDecoder.decode("", ""), "",
                trackInfo = it
            )
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // The save-to-draft button performs no action
        binding.tvSaveToDraft.setOnClickListener {
            if (disableDraftBtn) {
                return@setOnClickListener
            }
        }
        binding.tvReselectPicture.setOnClickListener {
            trackClickEvent(StringDecoder.decode("", ""))
            // The sheet is dismissed before the callback runs. Allowing state loss means a click
            // after the host has saved its state does not throw.
            dismissAllowingStateLoss()
            reselectCallback?.invoke()
        }
        binding.tvQuit.setOnClickListener {
            trackClickEvent(StringDecoder.decode("", ""))
            // Quit finishes the host activity directly instead of only closing the sheet.
            requireActivity().finish()
        }
        binding.tvCancel.setOnClickListener {
            trackClickEvent(StringDecoder.decode("", ""))
            dismissAllowingStateLoss()
        }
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

    /**
     * Returning the screen height sizes the sheet to the full screen.
     */
    override fun getDialogHeight(): Int {
        return ScreenUtils2.getScreenHeight()
    }
}
