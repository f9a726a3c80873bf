package com.quaronia.finevideo.utils

import android.content.Context
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    interface OnInputListener {
        /** Returns true when [content] is accepted and the dialog may close. */
        fun onConfirm(content: String?): Boolean

        fun onDismiss()
    }

    /** A dialog with one text field holding [text]; it stays open until the listener accepts the input. */
    fun showInput(context: Context, text: String?, listener: OnInputListener) {
        val editText = EditText(context).apply {
            setText(text)
            setSelection(length())
        }
        val dialog = AlertDialog.Builder(context)
            .setView(editText)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { listener.onDismiss() }
            .show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            if (listener.onConfirm(editText.text.toString())) dialog.dismiss()
        }
    }
}
