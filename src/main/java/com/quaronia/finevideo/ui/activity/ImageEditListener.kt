/*
 * Turns edit-session callbacks from EditSessionManager into actions on an image edit view and
 * analytics reports. Retry, finish, progress, pause and start act on the view only when it is an
 * ImageEditView. In that case each one bumps activity.editCount, drives the view, and then reports
 * an edit event built from the activity's template detail and an intent extra. Reset, finish and
 * pause also report a separate action, and cancel only clears the session manager singleton.
 */
package com.quaronia.finevideo.ui.activity

import android.view.View
import com.quaronia.finevideo.ui.widget.ImageEditView
import kotlin.jvm.internal.Ref
import unnamed.EditAnalytics
import unnamed.EditSessionManager
import unnamed.StringDecoder

/**
 * ref carries the last progress value across onEditProgress calls, and because it is an IntRef it
 * can be shared with the code that created this listener.
 */
class ImageEditListener(
    private val view: View,
    private val activity: ImageEditActivity,
    private val ref: Ref.IntRef,
) : EditSessionManager.EditSessionListener {

    override fun onEditRetry() {
        // Any other view type is skipped entirely, with no count, no view call and no edit report.
        if (view is ImageEditView) {
            activity.editCount = activity.editCount + 1
            view.restoreEdit()
            val string = activity.intent.getStringExtra(StringDecoder.decode("", ""))
            val reportEdit = EditAnalytics
            val templateDetail = ImageEditActivity.getTemplateDetail(activity)
            val id = templateDetail?.id
            val templateDetail2 = ImageEditActivity.getTemplateDetail(activity)
            // Type code 4 is the same in every callback here. Id and name become null and lock
            // type falls back to 0 when getTemplateDetail returns null, and the extra is null if
            // the intent lacks it.
            reportEdit.reportEdit(id, 4, templateDetail2?.name, string, ImageEditActivity.getTemplateType(activity), StringDecoder.decode("", ""), ImageEditActivity.getTemplateDetail(activity)?.templateLockType ?: 0)
        }
    }

    override fun onEditReset() {
        // Reset is handed to the activity whatever the view type, and it does not change editCount
        // here.
        ImageEditActivity.resetEdit(activity, view)
        val action = StringDecoder.decode("", "")
        EditAnalytics.reportAction(StringDecoder.decode("", ""), action, "")
    }

    override fun onEditFinish() {
        if (view is ImageEditView) {
            activity.editCount = activity.editCount + 1
            view.finishEdit()
            val string = activity.intent.getStringExtra(StringDecoder.decode("", ""))
            val reportEdit = EditAnalytics
            val templateDetail = ImageEditActivity.getTemplateDetail(activity)
            val id = templateDetail?.id
            val templateDetail2 = ImageEditActivity.getTemplateDetail(activity)
            reportEdit.reportEdit(id, 4, templateDetail2?.name, string, ImageEditActivity.getTemplateType(activity), StringDecoder.decode("", ""), ImageEditActivity.getTemplateDetail(activity)?.templateLockType ?: 0)
        }
        // This action is reported even when the view is not an ImageEditView.
        EditAnalytics.reportAction(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
    }

    override fun onEditProgress(progress: Int) {
        // Progress 0 marks a fresh pass, so it is counted and startEdit runs before the view
        // update, even when the view is not an ImageEditView.
        if (progress == 0) {
            activity.editCount = activity.editCount + 1
            ImageEditActivity.startEdit(activity)
        }
        if (view is ImageEditView) {
            // The view gets a change, not an absolute value. With ref at 30 and progress 45, the
            // delta is 15 and ref becomes 45. A drop back to 0 then gives -45, because ref is
            // never reset.
            val delta = progress - ref.element
            ref.element = progress
            view.updateProgress(delta, true)
            val string = activity.intent.getStringExtra(StringDecoder.decode("", ""))
            val reportEdit = EditAnalytics
            val templateDetail = ImageEditActivity.getTemplateDetail(activity)
            val id = templateDetail?.id
            val templateDetail2 = ImageEditActivity.getTemplateDetail(activity)
            reportEdit.reportEdit(id, 4, templateDetail2?.name, string, ImageEditActivity.getTemplateType(activity), StringDecoder.decode("", ""), ImageEditActivity.getTemplateDetail(activity)?.templateLockType ?: 0)
        }
    }

    override fun onEditPause() {
        if (view is ImageEditView) {
            activity.editCount = activity.editCount + 1
            view.pauseEdit()
            val string = activity.intent.getStringExtra(StringDecoder.decode("", ""))
            val reportEdit = EditAnalytics
            val templateDetail = ImageEditActivity.getTemplateDetail(activity)
            val id = templateDetail?.id
            val templateDetail2 = ImageEditActivity.getTemplateDetail(activity)
            reportEdit.reportEdit(id, 4, templateDetail2?.name, string, ImageEditActivity.getTemplateType(activity), StringDecoder.decode("", ""), ImageEditActivity.getTemplateDetail(activity)?.templateLockType ?: 0)
        }
        val action = StringDecoder.decode("", "")
        EditAnalytics.reportAction(StringDecoder.decode("", ""), action, "")
    }

    override fun onEditCancel() {
        // Cancel leaves the view, editCount and analytics untouched and only clears the session
        // singleton.
        EditSessionManager.getInstance().clear()
    }

    override fun onEditStart() {
        if (view is ImageEditView) {
            activity.editCount = activity.editCount + 1
            // Starting turns editing off on the view.
            view.setEditable(false)
            val string = activity.intent.getStringExtra(StringDecoder.decode("", ""))
            val reportEdit = EditAnalytics
            val templateDetail = ImageEditActivity.getTemplateDetail(activity)
            val id = templateDetail?.id
            val templateDetail2 = ImageEditActivity.getTemplateDetail(activity)
            reportEdit.reportEdit(id, 4, templateDetail2?.name, string, ImageEditActivity.getTemplateType(activity), StringDecoder.decode("", ""), ImageEditActivity.getTemplateDetail(activity)?.templateLockType ?: 0)
        }
    }
}
