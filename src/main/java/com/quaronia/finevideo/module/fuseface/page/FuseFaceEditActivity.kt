/*
 * Lets the user fuse picked photos into a template. The template model comes in the intent, and
 * the picker opens at once. A picked photo's path is sent, with the template's three JSON URLs, to
 * requestConvert. The view model publishes the tried history, the selected index, the current
 * result as Base64 image data, the loading state and messages. Save calls makeWork; when
 * intentLiveData fires, its intent is pointed at the result page and started, and this page
 * finishes.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceEditBinding
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceEditVM
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * The fuse-face editor: each photo picked is fused into the template in the cloud; the tried photos stay in a
 * strip to go back to (a long press removes one), and saving keeps the shown result and opens the result page.
 */
class FuseFaceEditActivity : BaseVBActivity<ActivityFuseFaceEditBinding, FuseFaceEditVM>() {

    companion object {
        /**
         * The template travels as a Serializable extra, which initData reads back with the same
         * key.
         */
        fun launch(context: Context, videoDetailModel: VideoDetailModel) {
            val intent = Intent(context, FuseFaceEditActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), videoDetailModel)
            context.startActivity(intent)
        }
    }

    private class HistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_selected_local_face) {
        /**
         * A value of -1 marks no row; it is set from indexLive and followed by a full redraw.
         */
        var selectedPosition = -1

        override fun convert(helper: BaseViewHolder, item: String) {
            GlideImageLoader.loadDefault(helper.itemView.context, item, helper.getView(R.id.iv_local_face))
            helper.setVisible(R.id.iv_selected_mask, helper.adapterPosition == selectedPosition)
        }
    }

    private val historyAdapter = HistoryAdapter()

    override fun initData() {
        vm.videoDetail = intent.getSerializableExtra(StringDecoder.decode("", "")) as? VideoDetailModel
        // Without a template, the page shows a toast and does not open the picker.
        if (vm.videoDetail == null) {
            ToastUtils2.showRes(R.string.toast_template_error, this)
            return
        }
        // The picker opens right away, so the first photo is picked on entry.
        selectPicture()
    }

    override fun initListener() {
        vb.ivBack.setOnClickListener { finish() }
        vb.tvSelectPic.setOnClickListener { selectPicture() }
        vb.tvSave.setOnClickListener { vm.makeWork() }
        vb.rvHistory.adapter = historyAdapter
        historyAdapter.setOnItemClickListener { _, _, position -> vm.selectHistory(position) }
        historyAdapter.setOnItemLongClickListener { _, _, position ->
            vm.removeHistoryAt(position)
            // Returning true consumes the long press, so it is not also handled as a click.
            true
        }
        // The adapter gets its own copy of the list, so later changes to the view model's list do
        // not reach the adapter until the next emission.
        vm.historyLive.observe(this) { historyAdapter.setNewData(ArrayList(it)) }
        vm.indexLive.observe(this) {
            historyAdapter.selectedPosition = it
            historyAdapter.notifyDataSetChanged()
        }
        vm.currentPathLive.observe(this) { image ->
            val bytes = if (image.isNullOrEmpty()) null else Base64.decode(image, Base64.NO_WRAP)
            vb.ivResult.setImageBitmap(bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        }
        vm.loadingLive.observe(this) { if (it) showLoading() else hideLoading() }
        vm.resultLive.observe(this) { ToastUtils2.show(it, this) }
        vm.intentLiveData.observe(this) { result ->
            result.setClass(this, FuseFaceResultActivity::class.java)
            startActivity(result)
            finish()
        }
    }

    private fun selectPicture() {
        // Opens the picker with 10 and request code 1028, which onActivityResult checks for.
        if (vm.videoDetail != null) SelectMaterialActivity.start(this, 10, 1028)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = (data?.getSerializableExtra(StringDecoder.decode("", "")) as? LocalFile)?.path
        val model = vm.videoDetail
        // Any other request code, a cancel, a missing path or a missing template ends here; null
        // JSON URLs become empty strings below.
        if (requestCode != 1028 || resultCode != RESULT_OK || path.isNullOrEmpty() || model == null) return
        vm.requestConvert(path, model.uiJsonUrl.orEmpty(), model.configJsonUrl.orEmpty(), model.extraJsonUrl.orEmpty())
    }
}
