/*
 * Plugs the convert-photo screen into the shared AI effect edit activity, using
 * ActivityAiEffectCommonEditBinding and AIEffectConvertPhotoViewModel. Each override hands the
 * base class one view from the binding. The base class then drives the cover image, loading
 * progress, generate button, toolbar and effect list through these accessors, and this class adds
 * no behaviour of its own.
 */
package com.quaronia.finevideo.module.aieffect.convertphoto

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectConvertPhotoEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectConvertPhotoViewModel>() {

    override fun getCoverImageView(): ImageView {
        return getBinding().ivExhibit
    }

    override fun getProgressContainer(): ViewGroup {
        return getBinding().clLoading
    }

    override fun getProgressBar(): ProgressBar {
        return getBinding().pbLoading
    }

    override fun getProgressText(): TextView {
        return getBinding().tvLoadingProgress
    }

    /**
     * The save button view doubles as the generate button.
     */
    override fun getGenerateButton(): TextView {
        return getBinding().tvSaveBtn
    }

    override fun getToolbarBinding(): LayoutToolbarBinding {
        return getBinding().tbTitle
    }

    override fun getEffectRecyclerView(): RecyclerView {
        return getBinding().rvTypeList
    }

}
