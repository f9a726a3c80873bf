package com.quaronia.finevideo.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom-sheet dialogs: inflates [layoutResId] (also reached as [y]), sets up the view in
 * [initView] ([G]), sizes the sheet to [getDialogHeight] ([F]) and tells [onDismissEvent] when it closes.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    abstract val layoutResId: Int

    var rootView: View? = null
        private set

    var onDismissEvent: OnDismissListener? = null

    interface OnDismissListener {
        fun dismiss()
    }

    open fun y(): Int = layoutResId
    fun E(): View? = rootView
    open fun getHeaderView(): Any? = C()
    open fun C(): String? = null
    open fun getFooterView(): Any? = D()
    open fun D(): String? = null
    open fun getDialogHeight(): Int = F()
    open fun F(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun initView() = G()
    open fun G() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(y(), container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        (rootView?.parent as? View)?.layoutParams?.height = getDialogHeight()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissEvent?.dismiss()
        super.onDismiss(dialog)
    }
}
