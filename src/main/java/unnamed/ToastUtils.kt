/*
 * Forwards toasts to ToastUtils2 and opens a URL through a view intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

object ToastUtils {
    fun show(text: CharSequence?, context: Context?) = ToastUtils2.show(text, context)

    /** Opens the page at url. */
    fun openPage(url: String, context: Context?) {
        // A null context opens nothing.
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
