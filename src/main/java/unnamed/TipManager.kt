package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils

/** Floating tip windows over the current screen, one per key. */
object TipManager {
    private val tips = HashMap<String, View>()

    val instance get() = this

    /** Shows [view] in a window of its screen, in place of the tip under the same key. */
    fun show(tipManagerKey: String, view: View, params: WindowManager.LayoutParams) {
        dismiss(tipManagerKey)
        windowManager(view).addView(view, params)
        tips[tipManagerKey] = view
    }

    fun showTip(tipManagerKey: String, view: View, params: WindowManager.LayoutParams) = show(tipManagerKey, view, params)

    fun addTip(tipManagerKey: String, view: View, params: WindowManager.LayoutParams) = show(tipManagerKey, view, params)

    fun add(tipManagerKey: String, view: View, params: WindowManager.LayoutParams) = show(tipManagerKey, view, params)

    /** Shows [text] at the screen's edge under the key; it stays until removed. */
    fun showSideTip(text: String, tipManagerKey: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        show(tipManagerKey, TipViewFactory.createView(LayoutInflater.from(activity), text), TipViewFactory.createSideParams(activity))
    }

    fun showText(text: String, tipManagerKey: String) = showSideTip(text, tipManagerKey)

    fun add(text: String, tipManagerKey: String) = showSideTip(text, tipManagerKey)

    fun dismiss(tipManagerKey: String) {
        val view = tips.remove(tipManagerKey) ?: return
        if (view.isAttachedToWindow) windowManager(view).removeViewImmediate(view)
    }

    fun remove(tipManagerKey: String) = dismiss(tipManagerKey)

    fun removeTip(tipManagerKey: String) = dismiss(tipManagerKey)

    private fun windowManager(view: View) = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}

/** A tip of NiceAdHelper: shown under [key] for [duration] ms, or until removed when not positive. */
data class TipParams(val isEnabled: Boolean, val key: String, val text: String, val duration: Long)
