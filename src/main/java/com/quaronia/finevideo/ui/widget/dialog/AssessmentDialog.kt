/*
 * BaseDialog's onCreate inflates the layout and calls onViewCreated, which wires both buttons. The
 * buttons read the listener fields at click time, so a listener set any time before the tap is
 * used.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R

/** Asks the user to rate the app: the positive and the negative button each run their listener and close it. */
class AssessmentDialog(activity: Activity) : BaseDialog(activity) {
    /**
     * A null listener means the button only closes the dialog.
     */
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_assessment

    override fun onViewCreated(view: View) {
        view.findViewById<View>(R.id.btn_assessment_positive).setOnClickListener {
            // The listener runs before dismiss.
            positiveListener?.onClick(it)
            dismiss()
        }
        view.findViewById<View>(R.id.btn_assessment_negative).setOnClickListener {
            negativeListener?.onClick(it)
            dismiss()
        }
    }

    fun setPositiveClickListener(listener: View.OnClickListener) {
        positiveListener = listener
    }

    fun setNegativeClickListener(listener: View.OnClickListener) {
        negativeListener = listener
    }

    /**
     * The first show triggers BaseDialog's onCreate, which builds the view.
     */
    fun showDialog() = show()
}
