package unnamed

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver

/** Is told the soft keyboard's height whenever it changes. */
interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}

/**
 * Watches the soft keyboard of [activity]'s window: while started with a listener, each change of
 * the keyboard's height (0 when hidden) is reported to it.
 */
class KeyboardHeightWatcher(private var activity: Activity?) {
    private var listener: KeyboardHeightListener? = null
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    /** Reports to [listener] from now on; null stops the reports. */
    fun start(listener: KeyboardHeightListener?) {
        this.listener = listener
        val decor = activity?.window?.decorView ?: return
        decor.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        decor.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun pause() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    fun release() {
        pause()
        listener = null
        activity = null
    }

    private fun measure() {
        val decor = activity?.window?.decorView ?: return
        val visible = Rect()
        decor.getWindowVisibleDisplayFrame(visible)
        val navBar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) decor.rootWindowInsets?.stableInsetBottom ?: 0 else 0
        val height = maxOf(0, decor.rootView.height - visible.bottom - navBar)
        if (height == keyboardHeight) return
        keyboardHeight = height
        val orientation = activity?.resources?.configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        listener?.onKeyboardHeightChanged(height, orientation)
    }
}
