package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.quaronia.base.R

/**
 * Base of the activity dialogs: shows [getLayoutId], lets the subclass place the window
 * ([configureWindow], [windowOffsetY]) and set the view up ([onViewCreated]); the close view closes it.
 */
abstract class BaseDialog(activity: Activity) : Dialog(activity) {

    init {
        setOwnerActivity(activity)
    }

    abstract fun getLayoutId(): Int

    open fun onViewCreated(view: View) {}

    open fun configureWindow() {}

    open fun windowOffsetY(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(getLayoutId(), null)
        setContentView(view)
        configureWindow()
        onViewCreated(view)
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        findViewById<View>(R.id.iv_close)?.setOnClickListener { listener() }
    }

    fun closeDialog() {
        dismiss()
    }
}
