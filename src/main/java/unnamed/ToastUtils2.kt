/*
 * Shows short toasts, either from text or from a string resource. Every other entry point forwards
 * to one of the two show methods. Text goes straight to Toast.makeText. A resource id is first
 * turned into text with the given context. The typealiases give the object two more names.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.quaronia.finevideo.AppContext

/** Short toasts, under every name the app calls them by. */
object ToastUtils2 {
    fun show(text: CharSequence?, context: Context? = null) {
        // Without a context, the context that AppContext.getContext() returns is used, so a toast
        // can be shown with no screen at hand.
        Toast.makeText(context ?: AppContext.getContext(), text, Toast.LENGTH_SHORT).show()
    }

    fun show(@StringRes resId: Int, context: Context) = show(context.getString(resId), context)

    fun showToast(text: CharSequence?, context: Context?) = show(text, context)

    fun showToast(@StringRes resId: Int, context: Context) = show(resId, context)

    fun showResource(@StringRes resId: Int, context: Context) = show(resId, context)

    fun showResToast(@StringRes resId: Int, context: Context) = show(resId, context)

    fun showRes(@StringRes resId: Int, context: Context) = show(resId, context)

    fun showText(text: CharSequence?, context: Context?) = show(text, context)

    fun showMessage(text: CharSequence?, context: Context?) = show(text, context)

    fun showTextToast(text: CharSequence?, context: Context?) = show(text, context)

    fun shareFile(text: CharSequence?, context: Context?) = show(text, context)

    fun showShareToast(text: CharSequence?, context: Context?) = show(text, context)
}

typealias ToastHelper = ToastUtils2
typealias AppToast = ToastUtils2
