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

    override val coverImageView: ImageView
        get() = binding.ivExhibit

    override val progressContainer: ViewGroup
        get() = binding.clLoading

    override val progressBar: ProgressBar
        get() = binding.pbLoading

    override val progressText: TextView
        get() = binding.tvLoadingProgress

    override val generateButton: TextView
        get() = binding.tvSaveBtn

    override val toolbarBinding: LayoutToolbarBinding
        get() = binding.tbTitle

    override val effectRecyclerView: RecyclerView
        get() = binding.rvTypeList
}
