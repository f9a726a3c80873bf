/*
 * Groups helpers for bar sizes, window insets, clipboard, visibility, list scrolling, rating
 * dialogs and system intents, plus routines that draw views or image views into BitmapPool bitmaps
 * and save them. Most helpers keep no state; the exception is the pair of header animators shared
 * by slideViewOnScroll and cancelAnimators. Routines that save a file give their bitmaps back to
 * the pool, while those returning a Bitmap hand it to the caller. saveViewToFileAsync draws on the
 * calling thread, compresses on the io scheduler and cleans up and calls back on the main thread.
 * The rating-dialog helpers combine LitePal counts, CacheConfig values and the market, login and
 * settings navigation helpers.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.high.texiao.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.widget.PhotoImageView
import com.quaronia.finevideo.ui.widget.TemplateImageView
import com.quaronia.finevideo.ui.widget.dialog.AssessmentDialog
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.lang.reflect.Method

import org.litepal.LitePal

import top.zibin.luban.Luban

object ViewUtils {
    /**
     * Animator state shared across slideViewOnScroll calls: while either animator runs, further
     * scroll events are ignored, and cancelAnimators resets both to null.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * Returns the dimension whose resource id is looked up by decoded name, type and package, or 0
     * when no id is found. getDimensionPixelOffset truncates the fraction, while getStatusBarSize
     * uses getDimensionPixelSize, which rounds, so the two can differ by a pixel.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        return if (resourceId > 0) {
            context.resources.getDimensionPixelOffset(resourceId)
        } else 0
    }

    /**
     * Reports true when the display's real size and the size available to the app differ on either
     * axis, e.g. real 1080x2340 against usable 1080x2214. It uses the application context from
     * AppContext, so no caller context is needed.
     */
    fun hasNavigationBar(): Boolean {
        val windowManager =
            AppContext.getInstance().getSystemService(StringDecoder.decode("", "")) as WindowManager
        val size = Point()
        val realSize = Point()
        val defaultDisplay = windowManager.defaultDisplay
        defaultDisplay.getSize(size)
        defaultDisplay.getRealSize(realSize)
        return realSize.y != size.y || realSize.x != size.x
    }

    /**
     * Returns the text of item 0 of the primary clip only when a clip exists, its description has
     * the decoded MIME type and that item's text is non-null; otherwise null. Further items are
     * never read.
     */
    fun getClipboardText(context: Context): String? {
        val clipboardManager = context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        return if (clipboardManager.hasPrimaryClip() == true &&
            clipboardManager.primaryClipDescription?.hasMimeType(StringDecoder.decode("", "")) == true &&
            clipboardManager.primaryClip?.getItemAt(0)?.text != null
        ) {
            clipboardManager.primaryClip?.getItemAt(0)?.text.toString()
        } else null
    }

    /**
     * Reads the dimension from the system resources, not the app's, and only when hasNavigationBar
     * reports a size difference; the result stays 0 when it does not or the id is missing.
     */
    fun getNavigationBarHeight(): Int {
        var result = 0
        if (hasNavigationBar()) {
            val resources = Resources.getSystem()
            val resourcesId: Int = resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (resourcesId != 0) {
                result = resources.getDimensionPixelSize(resourcesId)
            }
        }
        return result
    }

    /**
     * A null context or a non-positive id both give 0.
     */
    fun getStatusBarSize(context: Context?): Int {
        return if (context == null) {
            0
        } else
            context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")).takeIf { it > 0 }
                ?.let { context.resources.getDimensionPixelSize(it) } ?: 0
    }

    /**
     * Invokes on the default display, through reflection, a method named by decoded strings that
     * fills a DisplayMetrics, then returns its heightPixels minus the display's height; e.g. 2340
     * and 2214 give 126. Any failure to find or invoke the method is printed and leaves the result
     * at 0.
     */
    fun getNavigationBarHeightReflect(context: Context): Int {
        val windowManager = context.getSystemService(StringDecoder.decode("", "")) as WindowManager
        val d: Display = windowManager.defaultDisplay
        val realDisplayMetrics =
            DisplayMetrics()
        var realHeight = 0
        try {
            val c: Class<*> = Class.forName(
                StringDecoder.decode("", "")
            )
            val m: Method = c.getMethod(
                StringDecoder.decode("", ""),
                DisplayMetrics::class.java
            )
            m.invoke(
                d,
                realDisplayMetrics
            )
            realHeight = realDisplayMetrics.heightPixels - windowManager.defaultDisplay.height
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return realHeight
    }

    /**
     * Runs on each inset dispatch to the decor view. A bottom system inset equal to
     * statusBarHeight counts as visible, and the listener is told only when the inset is at most
     * that height. With statusBarHeight 72: bottom 72 reports (true, 72), bottom 0 reports (false,
     * 0), bottom 800 reports nothing. The insets are returned unconsumed.
     */
    fun dispatchWindowInsets(
        statusBarHeight: Int,
        listener: InsetsListener?,
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        val contentViewInvisibleHeight: Int =
            insets.systemWindowInsetBottom

        val visible = contentViewInvisibleHeight == statusBarHeight
        if (listener != null) {
            if (contentViewInvisibleHeight <= statusBarHeight) {
                listener.onInsetsChanged(visible, contentViewInvisibleHeight)
            }
        }
        return insets
    }

    /**
     * True only when the class name of the top activity of the first reported running task equals
     * cls.name. Since API 21, getRunningTasks lists only the caller's own tasks; an empty list or
     * any other exception is printed and yields false.
     */
    fun isTopActivity(cls: Class<*>, context: Context): Boolean {
        var isTop = false
        try {
            val manager = context.getSystemService(StringDecoder.decode("", "")) as ActivityManager
            val cn = manager.getRunningTasks(1)[0].topActivity
            if (cn != null) {
                isTop = cls.name == cn.className
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return isTop
    }

    /**
     * A scroll delta beyond the touch slop hides the header when positive and shows it when
     * negative; with a slop of 24, dy 30 hides, dy -30 shows and dy 10 does nothing.
     */
    fun slideViewOnScroll(dy: Float, mHeaderHeight: Int, mHeaderView: View) {
        val touchSlop =
            ViewConfiguration.get(AppContext.getInstance()).scaledTouchSlop
        val translationY = mHeaderView.translationY
        // Returning while an animation runs keeps hide and show from overlapping and stops a
        // running animator from being replaced partway through.
        if (hideAnimator?.isRunning == true) {
            return
        }
        if (showAnimator?.isRunning == true) {
            return
        }
        if (dy > touchSlop) {
            // The animated property is named by a decoded string; the hide animation runs from 0
            // to the header height over 200 ms, and HideOnEndListener sets the header GONE when it
            // ends.
            hideAnimator =
                ObjectAnimator.ofFloat(mHeaderView, StringDecoder.decode("", ""), 0.0f, mHeaderHeight.toFloat())
            hideAnimator?.addListener(HideOnEndListener(mHeaderView))
            hideAnimator?.duration = 200
            // The animation starts only when the header sits at or above 0, so a header that is
            // already hidden is not animated again; the new animator is stored even when it does
            // not start.
            if (translationY <= 0) {
                hideAnimator?.start()
            }
        } else if (dy < -touchSlop) {
            showAnimator = ObjectAnimator.ofFloat(mHeaderView, StringDecoder.decode("", ""), mHeaderHeight.toFloat(), 0f)
            showAnimator?.duration = 200
            // Only a header moved at least its full height is shown again. It is set VISIBLE
            // before the start because the hide animation left it GONE.
            if (translationY >= mHeaderHeight.toFloat()) {
                mHeaderView.visibility = View.VISIBLE
                showAnimator?.start()
            }
        }
    }

    /**
     * Cancels both animators and drops their listeners before clearing the references, so
     * HideOnEndListener no longer holds the header and the next scroll builds new animators.
     */
    fun cancelAnimators() {
        hideAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        showAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        hideAnimator = null
        showAnimator = null
    }

    /**
     * The status bar size is read once at registration and reused for every dispatch; the new
     * listener replaces any listener already set on the decor view. A null activity registers
     * nothing.
     */
    @RequiresApi(20)
    fun setInsetsListener(activity: Activity?, listener: InsetsListener?) {
        if (activity == null) {
            return
        }
        val statusBarHeight =
            getStatusBarSize(activity)
        activity.window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            dispatchWindowInsets(statusBarHeight, listener, view, insets)
        }
    }

    /**
     * Blocking call: writes screenOriginBitmap to inputPath, returns both bitmaps to BitmapPool,
     * then compresses the file with Luban into the temp directory and returns the first result's
     * path. Luban leaves files at or under the ignoreBy size of 1000 uncompressed, so the returned
     * path can be the input file itself, which is why deleteTempAndAccept compares the paths. The
     * caller must not use either bitmap afterwards, and saveViewToFileAsync runs this on the io
     * scheduler.
     */
    fun compressScreenshot(
        screenOriginBitmap: Bitmap,
        inputPath: String,
        reuseBitmap: Bitmap,
        context: Context,
        expectPath: String
    ): String {
        FileUtils.saveBitmap(screenOriginBitmap, inputPath)
        BitmapPool.recycle(screenOriginBitmap)
        BitmapPool.recycle(reuseBitmap)
        val result = Luban.with(context)
                .setTargetDir(FileUtils.getTempDir())
                .ignoreBy(1000)
            .setFocusAlpha(true)
            .load(inputPath).get()
        return result[0].absolutePath
    }

    /**
     * Draws the PhotoImageView's image into a new 544x960 pooled bitmap, using the view's current
     * matrix rescaled from view width to 544. The image is decoded from the view's file path, or
     * from the default image resource when the path is empty. The caller owns the returned bitmap,
     * which stays undrawn when decoding fails.
     */
    fun renderPhotoView(
        zoomableImageView: PhotoImageView,
        desPath: String
    ): Bitmap? {
        val bitmap =
            if (TextUtils.isEmpty(zoomableImageView.getFilePath())) BitmapFactory.decodeResource(
                AppContext.getInstance().resources, R.mipmap.bg_default_image_material
            ) else BitmapFactory.decodeFile(
                zoomableImageView.getFilePath()
            )
        val outputBitmap = BitmapPool.obtain(
            544,
            960,
            Bitmap.Config.ARGB_8888
        )
        val drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas = Canvas(outputBitmap)
        canvas.drawFilter = drawFilter
        val targetMatrix = Matrix()
        // The view-to-output ratio comes from ArithHelper.divide of 544 by the view width, e.g.
        // about 0.5 for a view 1080 pixels wide.
        val ratio =
            ArithHelper.divide(544.0, zoomableImageView.getWidth(), 2)
                .toFloat()
        // Multiplying the six affine entries (scale, skew and translation) by one ratio is the
        // same as post-scaling the view matrix by that ratio, which maps what the view shows onto
        // output pixels; the perspective entries 6 to 8 keep the identity values of the new
        // Matrix.
        val targetValues = FloatArray(9)
        targetMatrix.getValues(targetValues)
        val src = FloatArray(9)
        zoomableImageView.getCurrentMatrix().getValues(src)
        targetValues[0] = ArithHelper.multiply(src[0], ratio)
        targetValues[4] = ArithHelper.multiply(src[4], ratio)
        targetValues[2] = ArithHelper.multiply(src[2], ratio)
        targetValues[5] = ArithHelper.multiply(src[5], ratio)
        targetValues[1] = ArithHelper.multiply(src[1], ratio)
        targetValues[3] = ArithHelper.multiply(src[3], ratio)
        targetMatrix.setValues(targetValues)
        // The decoded image is drawn once and then returned to the pool, since only outputBitmap
        // leaves this method.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, targetMatrix, Paint(Paint.ANTI_ALIAS_FLAG))
            if (!bitmap.isRecycled) {
                BitmapPool.recycle(bitmap)
            }
        }
        return outputBitmap
    }

    /**
     * Draws the view at its current size into a pooled bitmap on the calling thread and scales it.
     * It then compresses the result on the io scheduler and passes the final path to onNext on the
     * main thread. Errors are only printed, so onNext is not called for them. Disposing the
     * returned Disposable drops the pending callback.
     */
    fun saveViewToFileAsync(
        view: View,
        outputWidth: Int,
        outputHeight: Int,
        context: Context,
        onNext: Consumer<String>
    ): Disposable {
        val bitmap = BitmapPool.obtain(
            view.width,
            view.height, Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        val useBitmap =
            BitmapScaler.scale(bitmap, outputWidth, outputHeight, false)
        // The temp path is both the Observable's item and the compressScreenshot input, so path
        // and usePath are equal inside map.
        val usePath = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + StringDecoder.decode("", "")
        return Observable.just(usePath)
            .observeOn(Schedulers.io())
            .map { path: String -> compressScreenshot(useBitmap, usePath, bitmap, context, path) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ path ->
                deleteTempAndAccept(
                    usePath,
                    onNext,
                    path
                )
            }, { e -> e.printStackTrace() })
    }

    /**
     * The intermediate file is deleted only when compression produced a different file, so a file
     * Luban passed through unchanged is kept; the final path is then delivered.
     */
    private fun deleteTempAndAccept(tempPath: String, onNext: Consumer<String>, savePath: String) {
        //删除转码过程文件
        if (tempPath != savePath) {
            val temp = File(tempPath)
            if (temp.exists()) {
                temp.delete()
            }
        }
        onNext.accept(savePath)
    }

    /**
     * 截取一个 View 的整个视图
     */
    fun captureView(view: View): Bitmap? {
        // Uses the measured size, so a view that is unmeasured or has a zero dimension gives null;
        // the caller owns the pooled ARGB_8888 bitmap.
        val width = view.measuredWidth
        val height = view.measuredHeight
        return if (width <= 0 || height <= 0) {
            null
        } else {
            val viewBitmap =
                BitmapPool.obtain(width, height, Bitmap.Config.ARGB_8888)
            val viewPhotoCanvas = Canvas(viewBitmap)
            view.draw(viewPhotoCanvas)
            viewBitmap
        }
    }

    /**
     * 截取View的可见部分
     */
    fun captureClippedView(view: View, cut: Rect): Bitmap? {
        // Uses the same measured-size rule as captureView. The bitmap has the full view size, but
        // the view draws only inside cut.
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width <= 0 || height <= 0) {
            return null
        }
        val returnBitmap =
            BitmapPool.obtain(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        // Newer platform releases reject Region.Op.REPLACE clips, so from O the canvas only
        // intersects with cut; older releases first reset the clip to the whole bitmap with
        // REPLACE and then intersect.
        val croppedCanvas = Canvas(returnBitmap)
        //裁剪view, 只画出截图部分
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            croppedCanvas.clipRect(cut)
            croppedCanvas.drawColor(Color.TRANSPARENT)
        } else {
            croppedCanvas.clipRect(Rect(0, 0, width, height), Region.Op.REPLACE)
            croppedCanvas.drawColor(Color.TRANSPARENT)
            croppedCanvas.clipRect(cut)
        }
        view.draw(croppedCanvas)
        return returnBitmap
    }

    /**
     * Sets layoutParams.height to the laid-out view.height plus the status bar height, e.g. 150
     * plus 72 gives 222. It then either adds that height to the existing top padding or uses it as
     * the whole top padding. The params object is changed in place, and each call adds the height
     * again.
     */
    fun addStatusBarHeight(layoutParams: ViewGroup.LayoutParams, view: View, activity: Activity, addPadding: Boolean) {
        val height = view.height
        layoutParams.height = height + getStatusBarHeight(activity)
        if (addPadding) {
            view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
        } else {
            view.setPadding(view.paddingLeft, getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
        }
    }

    /**
     * Works like renderPhotoView but with a chosen output size and the view's clip. The matrix and
     * clipRect are scaled by outputWidth over view.width, and the image is drawn only inside the
     * scaled clip. The result is saved to desPath and both bitmaps go back to the pool. desPath is
     * returned even when the image could not be decoded and nothing was saved.
     */
    fun savePhotoImage(
        view: PhotoImageView,
        desPath: String,
        outputWidth: Int = 544,
        outputHeight: Int = 960
    ): String? {
        val bitmap =
            if (TextUtils.isEmpty(view.getFilePath())) BitmapFactory.decodeResource(
                AppContext.getInstance().resources, R.mipmap.bg_default_image_material
            ) else BitmapLoader.decode(view.getFilePath(), false)
        Logger.d(StringDecoder.decode("", "") + outputWidth + StringDecoder.decode("", "") + outputHeight)
        val outputBitmap = BitmapPool.obtain(
            outputWidth,
            outputHeight, Bitmap.Config.ARGB_8888
        )
        val drawFilter =
            PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val canvas = Canvas(outputBitmap)
        canvas.drawFilter = drawFilter
        val targetMatrix = Matrix()
        // One ratio taken from the widths scales both axes; a 1080-wide view with outputWidth 540
        // gives 0.5, so a 1080x1920 view fills 540x960.
        val ratio = ArithHelper.divide(outputWidth, view.width, 2).toFloat()
        Logger.d(StringDecoder.decode("", "") + ratio)
        val targetValues = FloatArray(9)
        targetMatrix.getValues(targetValues)
        val src = FloatArray(9)
        view.getCurrentMatrix().getValues(src)
        targetValues[0] = ArithHelper.multiply(src[0], ratio)
        targetValues[4] = ArithHelper.multiply(src[4], ratio)
        targetValues[2] = ArithHelper.multiply(src[2], ratio)
        targetValues[5] = ArithHelper.multiply(src[5], ratio)
        targetValues[1] = ArithHelper.multiply(src[1], ratio)
        targetValues[3] = ArithHelper.multiply(src[3], ratio)
        targetMatrix.setValues(targetValues)
        if (bitmap != null) {
            // The clip is scaled by the same ratio and truncated to whole pixels; (100, 200, 980,
            // 1700) at 0.5 becomes (50, 100, 490, 850).
            val cutSize = view.clipRect
            val cutRect = Rect(
                ArithHelper.multiply(cutSize.left.toFloat(), ratio)
                .toInt(),
                ArithHelper.multiply(cutSize.top.toFloat(), ratio)
                .toInt(),
                ArithHelper.multiply(cutSize.right.toFloat(), ratio).toInt(),
                ArithHelper.multiply(cutSize.bottom.toFloat(), ratio).toInt()
            )
            // The platform split is the same as in captureClippedView, with the full output size
            // used for the REPLACE reset on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipRect(cutRect)
                canvas.drawColor(Color.TRANSPARENT)
            } else {
                canvas.clipRect(Rect(0, 0, outputWidth, outputHeight), Region.Op.REPLACE)
                canvas.drawColor(Color.TRANSPARENT)
                canvas.clipRect(cutRect)
            }
            canvas.drawBitmap(bitmap, targetMatrix, Paint(Paint.ANTI_ALIAS_FLAG))
            if (!bitmap.isRecycled) {
                BitmapPool.recycle(bitmap)
            }
            BitmapSaver.saveBitmap(outputBitmap, desPath)
        }
        // outputBitmap goes back to the pool whether or not it was saved, so only the path leaves
        // this call.
        if (!outputBitmap.isRecycled) {
            BitmapPool.recycle(outputBitmap)
        }
        return desPath
    }

    /**
     * TemplateImageView转为图片
     */
    fun saveTemplateImage(view: TemplateImageView, desPath: String): String? {
        // The canvas is templateWidth x templateHeight truncated to whole pixels. The drawing
        // matrix applies baseMatrix first and then transformMatrix, because postConcat appends.
        // When the image cannot be decoded nothing is written, and desPath is still returned.
        val bitmap: Bitmap? = if (TextUtils.isEmpty(view.getFilePath())) BitmapFactory.decodeResource(
            AppContext.getInstance().resources, R.mipmap.bg_default_image_material
        ) else BitmapLoader.decode(view.getFilePath(), false)
        if (bitmap != null) {
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            val useBitmap = BitmapPool.obtain(
                view.templateWidth.toInt(),
                view.templateHeight.toInt(), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(useBitmap)
            val matrix = Matrix(view.baseMatrix)
            matrix.postConcat(view.transformMatrix)
            canvas.drawBitmap(bitmap, matrix, paint)
            BitmapSaver.saveBitmap(useBitmap, desPath)
            //释放位图
            BitmapPool.recycle(bitmap)
            BitmapPool.recycle(useBitmap)
        }
        return desPath
    }

    /**
     * Receives the visible flag and the bottom inset computed by dispatchWindowInsets.
     */
    interface InsetsListener {
        fun onInsetsChanged(visible: Boolean, inset: Int)
    }

    /**
     * Draws the measured view into a pooled ARGB_8888 bitmap and saves it to outputPath, passing
     * isPng to BitmapSaver. When both output sizes are positive, a scaled copy is saved and the
     * full-size bitmap goes back to the pool; otherwise the full-size bitmap is saved as it is. An
     * unmeasured view or an empty path gives false.
     */
    fun saveViewToFile(
        view: View,
        outputPath: String,
        outputWidth: Int = 0,
        outputHeight: Int = 0,
        isPng: Boolean = true
    ): Boolean {
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width <= 0 || height <= 0) {
            return false
        } else {
            val viewBitmap =
                BitmapPool.obtain(width, height, Bitmap.Config.ARGB_8888)
            val viewPhotoCanvas = Canvas(viewBitmap)
            val drawFilter =
                PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            val paint =
                Paint()
            paint.isFilterBitmap = true
            viewPhotoCanvas.drawFilter = drawFilter
            view.draw(viewPhotoCanvas)
            if (viewBitmap != null && !TextUtils.isEmpty(outputPath)) {
                if (outputWidth > 0 && outputHeight > 0) {
                    val useBitmap =
                        BitmapSaver.scaleBitmap(viewBitmap, outputWidth, outputHeight)
                    if (useBitmap != null) {
                        BitmapSaver.saveBitmap(useBitmap, outputPath, isPng)
                    }
                    if (!viewBitmap.isRecycled) {
                        BitmapPool.recycle(viewBitmap)
                    }
                } else {
                    BitmapSaver.saveBitmap(viewBitmap, outputPath, isPng)
                }
                return true
            }
            return false
        }
    }

    /**
     * 优化scrollToPosition, 如果目标位置前面还没有绘制出来，
     * 就调用smoothScrollToPosition，
     * 如果已经绘制出来了，就调用smoothScrollBy滑动到目标位置
     *
     * @param index    目标位置
     * @param recyclerView RecyclerView
     */
    fun smartScrollTo(index: Int, recyclerView: RecyclerView) {
        // The layout positions of the first and last attached children mark the range that a pixel
        // scroll can reach.
        val firstPos =
            recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0))
        val lastPos = recyclerView.getChildLayoutPosition(
            recyclerView.getChildAt(
                recyclerView.childCount - 1
            )
        )
        if (index < firstPos) {
            //如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            recyclerView.smoothScrollToPosition(index)
        } else if (index <= lastPos) {
            //跳转位置在第一个可见项之后，最后一个可见项之前
            val movePos = index - firstPos
            // The child index is the offset from the first attached child, and that child's top
            // edge is the distance to scroll to bring it to the top. For example, first position
            // 10 and index 13 pick child 3, and a top of 450 px gives smoothScrollBy(0, 450).
            if (movePos >= 0 && movePos < recyclerView.childCount) {
                val top =
                    recyclerView.getChildAt(movePos).top
                recyclerView.smoothScrollBy(0, top)
            }
        } else {
            //如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            recyclerView.smoothScrollToPosition(index)
        }
    }

    /**
     * 设置文本view右边图标
     *
     * @param drawableRight the drawable right
     */
    fun setDrawableRight(context: Context, @DrawableRes drawableRight: Int, textView: TextView) {
        // Replaces all four compound drawables, so any left, top or bottom drawable is cleared;
        // the new drawable takes its intrinsic bounds.
        val drawable = context.resources.getDrawable(drawableRight)
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    /**
     * 设置文本左边图标
     *
     * @param drawableLeft the drawable left
     */
    fun setDrawableLeft(context: Context, @DrawableRes drawableLeft: Int, textView: TextView) {
        // The right, top and bottom slots are cleared, as in setDrawableRight.
        val drawable = context.resources.getDrawable(drawableLeft)
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Starts the activity for a decoded action and a URI built from a decoded prefix and the app's
     * package name. On success a decoded CacheConfig flag is set to true. When no activity handles
     * the intent, a toast is shown instead. The click on view is tracked in both cases.
     */
    fun openAppSettings(activity: Activity, view: View?) {
        val packageURI = Uri.parse(StringDecoder.decode("", "") + AppContext.getInstance().packageName)
        val intent =
            Intent(StringDecoder.decode("", ""), packageURI)
        try {
            activity.startActivity(intent)
            CacheConfig.putBoolean(StringDecoder.decode("", ""), true)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Unlike openAppSettings, the URI also gets a decoded suffix, the intent starts a new task,
     * any exception shows the toast and no flag is stored.
     */
    fun openAppDetailsNewTask(activity: AppCompatActivity, view: View?) {
        try {
            val uri = Uri.parse(StringDecoder.decode("", "") + AppContext.getInstance().packageName + StringDecoder.decode("", ""))
            val intent =
                Intent(StringDecoder.decode("", ""), uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 判断是否在顶部
     *
     * @param context the context
     * @return the boolean
     */
    fun isAppOnTop(context: Context): Boolean {
        // Returns true at the first reported task whose base or top activity belongs to this
        // package; since API 21 the list holds only the caller's own tasks.
        val activityManager =
            context.getSystemService(StringDecoder.decode("", "")) as ActivityManager
        // Get the information about the recently used tasks;
        val recentTasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        for (i in recentTasks.indices) {
            if (recentTasks[i].baseActivity?.packageName == context.packageName ||
                recentTasks[i].topActivity?.packageName == context.packageName
            ) {
                return true
            }
        }
        return false
    }

    /**
     * view强制刷新显示
     *
     * @param view the view
     */
    fun ensureVisible(view: View?) {
        // A GONE or INVISIBLE view becomes VISIBLE; a null view is left alone.
        if (view != null) {
            if (view.visibility == View.GONE || view.visibility == View.INVISIBLE) {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * view隐藏
     *
     * @param view the view
     */
    fun hideView(view: View?) {
        // Only a VISIBLE view becomes INVISIBLE, so a GONE view stays GONE and still takes no
        // space.
        if (view != null) {
            if (view.visibility == View.VISIBLE) {
                view.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 评估弹窗判断展示
     *
     * @param activity 评估弹窗依赖宿主
     */
    fun showAssessmentIfNeeded(activity: Activity) {
        //没有作品跳过
        val countPublish = LitePal.count(UploadVideo::class.java)
        // The dialog needs at least 4 records across both tables. A true decoded preference flag
        // blocks it; otherwise it shows when no time is stored or at least 10 whole days have
        // passed since the stored time.
        val countCreation = LitePal.count(LocalCreation::class.java)
        //消除弹窗要求作品多于3个作品
        if (countPublish + countCreation >= 4) {
            if (!CacheConfig.getBoolean(StringDecoder.decode("", ""))) {
                val showTime: Long = CacheConfig.getLong(StringDecoder.decode("", ""))
                // A stored time of 0 means the dialog has never been shown, so the first eligible
                // call shows it; interval is computed only for a stored time.
                val showed = showTime == 0L
                val interval = if (!showed && showTime != 0L) DateTimeUtils.getCurrentTime() - showTime else 0L
                // Whole days come from integer division by 86,400,000 ms: 9.9 days gives 9 and the
                // dialog stays hidden, while 10 days gives 10 and it shows.
                val dayFrom = interval / (1000 * 60 * 60 * 24) //两个时间之间的天数

                //最少间隔10天后展示
                val toShow = showed || showTime == 0L || dayFrom >= 10

                //每次弹出都记录起来
                if (toShow) {
                    // The positive button goes to rateAppOrLogin and the negative to
                    // openAppSettings. The current time is stored right after the dialog is shown,
                    // which restarts the 10-day wait.
                    val dialog = AssessmentDialog(activity)
                    dialog.setPositiveClickListener(View.OnClickListener { view ->
                        rateAppOrLogin(
                            activity,
                            view
                        )
                    })
                    dialog.setNegativeClickListener(View.OnClickListener { view ->
                        openAppSettings(
                            activity,
                            view
                        )
                    })
                    dialog.showDialog()

                    //展示时间
                    CacheConfig.putLong(
                        StringDecoder.decode("", ""),
                        DateTimeUtils.getCurrentTime()
                    )
                }
            }
        }
    }

    /**
     * Shows the dialog every time and stores no time. The positive button rates the app, and the
     * negative opens the details screen in a new task.
     */
    fun showAssessmentDialog(activity: AppCompatActivity) {
        val dialog = AssessmentDialog(activity)
        dialog.setPositiveClickListener(View.OnClickListener { view ->
            rateApp(
                activity,
                view
            )
        })
        dialog.setNegativeClickListener(View.OnClickListener { view ->
            openAppDetailsNewTask(
                activity,
                view
            )
        })
        dialog.showDialog()
    }

    /**
     * visible wins; otherwise isInvisible picks INVISIBLE, which keeps the layout space, over
     * GONE. (view, false) sets GONE, and (view, false, true) sets INVISIBLE.
     */
    fun setViewVisibility(view: View, visible: Boolean, isInvisible: Boolean = false) {
        if (visible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = if (isInvisible) View.INVISIBLE else View.GONE
        }
    }

    /**
     * 查看手机是否安装指定app，安装了，返回true；没安装返回false
     */
    fun isComponentAvailable(packageId: String, classId: String): Boolean {
        // Builds an explicit intent for the given package and class and returns true only if all
        // three package manager lookups find an activity for it; the application context from
        // AppContext does the lookups.
        val intent =
            Intent()
        intent.setClassName(packageId, classId)
        return AppContext.getInstance().packageManager.resolveActivity(intent, 0) != null &&
            intent.resolveActivity(AppContext.getInstance().packageManager) != null &&
            AppContext.getInstance().packageManager.queryIntentActivities(intent, 0).size != 0
    }

    /**
     * Logged-in users go to the market via MarketNavigator and everyone else to the login screen;
     * the click is tracked in both cases.
     */
    fun rateAppOrLogin(activity: Activity, clickedView: View) {
        if (AdConfig.isLoggedIn()) {
            MarketNavigator.open(activity)
        } else {
            LoginActivity.startLogin(activity)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
    }

    /**
     * Opens the market with no login check, then tracks the click.
     */
    fun rateApp(activity: AppCompatActivity, clickedView: View) {
        MarketNavigator.open(activity)
        SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
    }

    /**
     * Sets the primary clip to a plain-text clip with a decoded label.
     */
    fun copyToClipboard(context: Context, content: String) {
        val clipboard =
            context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        val copy = ClipData.newPlainText(StringDecoder.decode("", ""), content)
        clipboard.setPrimaryClip(copy)
    }

    /**
     * Overwrites an existing clip with an empty, unlabelled plain-text clip; an empty clipboard is
     * left as it is.
     */
    fun clearClipboard(context: Context) {
        val clipboard =
            context.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        if (clipboard.hasPrimaryClip()) {
            val emptyClip = ClipData.newPlainText(null, "")
            clipboard.setPrimaryClip(emptyClip)
        }
    }

    /**
     * 动态设置状态栏填充
     */
    fun adjustViewForStatusBar(activity: Activity?, view: View?, addToTop: Boolean) {
        // A null activity or a null view leaves everything unchanged.
        if (activity == null) {
            return
        }
        if (view == null) {
            return
        }
        val layoutParams = view.layoutParams
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so adding the status bar height to
        // them would be meaningless. For those, the change waits until after layout, when
        // view.height holds the real size. A fixed height is changed at once, e.g. 150 px with a
        // 72 px status bar becomes 222.
        val layoutHeight = layoutParams.height
        //先判断高度设置是否具体
        if (layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT || layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            view.post { addStatusBarHeight(layoutParams, view, activity, addToTop) }
        } else {
            layoutParams.height = layoutHeight + getStatusBarHeight(activity)
            if (addToTop) {
                view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
            } else {
                view.setPadding(view.paddingLeft, getStatusBarHeight(activity), view.paddingRight, view.paddingBottom)
            }
        }
    }

    /**
     * Adds the status bar height to the current top padding, so two calls add it twice.
     */
    fun applyStatusBarPadding(view: View, activity: Activity) {
        view.setPadding(
            view.paddingLeft, view.paddingTop + getStatusBarHeight(activity), view.paddingRight,
            view.paddingBottom
        )
    }

    /**
     * Defers applyStatusBarPadding through view.post; a null activity or view does nothing.
     */
    fun postStatusBarPadding(activity: Activity?, view: View?) {
        if (activity == null) {
            return
        }
        if (view == null) {
            return
        }
        view.post(Runnable{ applyStatusBarPadding(view, activity) })
    }

    /**
     * Passes a pre-scroll of (dx, dy) to the AppBarLayout behavior as touch-type (type 0) nested
     * scrolling, so the app bar reacts as if the target had scrolled; the consumed amounts are
     * thrown away. When the layout params carry no behavior, nothing happens.
     */
    fun preScrollAppBar(parent: CoordinatorLayout, appBarLayout: AppBarLayout, target: View, dx: Int, dy: Int) {
        val behavior: AppBarLayout.Behavior =
            (appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams).getBehavior() as AppBarLayout.Behavior?
                ?: return
        behavior.onNestedPreScroll(parent, appBarLayout, target, dx, dy, intArrayOf(0, 0), 0)
    }

    /**
     * 缩放图片
     */
    fun computeMatrixTranslation(
        matrixOriginValue: FloatArray,
        matrixValue: FloatArray,
        scale: Float,
        outputScale: Float
    ): FloatArray {
        //缩放
        var sdx = Math.abs(matrixOriginValue[Matrix.MSCALE_X] - matrixValue[Matrix.MSCALE_X])
        // The abs-then-negate steps give the signed difference of current minus original: an
        // original scale x of 1.0 with a current 1.5 gives 0.5, and with a current 0.8 gives -0.2.
        if (matrixOriginValue[Matrix.MSCALE_X] > matrixValue[Matrix.MSCALE_X]) {
            sdx = -sdx
        }
        var sdy = Math.abs(matrixOriginValue[Matrix.MSCALE_Y] - matrixValue[Matrix.MSCALE_Y])
        if (matrixOriginValue[Matrix.MSCALE_Y] > matrixValue[Matrix.MSCALE_Y]) {
            sdy = -sdy
        }
        Logger.d(StringDecoder.decode("", "") + sdx + StringDecoder.decode("", "") + sdy)
        // Scale and skew differences are multiplied by a factor from ArithHelper.ratio of scale
        // and the original scale x, while translation differences use outputScale. The results are
        // written back into matrixValue, so the caller's array is changed and returned, and the
        // perspective entries are untouched.
        val factor: Float = ArithHelper.ratio(scale,
            matrixOriginValue[Matrix.MSCALE_X]
        ).toFloat()
        matrixValue[Matrix.MSCALE_X] =
            ArithHelper.multiply(sdx, factor)
        matrixValue[Matrix.MSCALE_Y] =
            ArithHelper.multiply(sdy, factor)
        //平移
        val dx =
            Math.abs(matrixOriginValue[Matrix.MTRANS_X] - matrixValue[Matrix.MTRANS_X])
        val dy =
            Math.abs(matrixOriginValue[Matrix.MTRANS_Y] - matrixValue[Matrix.MTRANS_Y])
        val dxFinal =
            if (matrixOriginValue[Matrix.MTRANS_X] > matrixValue[Matrix.MTRANS_X]) -dx else dx
        val dyFinal =
            if (matrixOriginValue[Matrix.MTRANS_Y] > matrixValue[Matrix.MTRANS_Y]) -dy else dy
        matrixValue[Matrix.MTRANS_X] =
            ArithHelper.multiply(
                dxFinal,
                outputScale
            )
        matrixValue[Matrix.MTRANS_Y] =
            ArithHelper.multiply(
                dyFinal,
                outputScale
            )
        //倾斜
        val skewdx =
            Math.abs(matrixOriginValue[Matrix.MSKEW_X] - matrixValue[Matrix.MSKEW_X])
        val skewdy =
            Math.abs(matrixOriginValue[Matrix.MSKEW_Y] - matrixValue[Matrix.MSKEW_Y])
        val skewdxFinal =
            if (matrixOriginValue[Matrix.MSKEW_X] > matrixValue[Matrix.MSKEW_X]) -skewdx else skewdx
        val skewdyFinal =
            if (matrixOriginValue[Matrix.MSKEW_Y] > matrixValue[Matrix.MSKEW_Y]) -skewdy else skewdy
        matrixValue[Matrix.MSKEW_X] =
            ArithHelper.multiply(
                skewdxFinal,
                factor
            )
        matrixValue[Matrix.MSKEW_Y] =
            ArithHelper.multiply(
                skewdyFinal,
                factor
            )
        return matrixValue
    }

    /**
     * Copies the file to a timestamp-named file in the media directory with a decoded extension.
     * It then broadcasts a decoded action for that file's URI and returns the new path.
     */
    fun copyToMediaDir(activity: Activity, filePath: String): String {
        val outputPath = FileUtils.getMediaDir() + File.separator + System.currentTimeMillis() + StringDecoder.decode("", "")
        FileUtils.copyFile(File(filePath), outputPath)
        val uri = Uri.parse(StringDecoder.decode("", "") + outputPath)
        val intent = Intent(StringDecoder.decode("", ""))
        intent.data = uri
        activity.sendBroadcast(intent)
        return outputPath
    }

    /**
     * Broadcasts a decoded action with a URI made from a decoded prefix and outputPath through the
     * application context, so no activity is needed; notifyGallery and refreshMedia forward here
     * unchanged.
     */
    fun broadcastMediaScan(outputPath: String) {
        val uri = Uri.parse(StringDecoder.decode("", "") + outputPath)
        val intent = Intent(
            StringDecoder.decode("", ""),
            uri
        )
        AppContext.getInstance().sendBroadcast(intent)
    }

    fun notifyGallery(outputPath: String) = broadcastMediaScan(outputPath)

    fun refreshMedia(outputPath: String) = broadcastMediaScan(outputPath)

    /**
     * UNSPECIFIED specs let the view report the size it wants, whatever its parent allows. The
     * array is ordered [height, width], the reverse of calculateFitSize's [width, height].
     */
    fun measureViewSize(view: View): Array<Int?> {
        val w = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        val h = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        view.measure(w, h)
        return arrayOf(view.measuredHeight, view.measuredWidth)
    }

    /**
     * 计算视频输出宽高
     *
     * @param maxHeight        最大高度
     * @param mOutputWidth     原始宽
     * @param mOutputHeight    原始高
     * @param horizontalMargin 水平边距
     * @return [宽, 高]
     */
    fun calculateFitSize(
        maxHeight: Int,
        mOutputWidth: Int,
        mOutputHeight: Int,
        horizontalMargin: Float
    ): Array<Int?> {
        // Fits the source aspect into the box with truncating integer division; both source sizes
        // must be positive, or the portrait branch divides by zero. Landscape example with a 1080
        // screen, maxHeight 800 and source 1920x1080: width 1080 and height 1080*1080/1920 = 607,
        // which fits, giving [1080, 607].
        var outputHeight = maxHeight
        // The margin narrows only the portrait width limit, because the landscape branch restarts
        // from the full screen width. Portrait example with limit 1020, maxHeight 800 and source
        // 1080x1920: height 800 and width 800*1080/1920 = 450, giving [450, 800].
        var outputWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(horizontalMargin)
        if (mOutputWidth > mOutputHeight) {
            //先按照最大宽度缩放，看高是否超标
            outputWidth = ScreenUtils2.getScreenWidth()
            outputHeight = mOutputHeight * outputWidth / mOutputWidth
            // A height over the limit switches to fitting by height: source 1200x1000 on a 1080
            // screen gives 900, which is over 800, so the result becomes 960x800.
            if (outputHeight > maxHeight) {
                outputHeight = maxHeight
                outputWidth = outputHeight * mOutputWidth / mOutputHeight
            }
        } else {
            //先按照最大高度缩放，看宽是否超标
            val maxWidth = outputWidth
            outputHeight = maxHeight
            outputWidth = outputHeight * mOutputWidth / mOutputHeight
            if (outputWidth > maxWidth) {
                outputWidth = maxWidth
                outputHeight = outputWidth * mOutputHeight / mOutputWidth
            }
        }
        return arrayOf(outputWidth, outputHeight)
    }

    /**
     * Draws the measured view into an RGB_565 bitmap, which drops transparency, then makes a
     * filtered copy at 30% size, e.g. 1080x1920 becomes 324x576. An unmeasured view gives null.
     * The full-size bitmap goes back to the pool, and the caller owns the small copy.
     */
    fun captureThumbnail(view: View): Bitmap? {
        val width = view.measuredWidth
        val height = view.measuredHeight
        if (width <= 0 || height <= 0) {
            return null
        }
        val returnBitmap =
            BitmapPool.obtain(width, height, Bitmap.Config.RGB_565)
        val viewPhotoCanvas = Canvas(returnBitmap)
        view.draw(viewPhotoCanvas)

        val matrix = Matrix()
        val ratio = 0.3f
        matrix.setScale(ratio, ratio)
        val finalBitmap: Bitmap? = Bitmap.createBitmap(returnBitmap, 0, 0, returnBitmap.width, returnBitmap.height, matrix, true)
        if (!returnBitmap.isRecycled) {
            BitmapPool.recycle(returnBitmap)
        }
        return finalBitmap
    }
}
