/*
 * Lets the user pick a local image, either from a folder-filtered grid or from a new camera
 * capture, and hands it back to the caller as a LocalFile in the activity result. The view model
 * drives the screen through three LiveData streams observed in initListener. The folder list fills
 * the popup and the grid, the loading flag toggles the progress overlay, and each published path
 * triggers a toast and tracking. Grid taps and camera captures pass through ImageCompressor and
 * compressListener into selectTemplate, while the preview dialog calls selectTemplate directly.
 * selectTemplate validates the file in a coroutine and finishes with RESULT_OK, whereas closing
 * the page cancels that job and returns RESULT_CANCELED.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.AdapterView
import android.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySelectMaterialBinding
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.ui.adapter.SelectMaterialAdapter
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewDialog
import com.quaronia.finevideo.vm.SelectMaterialVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import top.zibin.luban.OnCompressListener
import unnamed.AdError
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.CameraUtils
import unnamed.EffectTracker
import unnamed.FolderAdapter
import unnamed.ImageCompressor
import unnamed.InterstitialAdManager
import unnamed.PermissionRequester
import unnamed.ScreenUtils
import unnamed.SecureWindowConfig
import unnamed.StringDecoder
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * The activity is its own listener for folder popup item clicks, grid child clicks and view
 * clicks, so every click path is routed through the overrides below.
 */
