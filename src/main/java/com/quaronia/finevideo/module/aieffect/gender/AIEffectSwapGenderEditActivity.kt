/*
 * Connects the shared AI-effect edit screen to the gender-swap view model by giving the base
 * activity its views from the common edit layout binding. These are the cover image, the loading
 * overlay with its progress bar and text, the generate button, the toolbar and the effect list.
 * The base class drives all behaviour through these getters.
 */
package com.quaronia.finevideo.module.aieffect.gender

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity
import android.view.ViewGroup

/**
 * 性别转换编辑页面
 */
class AIEffectSwapGenderEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectSwapGenderViewModel>() {

    override fun getCoverImageView(): ImageView {
        return binding.ivExhibit
    }

    override fun getProgressContainer(): ViewGroup {
        return binding.clLoading
    }

    override fun getProgressBar(): ProgressBar {
        return binding.pbLoading
    }

    override fun getProgressText(): TextView {
        return binding.tvLoadingProgress
    }

    /**
     * The layout's save button serves as the generate trigger.
     */
    override fun getGenerateButton(): TextView {
        return binding.tvSaveBtn
    }

    override fun getToolbarBinding(): LayoutToolbarBinding {
        return binding.tbTitle
    }

    override fun getEffectRecyclerView(): RecyclerView {
        return binding.rvTypeList
    }

}
