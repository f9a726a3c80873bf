/*
 * Gives the shared AI-effect edit screen the views it needs for the all-age generation feature.
 * Each override returns one view from the common edit layout binding. The base activity then uses
 * these views for the cover image, the loading progress, the generate action, the toolbar and the
 * effect list.
 */
package com.quaronia.finevideo.module.aieffect.allagegeneration

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectAllAgeGenerationEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectAllAgeGenerationViewModel>() {

    override fun getCoverImageView(): ImageView = binding.ivExhibit

    override fun getProgressContainer(): ViewGroup = binding.clLoading

    override fun getProgressBar(): ProgressBar = binding.pbLoading

    override fun getProgressText(): TextView = binding.tvLoadingProgress

    /**
     * The layout's save button is the one handed to the base class as the generate button.
     */
    override fun getGenerateButton(): TextView = binding.tvSaveBtn

    override fun getToolbarBinding(): LayoutToolbarBinding = binding.tbTitle

    /**
     * Because every getter reads binding, none of them can be called before the base activity has
     * set binding up.
     */
    override fun getEffectRecyclerView(): RecyclerView = binding.rvTypeList
}
