/*
 * Loads a template's detail by the id and type taken from the intent, shows its cover in the
 * ImageEditView and only then makes the view editable. A tap goes through the edit session's
 * permission check and reports a start at 0 % to the ImageEditListener. startEdit and resetEdit
 * are reached through the companion. startEdit downloads the template's videoUrl into the cache
 * directory and reports progress, finish or pause to that same listener. downloadTask is shared by
 * startEdit, resetEdit and onDestroy, and each of them acts only on the task held there.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ActivityImageEditBinding
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.ui.widget.ImageEditView
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.EditSessionManager
import unnamed.GlideImageLoader
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * The editor of an image-and-text template: shows the template; a tap (once the camera and album may
 * be used) makes it, downloading its material with each step told to the edit session's listener,
 * and shows the material when done.
 */
class ImageEditActivity : AppCompatActivity() {
    var editCount = 0
    /**
     * Null until the detail request succeeds; startEdit returns without downloading while it is
     * null.
     */
    private var templateDetail: VideoDetailResponse? = null
    /**
     * Taken from the intent (0 when absent), sent with the detail request and read back through
     * getTemplateType.
     */
    private var templateType = 0
    /**
     * Replaced on each startEdit; resetEdit and onDestroy cancel only the task held here.
     */
    private var downloadTask: DownloadTask? = null
    private lateinit var editView: ImageEditView
    private lateinit var editListener: ImageEditListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityImageEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        editView = binding.ivEdit
        // The listener gets a fresh Ref.IntRef, which starts at 0.
        editListener = ImageEditListener(editView, this, Ref.IntRef())
        // Turned on in onSuccess once the detail and cover have arrived.
        editView.setEditable(false)
        editView.setOnClickListener { view ->
            EditSessionManager.getInstance().checkPermission(this, view) {
                // Runs only when checkPermission calls back; the listener is told of the start
                // first, then of 0 % progress.
                editListener.onEditStart()
                editListener.onEditProgress(0)
            }
        }
        // A missing id becomes an empty string and is still sent in the request.
        val id = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        templateType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        RetrofitHelper.request(ApiUrls.templateDetailPath, VideoDetailRequest(id, templateType),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(t: HttpResult<VideoDetailResponse>) {
                    // The reply can arrive after the activity is gone, and its views are then left
                    // untouched.
                    if (this@ImageEditActivity.isDestroyed) return
                    templateDetail = t.data
                    GlideImageLoader.loadWithPlaceholder(this@ImageEditActivity, t.data?.coverUrl, editView, R.color.color_d9d9)
                    // Editing is enabled only on success; on failure the toast shows and the view
                    // stays not editable.
                    editView.setEditable(true)
                }
            }) { ToastUtils2.show(R.string.toast_get_template_detail_faild, this) }
    }

    private fun startEdit() {
        // With no loaded detail or a null videoUrl, nothing is downloaded.
        val url = templateDetail?.videoUrl ?: return
        // The file is named after the URL's last path segment, so ".../a/b.mp4" becomes "b.mp4" in
        // the cache directory; two URLs ending alike share one file.
        val file = File(FileUtils.getCacheDir(), url.substringAfterLast('/'))
        // With setPassIfAlreadyCompleted(false), the download runs again even when the file is
        // already complete.
        downloadTask = DownloadTask.Builder(url, file).setPassIfAlreadyCompleted(false).build()
        downloadTask?.enqueue(object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Percent from bytes: 300 of 1200 gives 300*100/1200 = 25, computed in Long before
                // toInt; an unknown length (0 or less) reports nothing.
                if (totalLength > 0) editListener.onEditProgress((currentOffset * 100 / totalLength).toInt())
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                // Only a completed download shows the file and reports finish; a cancel (from
                // resetEdit or onDestroy) reports nothing, and any other end reports a pause.
                if (cause == EndCause.COMPLETED) {
                    GlideImageLoader.loadWithPlaceholder(this@ImageEditActivity, file.absolutePath, editView, R.color.color_d9d9)
                    editListener.onEditFinish()
                } else if (cause != EndCause.CANCELED) {
                    editListener.onEditPause()
                }
            }
        })
    }

    private fun resetEdit(view: View) {
        // The cancelled task ends with CANCELED, so the download listener in startEdit reports
        // nothing for it.
        downloadTask?.cancel()
        (view as? ImageEditView)?.restoreEdit()
    }

    override fun onDestroy() {
        // The download is stopped before the listener is told the edit is cancelled.
        downloadTask?.cancel()
        editListener.onEditCancel()
        super.onDestroy()
    }

    companion object {
        /**
         * These companion functions let outside code reach a given activity's private state and
         * steps.
         */
        fun getTemplateDetail(activity: ImageEditActivity): VideoDetailResponse? = activity.templateDetail

        fun getTemplateType(activity: ImageEditActivity): Int = activity.templateType

        fun resetEdit(activity: ImageEditActivity, view: View) = activity.resetEdit(view)

        fun startEdit(activity: ImageEditActivity) = activity.startEdit()
    }
}