class SelectMaterialActivity : BaseVBActivity<ActivitySelectMaterialBinding, SelectMaterialVM>(),
    AdapterView.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    /**
     * Recreated each time the view model emits a folder list, and onItemClick reads folders from
     * it, so it stays null until the first emission.
     */
    private var folderAdapter: FolderAdapter? = null
    /**
     * Kept so that onAdLoaded can call showAd on it and onDestroy can destroy it.
     */
    private var adLoader: AdLoader2? = null
    /**
     * Created on the first preview tap and then reused; its data and listener are replaced on
     * every tap.
     */
    private var previewDialog: TemplatePreviewDialog? = null
    /**
     * Built in initListener and then started or cancelled by setLoading; before that it is null,
     * and the safe calls do nothing.
     */
    private var loadingAnimator: ObjectAnimator? = null
    /**
     * Remembers the capture target across the camera round trip so onActivityResult can find the
     * photo; it is set only when CameraUtils returns a file.
     */
    private var cameraFile: File? = null
    /**
     * Only the latest pick may finish the activity, because selectTemplate cancels the previous
     * job before launching a new one.
     */
    private var loadJob: Job? = null

    /**
     * Only onSuccess acts; onStart and onError are empty, so a failed compression leaves the
     * screen as it is and shows no message.
     */
    private val compressListener = object : OnCompressListener {
        override fun onStart() {}
        override fun onSuccess(file: File) {
            // Only an existing regular file is passed on, wrapped with its size and last-modified
            // time.
            if (file.exists() && file.isFile) {
                selectTemplate(
                    LocalFile(file.absolutePath, file.length(), file.lastModified())
                )
            }
        }
        override fun onError(e: Throwable) {}
    }

    /**
     * Created on first access, which is in initListener; at that moment FLAG_SECURE is added to
     * the activity's own window when SecureWindowConfig asks for it.
     */
    private val folderPopup: ListPopupWindow by lazy {
        ListPopupWindow(this).apply {
            if (SecureWindowConfig.shouldAddWindowFlag()) {
                this@SelectMaterialActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
    private val mAdapter: SelectMaterialAdapter by lazy { SelectMaterialAdapter() }
    private val loadingRotateAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 2000
            repeatMode = Animation.RESTART
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    companion object {
        @JvmField
        val EXTRA_FLAG = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ID = StringDecoder.decode("", "")

        /**
         * Starts the picker for a result under the caller's requestCode and writes type, flag and
         * id as extras; flag defaults to true and id to null.
         */
        fun start(
            activity: Activity,
            type: Int,
            requestCode: Int,
            flag: Boolean = true,
            id: String? = null
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), type)
            intent.putExtra(StringDecoder.decode("", ""), flag)
            intent.putExtra(StringDecoder.decode("", ""), id)
            intent.setClass(activity, SelectMaterialActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Puts only the type extra and uses the fixed request code 1028, so initData reads its
         * defaults for the camera flag and the template id.
         */
        fun startWithType(
            activity: Activity,
            type: Int
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), type)
            intent.setClass(activity, SelectMaterialActivity::class.java)
            activity.startActivityForResult(intent, 1028)
        }
    }

    /**
     * Runs on every folder-list emission: it rebuilds the popup and resets the grid to the folder
     * the new FolderAdapter reports as selected.
     */
    private fun setupFolderPopup(list: java.util.ArrayList<LocalFolder>) {
        folderAdapter = FolderAdapter(this, list)
        folderPopup.isModal = true
        folderPopup.setContentWidth(ScreenUtils.screenWidth())
        // The popup height is the screen height less 217 dp and the status bar height.
        val popupHeight = ScreenUtils.screenHeight() -
            ScreenUtils.dpToPx(217f) -
            ScreenUtils.statusBarHeight()
        folderPopup.height = popupHeight
        folderPopup.anchorView = binding.clTop
        folderPopup.setAdapter(folderAdapter)
        folderPopup.animationStyle = R.style.PopupAnimation
        // A ColorDrawable created with no argument has colour 0, which is fully transparent, so
        // the popup draws no default background.
        folderPopup.setBackgroundDrawable(ColorDrawable())

        val um = java.util.ArrayList<LocalFile>()
        // A blank LocalFile always takes position 0 ahead of the real files; onItemClick builds
        // the list the same way, so position 0 never holds a folder file.
        um.add(LocalFile())

        // Both !! throw when the adapter has no selected folder or when that folder's file list is
        // null, so every emitted list must give FolderAdapter a selected folder.
        um.addAll(folderAdapter!!.selectedFolder?.localFiles!!)
        mAdapter.setNewData(um)
    }

    /**
     * Handles each path the view model publishes. It toasts the path on the UI thread and, only
     * for scene types 12 and 13, sends a select event when tracking info exists.
     */
    private fun onFileReady(path: String) {
        binding.root.post { ToastUtils.show(path, this) }

        if (viewModel.sceneType() == 12 || viewModel.sceneType() == 13) {
            EffectTracker.currentTrackInfo()?.let {
                EffectTracker.trackSelect(
                    StringDecoder.decode("", ""),
                    it,
                    path,
                    viewModel.sourceId()
                )
            }
        }
    }

    /**
     * Integer division drops the fraction, so 4950 shows 49% and the end value 9900 shows 99%; the
     * label never reaches 100%.
     */
    private fun onLoadingProgress(valueAnimator: ValueAnimator) {
        // progress runs from 0 to 9900, shown as a percentage
        val p = valueAnimator.animatedValue as Int / 100
        binding.tvLoadingProgress.text = "" + p + "%"
    }

    /**
     * Animates a pbLoading property, named by a decoded string, from 0 to 9900 over 5000 ms with
     * ease-in-out, and copies every step into the percentage label.
     */
    private fun createLoadingAnimator() {
        loadingAnimator = ObjectAnimator.ofInt(binding.pbLoading, StringDecoder.decode("", ""), 0, 9900)
        loadingAnimator?.apply {
            addUpdateListener { onLoadingProgress(it) }
            duration = 5000
            interpolator = AccelerateDecelerateInterpolator()
        }
    }


    /**
     * Validation runs in lifecycleScope, so it stops when the activity is destroyed. A valid file
     * ends the activity, and an invalid one only shows a toast.
     */
    private fun selectTemplate(file: LocalFile) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            val valid = viewModel.isFileValid(file)
            if (valid) {
                finishWithFile(file)
            } else {
                binding.root.post {
                    ToastUtils.show(StringDecoder.decode("", ""), this@SelectMaterialActivity)
                }
            }
        }
    }

    /**
     * Showing the overlay restarts the animator from 0, and hiding it cancels the animator, which
     * leaves the bar at the value it had reached.
     */
    private fun setLoading(flag: Boolean) {
        if (flag) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!flag) {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    /**
     * Builds a banner request aimed at flAdContainer, loads and starts it, then records a request
     * event. Failure and error callbacks only send tracking events and show the user nothing.
     */
    private fun initAd() {
        val builder = AdRequestConfig()
        builder.container = binding.flAdContainer
        adLoader = AdLoader2(this, AdRequest(StringDecoder.decode("", "")), builder, object : AdEventListener {
            override fun onAdLoaded() {
                // The container is cleared before the loaded ad is shown so that ads do not stack.
                binding.flAdContainer.removeAllViews()
                binding.flAdContainer.visibility = View.VISIBLE
                adLoader?.showAd(this@SelectMaterialActivity)
            }

            override fun onAdFailed(s: String?) {
                trackTemplate(
                    StringDecoder.decode("", ""),
                    s
                )
            }

            override fun onAdClosed() {
                binding.flAdContainer.removeAllViews()
                binding.flAdContainer.visibility = View.GONE
            }

            // Code and message are joined into one string by concatenation; with a null AdError
            // both parts come out as the text "null".
            override fun onAdError(lv: AdError?) {
                trackTemplate(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + lv?.code() + StringDecoder.decode("", "") + lv?.message()
                )
            }
        })

        adLoader?.load()
        adLoader?.start()
        trackTemplate(StringDecoder.decode("", ""))
    }

    /**
     * Template type and template are taken from the current tracking info, and both are null when
     * no info is set.
     */
    private fun trackTemplate(action: String, errorMessage: String? = null) {
        EffectTracker.trackTemplate(
            action,
            EffectTracker.currentTrackInfo()?.templateType,
            EffectTracker.currentTrackInfo()?.template,
            StringDecoder.decode("", ""),
            errorMessage
        )
    }

    /**
     * Launch options are stored in the view model before loadFiles runs. If an extra is missing,
     * type falls back to 0, the camera flag to true and the id to null.
     */
    override fun initData() {
        viewModel.setTemplateType(intent.getIntExtra(StringDecoder.decode("", ""), 0))
        viewModel.setShowCamera(intent.getBooleanExtra(EXTRA_FLAG, true))
        viewModel.setTemplateId(intent.getStringExtra(EXTRA_ID))
        binding.rvList.adapter = mAdapter
        viewModel.loadFiles()
        initAd()
        InterstitialAdManager.showAd(
            this,
            StringDecoder.decode("", ""),
            2,
            StringDecoder.decode("", "")
        )
    }

    /**
     * The animator must be created here before any loading state arrives, because setLoading only
     * starts an existing one. The observers are tied to this activity's lifecycle.
     */
    override fun initListener() {
        createLoadingAnimator()
        binding.ivClose.setOnClickListener(this)
        binding.tvSelectedFolder.setOnClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        folderPopup.setOnItemClickListener(this)
        folderPopup.setOnDismissListener {
            onFolderPopupDismissed()
        }

        viewModel.folderList().observe(this) { setupFolderPopup(it) }
        viewModel.loadingState().observe(this) { setLoading(it) }
        viewModel.pickedPath().observe(this) { onFileReady(it) }
    }

    /**
     * Puts the down arrow back on the folder label whenever the popup closes, whether by an item
     * pick, an outside tap or a second tap on the label.
     */
    private fun onFolderPopupDismissed() {
        ViewUtils.setDrawableRight(
            this@SelectMaterialActivity,
            R.mipmap.ic_add_template_close_down,
            binding.tvSelectedFolder
        )
    }

    /**
     * Handles only request code 1001, which the camera launch uses. When the remembered file
     * exists it is compressed, and the result then reaches selectTemplate through
     * compressListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            cameraFile?.let { file ->
                if (file.exists()) {
                    ImageCompressor.compress(this, file.absolutePath, compressListener)
                }
            }
        }
    }


    /**
     * Every exit, including the early return, reports the click to SensorsDataAutoTrackHelper
     * exactly once.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            com.quaronia.base.R.id.iv_close -> closePage()
            R.id.tv_selected_folder -> {
                // Ignores taps on the folder label while the view model is busy or the activity is
                // finishing or destroyed.
                if (viewModel.isBusy() || this.isDestroyed || this.isFinishing) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Acts as a toggle: showing the popup flips the arrow up, and
                // onFolderPopupDismissed flips it back down.
                if (!folderPopup.isShowing) {
                    folderPopup.show()
                    ViewUtils.setDrawableRight(this, R.mipmap.ic_add_template_close_up, binding.tvSelectedFolder)
                } else {
                    folderPopup.dismiss()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDestroy() {
        super.onDestroy()
        adLoader?.destroy()
        InterstitialAdManager.release()
    }

    /**
     * The item is cast to LocalFile before the adapter type is checked. Each branch returns early
     * while the view model is busy.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        adapter?.let {
            val localFile = adapter.getItem(position) as LocalFile
            if (adapter is SelectMaterialAdapter) {
                when (view.id) {
                    R.id.iv_preview -> {
                        if (viewModel.isBusy()) {
                            return
                        }
                        // One dialog is reused, and its position, data, listener and file are set
                        // again on every tap, so it always shows the tapped item.
                        if (previewDialog == null) {
                            previewDialog = TemplatePreviewDialog(this@SelectMaterialActivity)
                        }
                        previewDialog?.setPosition(position)
                        previewDialog?.setPreviewData(adapter.previewItem(localFile))
                        previewDialog?.setOnSelectListener(object : TemplatePreviewDialog.OnSelectListener {
                            override fun onSelect(
                                position: Int,
                                needDraw: Boolean,
                                localFile: LocalFile?
                            ) {
                                // A pick made from the preview skips compression and goes straight
                                // to validation.
                                localFile?.let { selectTemplate(it) }
                            }
                        })
                        previewDialog?.setLocalFile(localFile)
                        previewDialog?.showDialog()
                    }

                    R.id.fl_camera -> {
                        if (viewModel.isBusy()) return

                        // Requests two permissions. On grant, a capture file is created and stored
                        // in cameraFile before the camera opens with request code 1001. On denial
                        // nothing happens.
                        PermissionRequester.request(
                            this,
                            listOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""),
                            {
                                val captureFile = CameraUtils.getCaptureFile()
                                if (captureFile != null) {
                                    cameraFile = captureFile
                                    CameraUtils.openCamera(this, captureFile, 1001)
                                }
                            },
                            {},
                            true
                        )
                    }

                    else -> {
                        // Any other child view selects the file. It is compressed first and
                        // reaches selectTemplate through compressListener, and entries with no
                        // path are ignored.
                        val pathName = localFile.path

                        if (viewModel.isBusy() || pathName == null) {
                            return
                        }

                        ImageCompressor.compress(this, pathName, compressListener)
                        // Tracking is sent immediately rather than after compression, and scene
                        // types 12 and 13 get one extra event.
                        EffectTracker.currentTrackInfo()?.let {
                            EffectTracker.trackEvent(
                                StringDecoder.decode("", ""),
                                it,
                                viewModel.sourceId()
                            )
                        }

                        if (viewModel.sceneType() == 12 || viewModel.sceneType() == 13) {
                            EffectTracker.currentTrackInfo()?.let {
                                EffectTracker.trackEvent(
                                    StringDecoder.decode("", ""),
                                    it,
                                    viewModel.sourceId()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the grid to the tapped folder, keeps the blank entry at position 0, updates the
     * label and closes the popup.
     */
    @SensorsDataInstrumented
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val folder = folderAdapter?.getItem(position)
        if (folder == null) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            return
        }
        binding.tvSelectedFolder.text = folder.name
        val localFiles = java.util.ArrayList<LocalFile>()
        localFiles.add(LocalFile())
        localFiles.addAll(folder.localFiles)
        mAdapter.setNewData(localFiles)
        folderPopup.dismiss()
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

    /**
     * Cancels any validation still in flight so it cannot call finishWithFile after
     * RESULT_CANCELED is set. Tracking is sent after the base class closes the page.
     */
    override fun closePage() {
        cancelTemplateLoad()
        setResult(RESULT_CANCELED)
        super.closePage()
        EffectTracker.currentTrackInfo()?.let {
            EffectTracker.trackEvent(
                StringDecoder.decode("", ""),
                it,
                viewModel.sourceId()
            )
        }
    }


    private fun cancelTemplateLoad() {
        loadJob?.cancel()
        loadJob = null
        viewModel.reset()
    }

    /**
     * Returns the picked file under a decoded extra key with RESULT_OK and finishes; putExtra
     * accepts it only as a Parcelable or Serializable.
     */
    private fun finishWithFile(local: LocalFile) {
        val intent = Intent().apply {
            putExtra(StringDecoder.decode("", ""), local)
        }
        setResult(RESULT_OK, intent)
        finish()
    }


}
