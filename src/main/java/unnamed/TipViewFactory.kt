package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

/** Builds the ad tip views and the window parameters TipManager shows them with. */
object TipViewFactory {
    val instance get() = this

    /** A tip in the middle of the screen that lets touches through. */
    fun createLayoutParams(context: Context): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        format = PixelFormat.TRANSLUCENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        x = 0
        y = 0
        gravity = Gravity.CENTER
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        type = WindowManager.LayoutParams.TYPE_APPLICATION
    }

    fun createParams(context: Context): WindowManager.LayoutParams = createLayoutParams(context)

    fun createClickTParams(context: Context): WindowManager.LayoutParams = createLayoutParams(context)

    /** A tip at the left edge, below the status bar. */
    internal fun createSideParams(context: Context): WindowManager.LayoutParams = createLayoutParams(context).apply {
        x = DensityUtils.dp2px(16, context)
        y = DensityUtils.dp2px(80, context)
        gravity = Gravity.START or Gravity.TOP
    }

    /** The tip: its text, white on a dark rounded plate. */
    fun createView(inflater: LayoutInflater, text: String = ""): View {
        val context = inflater.context
        val padH = DensityUtils.dp2px(12, context)
        val padV = DensityUtils.dp2px(6, context)
        return TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                setColor(0xB3000000.toInt())
                cornerRadius = DensityUtils.dp2px(14, context).toFloat()
            }
        }
    }

    fun createClickT(inflater: LayoutInflater): View = createView(inflater)

    fun inflateTipView(inflater: LayoutInflater, text: String): View = createView(inflater, text)
}
