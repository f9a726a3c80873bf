/*
 * Shows a guide popup with an image laid over the guided item's on-screen spot. The init block
 * inflates the layout, and onViewCreated then binds the views, loads the image and sizes and
 * places it from guidePosition. It also wires three tap targets, each of which records a click and
 * then dismisses the popup.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSpecialEffectNewUserGuideBinding
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition
import razerdp.basepopup.BasePopupWindow
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.StringDecoder

class SpecialEffectNewUserGuideDialog(
    private val activity: Activity,
    private val guidePosition: SpecialEffectGuidePosition,
    val onHighLightClickListener: () -> Unit
) : BasePopupWindow(activity) {
    /**
     * Assigned only in onViewCreated, so reading it earlier throws.
     */
    private lateinit var binding: DialogSpecialEffectNewUserGuideBinding

    init {
        setContentView(createPopupById(R.layout.dialog_special_effect_new_user_guide))
        setOutSideTouchable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        EffectTracker.trackPageShow(TAG, "")
        binding = DialogSpecialEffectNewUserGuideBinding.bind(contentView)
        GlideImageLoader.loadWebpWithRadius(activity, guidePosition.imageUrl, binding.ivImage, 5)
        // Place the highlighted image over the guided item's position
        binding.ivImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = guidePosition.width
            height = guidePosition.height
            marginStart = guidePosition.left
            topMargin = guidePosition.top
        }

        // The image and ivJump share one path: record the click, run the caller's callback, then
        // dismiss.
        binding.ivImage.setOnClickListener {
            EffectTracker.trackClick(TAG, StringDecoder.decode("", ""), null, null)
            onHighLightClickListener()
            dismiss()
        }

        binding.ivJump.setOnClickListener {
            EffectTracker.trackClick(TAG, StringDecoder.decode("", ""), null, null)
            onHighLightClickListener()
            dismiss()
        }

        // Closing skips onHighLightClickListener, so the caller's action runs only from the image
        // or the jump icon.
        binding.ivClose.setOnClickListener {
            EffectTracker.trackClick(TAG, StringDecoder.decode("", ""), null, null)
            dismiss()
        }

    }

    companion object {
        /**
         * Used as the page name for both the show event and every click event.
         */
        private val TAG = StringDecoder.decode("", "")
    }
}
