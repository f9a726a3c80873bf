/*
 * Shows text as a toast on the given context through ToastUtils2; both methods do the same.
 */
package com.quaronia.finevideo.ui.widget

import android.content.Context
import unnamed.ToastUtils2

/** The baby-prediction pages' short messages. */
class BabyPredictToast(private val context: Context) {
    fun show(text: String) = ToastUtils2.show(text, context)

    fun showToast(text: String) = show(text)
}
