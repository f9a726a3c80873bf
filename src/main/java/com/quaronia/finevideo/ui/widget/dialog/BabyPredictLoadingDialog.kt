package com.quaronia.finevideo.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** Shown while a baby prediction is being made; it can't be dismissed by the user. */
class BabyPredictLoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
