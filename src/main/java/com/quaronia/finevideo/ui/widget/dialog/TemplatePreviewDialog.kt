/*
 * The setters only store values, which are read later. The image is loaded in onStart on every
 * showing. The confirm click reads position and localFile at tap time. setPreviewData must be
 * called before showDialog for the image to appear.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile

/** Shows a picked picture large; "use" hands it to the listener. */
class TemplatePreviewDialog(activity: Activity) : BaseDialog(activity) {
    interface OnSelectListener {
        fun onSelect(position: Int, needDraw: Boolean, localFile: LocalFile?)
    }

    private var position = 0
    /**
     * The model handed to Glide.
     */
    private var previewData: String? = null
    private var localFile: LocalFile? = null
    private var listener: OnSelectListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_template_preview

    /**
     * The window fills the whole screen.
     */
    override fun configureWindow() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View) {
        setOnCloseClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            dismiss()
            // Always passes false for needDraw.
            listener?.onSelect(position, false, localFile)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every showing, so a new previewData is loaded the next time the dialog is shown.
        // The !! throws if the layout has no iv_image.
        Glide.with(context).load(previewData).into(findViewById<ImageView>(R.id.iv_image)!!)
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setPreviewData(data: String) {
        previewData = data
    }

    fun setLocalFile(file: LocalFile) {
        localFile = file
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    /**
     * The first show runs BaseDialog's onCreate, then onStart loads the image.
     */
    fun showDialog() = show()
}
