/*
 * Binds the shared AI-effect edit screen to the style-transfer view model. It hands the base
 * activity the views it needs from the common edit layout binding: the cover image, the loading
 * container, the progress bar and text, the generate button, the toolbar and the effect list. Each
 * override only returns a view from getBinding(), and this subclass holds no state of its own.
 */
package com.quaronia.finevideo.module.aieffect.styletrans

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectStyleTransEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectStyleTransViewModel>() {

    override fun getCoverImageView(): ImageView = getBinding().ivExhibit

    override fun getProgressContainer(): ViewGroup = getBinding().clLoading

    override fun getProgressBar(): ProgressBar = getBinding().pbLoading

    override fun getProgressText(): TextView = getBinding().tvLoadingProgress

    override fun getGenerateButton(): TextView = getBinding().tvSaveBtn

    override fun getToolbarBinding(): LayoutToolbarBinding {
        return getBinding().tbTitle
    }

    override fun getEffectRecyclerView(): RecyclerView {
        return getBinding().rvTypeList
    }

}
