/*
 * Shows a finished making's result and recommends more templates. initData first lets the view
 * model read the intent. It then shows the output as a video or an image, counts the making and
 * saves it unless this is only a preview, and fetches recommendations. The recommendation grid is
 * filled when hasVideosLiveData fires, and a tap opens the face detail page over the full list of
 * template ids. start packs all its flags and the making info JSON into the intent that
 * readIntentExtras reads.
 */
package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Intent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityCompletedBinding
import com.quaronia.finevideo.module.completed.vm.CompletedVM
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import unnamed.GlideImageLoader
import unnamed.StringDecoder

/**
 * The page after a made template is saved: the result and what was done with it, the making counted and
 * kept in the history, and more templates to try.
 */
class CompletedActivity : BaseVBActivity<ActivityCompletedBinding, CompletedVM>() {

    private val recommendAdapter = VideoListAdapter(R.layout.item_video_list, ArrayList(), StringDecoder.decode("", ""), 1)

    override fun initData() {
        // readIntentExtras must run first, because every value used below comes from what it
        // reads.
        viewModel.readIntentExtras(intent)
        binding.tvTitle.text = viewModel.displayText
        binding.tvStatus.text = viewModel.statusMessage
        // The public output path is preferred; an empty one falls back to the private path.
        val path = viewModel.getPublicOutputPath().ifEmpty { viewModel.getPrivateOutputPath() }
        // A null faceMakingInfo counts as not a video, so the image view is used.
        if (viewModel.faceMakingInfo?.isVideo == true) {
            binding.vvResult.isVisible = true
            binding.vvResult.setVideoPath(path)
            if (viewModel.isAutoPlay) binding.vvResult.start()
        } else {
            binding.ivResult.isVisible = true
            GlideImageLoader.loadDefault(this, path, binding.ivResult)
        }
        // A preview-only visit neither counts a making nor saves the upload.
        if (!viewModel.isPreviewOnly) {
            viewModel.addMakeNum()
            viewModel.saveUploadVideo()
        }
        viewModel.fetchRecommendList()
    }

    override fun initView() {
        // The grid has two columns, and the layout manager is set before the adapter is bound.
        binding.rvRecommend.layoutManager = GridLayoutManager(this, 2)
        recommendAdapter.bindToRecyclerView(binding.rvRecommend)
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivBackToHome.setOnClickListener { AppContext.instance.backToActivity(MainActivity::class.java) }
        viewModel.hasVideosLiveData.observe(this) { hasVideos ->
            binding.tvRecommendTitle.isVisible = hasVideos
            // The adapter is refilled even when hasVideos is false; only the title is hidden.
            recommendAdapter.setNewData(viewModel.videoItems)
        }
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val index = viewModel.videoTemplates.indexOfFirst { it.templateId == recommendAdapter.getItem(position)?.id }
            if (index >= 0) FaceDetailActivity.start(this, index, null, ArrayList(viewModel.videoTemplates.map { it.templateId }))
        }
    }

    companion object {
        /**
         * Only faceMakingInfoJson and autoPlay are required; the other flags default to false.
         */
        fun start(
            activity: Activity,
            faceMakingInfoJson: String,
            autoPlay: Boolean,
            previewOnly: Boolean = false,
            newUserFlow: Boolean = false,
            freeTimeAvailable: Boolean = false,
            templateFree: Boolean = false
        ) {
            activity.startActivity(Intent(activity, CompletedActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), autoPlay)
                putExtra(StringDecoder.decode("", ""), previewOnly)
                putExtra(StringDecoder.decode("", ""), newUserFlow)
                putExtra(StringDecoder.decode("", ""), freeTimeAvailable)
                putExtra(StringDecoder.decode("", ""), templateFree)
                putExtra(StringDecoder.decode("", ""), faceMakingInfoJson)
            })
        }
    }
}
