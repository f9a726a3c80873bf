package unnamed

import android.content.Context
import android.graphics.Typeface
import android.widget.RadioButton
import android.widget.TextView

/** Checks radio buttons and sets text fonts from the app's assets. */
object RadioButtonHelper {
    fun setChecked(button: RadioButton?, checked: Boolean) {
        button?.isChecked = checked
    }

    /** The font at [fontPath] in the assets, bold or not; a font that isn't there leaves the text's own. */
    fun applyFont(context: Context, textView: TextView, bold: Boolean, fontPath: String) {
        val typeface = try {
            Typeface.createFromAsset(context.assets, fontPath)
        } catch (e: RuntimeException) {
            textView.typeface
        }
        textView.setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    fun applyStyle(context: Context, textView: TextView, bold: Boolean, fontPath: String) = applyFont(context, textView, bold, fontPath)

    fun applyTextStyle(context: Context, textView: TextView, bold: Boolean, fontPath: String) = applyFont(context, textView, bold, fontPath)
}

typealias FontHelper = RadioButtonHelper
