/*
 * Hides, shows and checks the soft keyboard through the system input method service; the utilcode
 * library answers whether it is visible.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.KeyboardUtils

object KeyboardHelper {
    fun hideKeyboard(context: Context, view: View?) {
        // A null view has no window token to hide from, so the call does nothing.
        if (view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun isKeyboardShown(activity: Activity): Boolean = KeyboardUtils.isSoftInputVisible(activity)
}
