/*
 * The framework calls these in order: onCreateView inflates layoutId() into rootView without
 * attaching it, onViewCreated calls initView, onStart sets the height of the sheet container
 * holding rootView, and onDismiss tells the listener.
 */
package com.quaronia.finevideo.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom-sheet dialogs: inflates [layoutId] (by default [layoutResId]), sets up the view in
 * [initView], sizes the sheet to [getDialogHeight] and tells [onDismissEvent] when it closes.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    abstract val layoutResId: Int

    var rootView: View? = null
        private set

    /**
     * Set by the caller; while it is null, nobody is told of the dismissal.
     */
    var onDismissEvent: OnDismissListener? = null

    interface OnDismissListener {
        fun dismiss()
    }

    open fun layoutId(): Int = layoutResId
    open fun getHeaderView(): Any? = null
    open fun getFooterView(): Any? = null
    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun initView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutId(), container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        // After super.onStart the dialog has placed rootView inside its sheet container, so that
        // parent is what gets resized; with no rootView or no parent View, nothing changes.
        super.onStart()
        (rootView?.parent as? View)?.layoutParams?.height = getDialogHeight()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the base class's own dismissal handling.
        onDismissEvent?.dismiss()
        super.onDismiss(dialog)
    }
}
