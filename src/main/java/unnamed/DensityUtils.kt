/*
 * Every Context overload goes through dp2px(Number, Context), which uses that context's density;
 * the Float overloads go through SizeUtils, and the screen and status bar sizes come straight from
 * utilcode.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/** dp to px and screen sizes, under every name the app calls them by. */
object DensityUtils {
    /**
     * Adds 0.5 and then truncates: 10dp at density 2.75 is 27.5 + 0.5 = 28px; a negative value
     * truncates toward zero, so -10dp gives -27px.
     */
    fun dp2px(dp: Number, context: Context): Int = (dp.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dpToPx(dp: Int, context: Context): Int = dp2px(dp, context)

    fun toPx(dp: Int, context: Context): Int = dp2px(dp, context)

    fun dp2Px(dp: Int, context: Context): Int = dp2px(dp, context)

    fun dip2px(dp: Int, context: Context): Int = dp2px(dp, context)

    fun dp(dp: Int, context: Context): Int = dp2px(dp, context)

    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    fun dpToPx(dp: Float): Int = dp2px(dp)

    fun dip2px(dp: Float): Int = dp2px(dp)

    fun getScreenWidth(): Int = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()

    fun getScreenHeight(): Int = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()

    fun screenWidth(): Int = getScreenWidth()

    fun screenHeight(): Int = getScreenHeight()

    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()

    fun statusBarHeight(): Int = getStatusBarHeight()
}

typealias DimensionUtils = DensityUtils
typealias ScreenUtils2 = DensityUtils
typealias ScreenUtils = DensityUtils
typealias DpUtils = DensityUtils
typealias DisplayHelper = DensityUtils

/**
 * Int extension form of the Context overload of dp2px.
 */
fun Int.dpToDx(context: Context): Int = DensityUtils.dp2px(this, context)
