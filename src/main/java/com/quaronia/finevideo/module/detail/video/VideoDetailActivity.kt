/*
 * Shows one template's detail, taken from a list passed in the intent. initData checks the list
 * and position, stores them in the view model and asks for the detail. The detail LiveData then
 * fills in the name, cover, collect icon and video, and sets the material URL and the path it
 * downloads to. The collect and download buttons call the view model, whose LiveData flip the
 * collect state, show progress and end a download. Pause state is kept in the view model, and the
 * player is released in releaseResource.
 */
package com.quaronia.finevideo.module.detail.video

import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityVideoDetailBinding
import com.quaronia.finevideo.module.detail.video.vm.VideoDetailVM
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * A video template's detail page: plays its preview, collects it and downloads its material. Started with the
 * list of templates and the position of the one to show.
 */
class VideoDetailActivity : BaseVBActivity<ActivityVideoDetailBinding, VideoDetailVM>() {

    override fun initData() {
        @Suppress("UNCHECKED_CAST")
        val templates = intent.getSerializableExtra(StringDecoder.decode("", "")) as? ArrayList<VideoTemplateItem>
        val position = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        // A missing list, an empty list or a position outside the list shows a toast and stops,
        // leaving the page without a detail; for example, position 5 in a list of 5 is rejected.
        if (templates.isNullOrEmpty() || position !in templates.indices) {
            ToastUtils2.showRes(R.string.toast_template_error, this)
            return
        }
        vm.templateItems = templates
        vm.currentPosition = position
        vm.videoTemplateId = templates[position].templateId
        vm.setupDetail(vm.videoTemplateId)
    }

    override fun initListener() {
        vb.ivBack.setOnClickListener { finish() }
        vb.ivCollect.setOnClickListener {
            val id = vm.videoTemplateId
            // Nothing happens until a detail has loaded; 1 is sent when the template is already
            // collected and 0 when it is not.
            if (vm.currentDetail != null && !id.isNullOrEmpty()) vm.collect(id, if (vm.collected) 1 else 0)
        }
        vb.tvDownload.setOnClickListener {
            // The downloading flag blocks a second tap while a download runs; only the download
            // LiveData clears it.
            if (vm.downloading || vm.materialUrl.isNullOrEmpty()) return@setOnClickListener
            vm.downloading = true
            vm.downloadScope = vm.downloadMaterial()
        }
        vm.getDetailLiveData().observe(this) { detail ->
            if (detail == null || !vm.isDetailValid(detail)) {
                ToastUtils2.showRes(R.string.toast_get_template_detail_faild, this)
                return@observe
            }
            // The detail is cached at its position before it becomes the current one.
            vm.cacheDetail(vm.currentPosition, detail)
            vm.currentDetail = detail
            vm.collected = detail.isCollect
            vm.materialUrl = detail.materialUrl
            // Material goes to the download cache directory, in a file named by the template id.
            vm.materialPath = FileUtils.getDownloadCacheDir() + File.separator + detail.videoTemplateId
            vb.tvName.text = detail.name
            showCollected()
            GlideImageLoader.loadDefault(this, detail.coverUrl, vb.ivCover)
            vb.cvvVideo.setAutoPlay(vm.autoPlay)
            // The cover stays over the player until the first frame starts, then hides.
            vb.cvvVideo.setOnFirstFrameStartListener { vb.ivCover.visibility = View.GONE }
            vb.cvvVideo.setVideoPath(detail.videoUrl)
        }
        vm.getCollectLiveData().observe(this) {
            // Each collect emission flips the local state, whatever value it carries.
            vm.collected = !vm.collected
            showCollected()
        }
        // Progress shows as a percentage; for example, 42 becomes 42%.
        vm.getCountLiveData().observe(this) { vb.tvDownload.text = "$it%" }
        vm.getDownloadLiveData().observe(this) { done ->
            vm.downloading = false
            vb.tvDownload.setText(R.string.btn_download)
            if (!done) ToastUtils2.showRes(R.string.toast_material_download_faild, this)
        }
    }

    private fun showCollected() {
        vb.ivCollect.setImageResource(if (vm.collected) R.mipmap.ic_detail_collected else R.mipmap.ic_detail_collect)
    }

    override fun onPause() {
        super.onPause()
        vm.paused = true
        vb.cvvVideo.pause()
    }

    override fun onResume() {
        super.onResume()
        // resume runs only after onPause has set paused, so the first onResume after start does
        // not call it.
        if (vm.paused) {
            vm.paused = false
            vb.cvvVideo.resume()
        }
    }

    override fun releaseResource() {
        vb.cvvVideo.release()
    }
}
