/*
 * Loads an image or GIF template, shows it with an editable caption on top, and turns the pair
 * into a new picture that is saved as a LocalCreation. The presenter returns the template detail
 * to onApiResult, which checks it and calls bindTemplateData. If the file is not cached yet, an
 * OkDownload task fetches it and its listener later calls setupPlayer. setupPlayer posts
 * fitMaterialToVideo, which sizes fl_material, adds the image view and the caption view, and
 * starts the keyboard watcher. The make button renders non-GIF output locally through
 * renderExpressionBitmap and onExpressionMerged; GIF output goes to the presenter, whose result
 * comes back to onApiResult under expressionFileCode. All of these steps share videoDetail, the
 * measured image and GIF sizes, materialPath, expressionText, startTime and the click counters.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter
import com.quaronia.finevideo.ui.adapter.EmojiColorAdapter
import com.quaronia.finevideo.ui.widget.ExpressionTextView
import com.quaronia.finevideo.ui.widget.HomeSortItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.FileUtils

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.Date

import unnamed.ApiContract
import unnamed.AppBitmapPool
import unnamed.AppEventBus
import unnamed.AppImageLoader
import unnamed.BitmapLoader
import unnamed.BitmapSaver
import unnamed.BitmapScaler
import unnamed.CacheConfig
import unnamed.ClickGuard
import unnamed.EditAnalytics
import unnamed.EventMessage
import unnamed.ExpressionEventTracker
import unnamed.KeyboardHeightListener
import unnamed.KeyboardHeightWatcher
import unnamed.KeyboardHelper
import unnamed.ObservableSchedulerTransformer
import unnamed.RadioButtonHelper
import unnamed.ScreenUtils2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ViewUtils

/**
 * The activity is the view for ImageDetailPresenter, through ApiResultListener. It also gets
 * keyboard height changes, button clicks, colour-list item clicks and font radio changes, so each
 * callback below is routed by adapter, view id or checked id.
 */
class EmojiEditActivity : BaseActivity(),
    ApiContract.ApiResultListener,
    KeyboardHeightListener,
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Upper limit on caption length. It feeds both the InputFilter on the editor and the "n / max"
     * counter text.
     */
    private val maxTextLength = 50
    /**
     * Tag placed on the material download task. taskEnd ignores any task whose tag is different.
     */
    private val downloadTag = 300
    var materialType: Int = 0
    var videoDetail: VideoDetailResponse? = null
    var productDetail: ProductDetailResponse? = null
    /**
     * Pixel size of the material file, read in fitMaterialToVideo. It stays 0 until that runs,
     * which is why generateExpression falls back to the GIF size when it is 0.
     */
    var imageWidth: Int = 0
    /**
     * Starts as the size reported by the server in bindTemplateData and is then replaced by the
     * measured file size in fitMaterialToVideo. It is also sent to ChangeFaceActivity and stored
     * on each saved creation.
     */
    var gifWidth: Int = 0
    var imageHeight: Int = 0
    var gifHeight: Int = 0
    /**
     * Set in bindTemplateData from the material URL. It decides how the material is displayed and
     * which merge path the make button uses.
     */
    var isGif: Boolean = false
    private var materialImageView: ImageView? = null
    /**
     * Path of the local material file that gets merged. It is replaced when ChangeFaceActivity
     * returns a new image under request 1020.
     */
    private var materialPath: String? = null
    private var expressionText: ExpressionTextView? = null
    /**
     * Start time of a merge, set when make is pressed. Durations logged after a merge are whole
     * seconds since this value.
     */
    private var startTime: Long = 0L
    var expressionPath: String? = null
    var textColor: String? = null
    var textStrokeColor: String? = null
    /**
     * These counters are sent to EditAnalytics and ExpressionEventTracker with make and merge
     * events. Only the text colour, background and confirm counters are increased in this class.
     */
    var textColorClickCount: Int = 0
    var textFontClickCount: Int = 0
    var backgroundClickCount: Int = 0
    var confirmClickCount: Int = 0
    private var downloadTask: DownloadTask? = null
    private val templateDetailPresenter by lazy { ImageDetailPresenter() }
    /**
     * Guards against opening the input panel twice while the keyboard stays up. It is cleared when
     * the keyboard closes.
     */
    private var textInputShowing = false
    var keyboardVisible: Boolean = false
    /**
     * Written only in the keyboard-closed branch, so it holds 0 or a negative value.
     * showTextInputPanel adds its absolute value to the mask height.
     */
    var keyboardHeight: Int = 0
    var keyboardHeightWatcher: KeyboardHeightWatcher? = null
    var textColorAdapter: EmojiColorAdapter? = null
    var textColors: List<String>? = null
    var backgroundAdapter: EmojiColorAdapter? = null

    /**
     * Starts with an empty list so that setupColorAdapters treats the colours as not yet loaded
     * and reads them from the resource array.
     */
    init {
        textColors = arrayListOf()
    }

    /**
     * Receives the OkDownload callbacks for the material download. Only taskEnd does any work; the
     * other callbacks are empty.
     */
    private val downloadListener: DownloadListener4WithSpeed = object : DownloadListener4WithSpeed() {
        // This field belongs to the listener object and hides the activity's startTime, so
        // download timing and merge timing are kept apart.
        var startTime: Long = 0
        override fun taskStart(task: DownloadTask) {
            startTime = System.currentTimeMillis()
        }

        override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: Map<String, MutableList<String>>) {
        }

        override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, MutableList<String>>) {
        }

        override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
        }

        override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, speed: SpeedCalculator) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, speed: SpeedCalculator) {
        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {
        }

        // Runs once the tagged download ends for any reason. Failure drops the cached URL entry,
        // logs, shows a toast and closes the screen. Success records the path, enables the make
        // button and sets up the preview. Both outcomes are logged with the elapsed time in whole
        // seconds.
        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
            if (task.tag == downloadTag) {
                val templateId = intent.getStringExtra(StringDecoder.decode("", ""))
                val templateType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                val duration = (System.currentTimeMillis() - startTime) / 1000
                val cacheFile = task.file
                // A task that reports COMPLETED still counts as failed if the file is missing on
                // disk, so a broken cache entry is never kept.
                if (cause != EndCause.COMPLETED || cacheFile == null || !cacheFile.exists()) {
                    CacheConfig.removeUrl(task.url)
                    EditAnalytics.trackDownload(videoDetail!!.id,
                        5,
                        videoDetail!!.name,
                        videoDetail!!.templateLockType,
                        templateId,
                        templateType,
                        materialType,
                        false,
                        duration)
                    showToast(R.string.toast_material_download_faild)
                    finish()
                } else {
                    // Stores the URL-to-path mapping, so isVideoCached finds the file the next
                    // time this template is opened and skips the download.
                    CacheConfig.putPath(task.url, cacheFile.absolutePath)
                    val btnMake = findViewById<Button>(R.id.btn_make)
                    btnMake.isEnabled = true
                    setupPlayer()
                    EditAnalytics.trackDownload(videoDetail!!.id,
                        5,
                        videoDetail!!.name,
                        videoDetail!!.templateLockType,
                        templateId,
                        templateType,
                        materialType,
                        true,
                        duration)
                }
            }
        }
    }

    /**
     * Registers the two clickable views with onClick and the font radio group with
     * onCheckedChanged. It must run before any template data arrives, because bindTemplateData may
     * click fl_change_face.
     */
    private fun bindClickListeners() {
        val flChangeFace = findViewById<LinearLayout>(R.id.fl_change_face)
        flChangeFace.setOnClickListener(this)
        val btnMake = findViewById<Button>(R.id.btn_make)
        btnMake.setOnClickListener(this)
        val rgTextFont = findViewById<RadioGroup>(R.id.rg_text_font)
        rgTextFont.setOnCheckedChangeListener(this)
    }

    /**
     * Entry point from BaseActivity: wire the listeners first, then request the template detail.
     */
    override fun initView(savedInstanceState: Bundle?) {
        this.bindClickListeners()
        this.loadTemplateDetail()
    }

    /**
     * Shows loading and attaches the presenter before the request, so the reply can reach
     * onApiResult. A missing id, or any template type other than 4, shows an error and closes the
     * screen without asking the server.
     */
    private fun loadTemplateDetail() {
        showLoading()
        templateDetailPresenter.attachView(this)
        // materialType defaults to 15 when the intent does not carry it. It is passed unchanged to
        // analytics and to the completion screen.
        this.materialType = intent.getIntExtra(StringDecoder.decode("", ""), 15)
        val id = intent.getStringExtra(StringDecoder.decode("", ""))
        val templateType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        if (isNotEmpty(id) && templateType == 4) {
            templateDetailPresenter.getImageTemplateDetail(id ?: "", templateType)
        } else {
            this.hideLoading()
            this.showError(getString(R.string.toast_template_error))
            finish()
        }
    }

    /**
     * Applies a validated videoDetail to the screen. It sets the author label, starts the preview
     * either straight from cache or after a download, builds the colour lists, decides GIF or not,
     * and sets up the face-change entry and the make button.
     */
    private fun bindTemplateData() {
        this.gifWidth = this.videoDetail!!.gifWidth
        this.gifHeight = this.videoDetail!!.gifHeight
        if (isNotEmpty(this.videoDetail?.userNickname)) {
            findViewById<TextView>(R.id.tv_author).text = String.format(getString(R.string.text_image_author), this.videoDetail?.userNickname!!)
            findViewById<TextView>(R.id.tv_author).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_author).visibility = View.GONE
        }
        // Read once here and used twice: it chooses between preview and download, and it sets the
        // make button's initial enabled state.
        val videoCached = this.isVideoCached()
        if (videoCached) {
            printLog(StringDecoder.decode("", ""))
            // setupPlayer only posts fitMaterialToVideo, so isGif below is assigned before
            // addMaterialView reads it.
            this.setupPlayer()
        } else {
            printLog(StringDecoder.decode("", ""))
            // The file name is the last URL segment. For example, a URL ending in "/abc.gif" saves
            // to cache dir + "/abc.gif".
            val videoUrl = this.videoDetail?.videoUrl!!
            val videoName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1)
            val savePath = FileUtils.getCacheDir() + File.separator + videoName
            this.downloadMaterial(0, videoUrl, savePath, downloadTag)
        }
        // Runs while expressionText is still null, because the caption view is only created inside
        // the posted fitMaterialToVideo. The excluded colour therefore always comes from the
        // decoded default at this point.
        this.setupColorAdapters()
        // GIF detection is a substring test on the material URL and does not inspect the file
        // content.
        val isGif = StringUtils2.containsText(this.videoDetail?.videoUrl!!, StringDecoder.decode("", ""))
        this.isGif = isGif
        if (isGif) {
            findViewById<ImageView>(R.id.iv_change_face_new).visibility = View.INVISIBLE
            // For GIF material the face-change entry and its badge are hidden, so the 1020 result
            // path can only ever be reached for still images.
            findViewById<LinearLayout>(R.id.fl_change_face).visibility = View.GONE
        } else {
            val isFlagEnabled = CacheConfig.isFlagEnabled(StringDecoder.decode("", ""))
            // The badge over the face-change entry stays visible until the CacheConfig flag read
            // here is enabled. onClick sets a CacheConfig flag when the entry is tapped.
            findViewById<ImageView>(R.id.iv_change_face_new).visibility = (if (isFlagEnabled) View.INVISIBLE else View.VISIBLE)
            findViewById<LinearLayout>(R.id.fl_change_face).visibility = View.VISIBLE
            // A non-zero bigHead opens ChangeFaceActivity straight away by simulating a tap,
            // before the user has done anything.
            if (this.videoDetail == null || this.videoDetail!!.bigHead != 0) {
                findViewById<LinearLayout>(R.id.fl_change_face).performClick()
            }
        }
        val btnMake = findViewById<Button>(R.id.btn_make)
        // With a cold cache the button stays disabled until taskEnd reports a successful download.
        btnMake.isEnabled = videoCached
        EditAnalytics.trackTemplateDetail(this.videoDetail?.id,
            5,
            this.videoDetail?.name,
            this.materialType,
            this.videoDetail!!.templateLockType)
    }

    /**
     * Creates a new keyboard watcher and schedules the layout work. It is called either from
     * bindTemplateData (cached file) or from the download listener.
     */
    private fun setupPlayer() {
        this.keyboardHeightWatcher = KeyboardHeightWatcher(this)
        // Posting to fl_container runs the layout work after a layout pass, so its measuredHeight
        // is known and isn't 0.
        findViewById<FrameLayout>(R.id.fl_container).post { this.fitMaterialToVideo() }
    }

    /**
     * Sizes fl_material to fit the material inside the available area, then adds the image and
     * caption views and attaches the keyboard watcher. The file path is resolved from the last URL
     * segment through FileUtils.getFilePath, not through CacheConfig.
     */
    private fun fitMaterialToVideo() {
        this.hideLoading()
        // The available width is the screen width minus 24dp. The available height is whatever the
        // container measured.
        var viewWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(24f)
        var viewHeight = findViewById<FrameLayout>(R.id.fl_container).measuredHeight
        val videoNameWithExtension = this.videoDetail!!.videoUrl.run { substring(lastIndexOf('/') + 1) }

        val path = FileUtils.getFilePath(videoNameWithExtension)

        // BitmapScaler.getImageSize returns width at index 0 and height at index 1. Any size the
        // server sent earlier is overwritten here.
        val imageSize = BitmapScaler.getImageSize(path)
        this.imageWidth = imageSize[0]
        this.imageHeight = imageSize[1]
        this.gifWidth = imageWidth
        this.gifHeight = imageHeight
        // Fit the image into the container while keeping its aspect ratio
        if (imageWidth > imageHeight) {
            // Example: a 800x600 image in a 1056x1200 area gives fittedHeight 600*1056/800 = 792.
            // That is ≤ 1200, so the box becomes 1056x792. Integer division truncates any
            // fraction.
            val fittedHeight = imageHeight * viewWidth / imageWidth
            if (fittedHeight > viewHeight) {
                viewWidth = imageWidth * viewHeight / imageHeight
            } else {
                viewHeight = fittedHeight
            }
        } else {
            // Example: a 600x1200 image in a 1056x1200 area gives fittedWidth 600*1200/1200 = 600.
            // That is ≤ 1056, so the box becomes 600x1200. A zero imageHeight or imageWidth would
            // throw here.
            val fittedWidth = imageWidth * viewHeight / imageHeight
            if (fittedWidth > viewWidth) {
                viewHeight = imageHeight * viewWidth / imageWidth
            } else {
                viewWidth = fittedWidth
            }
        }

        // The layout params are changed in place without calling setLayoutParams. They are picked
        // up by the layout pass that the following addView calls trigger.
        findViewById<FrameLayout>(R.id.fl_material).layoutParams.run {
            this.width = viewWidth
            this.height = viewHeight
        }
        this.addMaterialView(path, viewWidth, viewHeight)
        this.createExpressionTextView()
        // Pausing and then starting with this activity as listener resets the watcher before
        // keyboard events begin.
        this.keyboardHeightWatcher?.pause()
        this.keyboardHeightWatcher?.start(this@EmojiEditActivity)
    }

    /**
     * Fills fl_material with a centred ImageView stretched (FIT_XY) to the computed box. GIFs load
     * through AppImageLoader as a Drawable so they can animate; still images use setImageURI on
     * the path.
     */
    private fun addMaterialView(materialPath: String, width: Int, height: Int) {
        val flParams = FrameLayout.LayoutParams(width, height)
        flParams.gravity = Gravity.CENTER
        this@EmojiEditActivity.materialImageView = ImageView(this@EmojiEditActivity.getContext())
        materialImageView!!.scaleType = ImageView.ScaleType.FIT_XY
        if (isGif) {
            AppImageLoader.with(this).`as`(android.graphics.drawable.Drawable::class.java).load(materialPath).into(materialImageView!!)
        } else {
            materialImageView?.setImageURI(Uri.parse(materialPath))
        }
        this.materialPath = materialPath
        findViewById<FrameLayout>(R.id.fl_material).addView(this.materialImageView, flParams)
    }

    /**
     * Resets the font radios and builds two horizontal colour lists: text colours without the
     * current one, and backgrounds with one extra leading entry. It then clicks the first item of
     * each list after a short delay so the defaults get applied.
     */
    private fun setupColorAdapters() {
        val rbTextFontSystem = findViewById<RadioButton>(R.id.rb_font_system)
        // Passes false for the normal system-font radio and true for the bold one, so the bold
        // choice is what onCheckedChanged sees first.
        RadioButtonHelper.setChecked(rbTextFontSystem, false)
        val rbFontSystemBold = findViewById<RadioButton>(R.id.rb_font_system_bold)
        RadioButtonHelper.setChecked(rbFontSystemBold, true)

        // The current colour is read from the caption's tag when the caption view exists;
        // otherwise the decoded default is used.
        val textColor = expressionText?.getTag(R.id.tag_text_material_color) ?: StringDecoder.decode("", "")

        val textColorList: MutableList<String> = arrayListOf<String>()
        // The resource array is loaded only when the list is empty, so the first call fills
        // textColors and later calls reuse it.
        if (this.isListEmpty(textColors)) {
            textColors = resources?.getStringArray(R.array.textColor)?.toList()
        }
        // Removes every entry equal to the current colour. If the resource has duplicates of that
        // colour, all of them are dropped.
        val colorList = textColors?.filter {
            it != textColor
        }
        colorList?.forEach { stringUrl ->
            textColorList.add(stringUrl)
        }
        this.textColorAdapter = EmojiColorAdapter(textColorList)
        textColorAdapter?.setOnItemClickListener(this@EmojiEditActivity)
        val rvTextColor = findViewById<RecyclerView>(R.id.rv_text_color)
        rvTextColor.layoutManager = LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false)
        rvTextColor.adapter = textColorAdapter
        //        已添加排除
        if (rvTextColor.itemDecorationCount == 0) {
            rvTextColor.addItemDecoration(HomeSortItemDecoration(ScreenUtils2.dpToPx(6f), 0, ScreenUtils2.dpToPx(12f)))
        }

        val bgList = arrayListOf<String>()
        bgList.add(StringDecoder.decode("", ""))
        // The filter runs only for its side effect of appending every colour after the leading
        // entry; its result list is discarded. Background position 0 is therefore always the extra
        // entry.
        this.textColors?.let { colors ->
            colors.filter {
                bgList.add(it)
            }
        }
        // The second constructor argument sets this adapter apart from the text-colour list. Both
        // lists send clicks to onItemClick, which tells them apart by adapter.
        backgroundAdapter = EmojiColorAdapter(bgList, true)
        backgroundAdapter?.setOnItemClickListener(this@EmojiEditActivity)
        val rvBackground = findViewById<RecyclerView>(R.id.rv_background)
        rvBackground.layoutManager = LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false)
        rvBackground.adapter = backgroundAdapter
        if (rvBackground.itemDecorationCount == 0) {
            rvBackground.addItemDecoration(HomeSortItemDecoration(ScreenUtils2.dpToPx(6f), 0, ScreenUtils2.dpToPx(12f)))
        }
        // The 100 ms delay gives both RecyclerViews time to bind position 0. Without it,
        // clickFirstItem would find no view holder and apply no default.
        rvBackground.postDelayed({ clickFirstColorItems() }, 100L)
    }

    private fun clickFirstColorItems() {
        clickFirstItem(findViewById<RecyclerView>(R.id.rv_background))
        clickFirstItem(findViewById<RecyclerView>(R.id.rv_text_color))
    }

    /**
     * Simulates a tap on the first row so the same onItemClick path applies the default. Nothing
     * happens if that row is not bound yet.
     */
    private fun clickFirstItem(recyclerView: RecyclerView) {
        if (recyclerView.findViewHolderForAdapterPosition(0) != null) {
            (recyclerView.findViewHolderForAdapterPosition(0) as BaseViewHolder).itemView.performClick()
        }
    }

    /**
     * Creates the caption view over the material. Its colour fields, text, auto-size range and tap
     * handler are set before it is added with wrap-content size, and its position is set once it
     * has been measured.
     */
    private fun createExpressionTextView() {
        this@EmojiEditActivity.expressionText = ExpressionTextView(this@EmojiEditActivity.getContext())
        this@EmojiEditActivity.expressionText!!.gravity = Gravity.CENTER
        this@EmojiEditActivity.run {
            // Resets the activity-level colour fields that onCheckedChanged later sends to
            // analytics.
            textColor = StringDecoder.decode("", "")
            textStrokeColor = StringDecoder.decode("", "")
        }
        // Uses the template's own content when present; otherwise a decoded default caption.
        expressionText?.text = if (TextUtils.isEmpty(videoDetail?.content)) StringDecoder.decode("", "") else videoDetail?.content
        expressionText?.setTextColor(Color.parseColor(textColor))
        expressionText?.textSize = 30f
        expressionText?.setDefaultTextFont(false)
        // Type 1 is uniform auto-size. The next call limits it to 12–58 in 2-step increments, with
        // unit 2 (sp), so the 30f size set above serves only as a starting size.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(expressionText!!, 1)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(expressionText!!, 12, 58, 2, 2)
        // Tapping the caption toggles the keyboard. The keyboard watcher then opens or closes the
        // input panel.
        expressionText?.setTextClickListener {
            this@EmojiEditActivity.toggleTextInput(it)
        }
        // -2 is WRAP_CONTENT for both sides, so the caption's size follows its text.
        val flParams = FrameLayout.LayoutParams(-2, -2)
        findViewById<FrameLayout>(R.id.fl_material).addView(expressionText, flParams)
        if (this@EmojiEditActivity.expressionText != null) {
            // Positioning needs the view's measured width and height, which are only known after
            // layout. That is why centring is posted instead of called directly.
            this@EmojiEditActivity.expressionText?.post { this@EmojiEditActivity.centerTextView() }
        }
    }

    /**
     * Places the caption by translation, centred across and against the bottom edge of
     * fl_material. Example: a 600x792 box and a 300x100 caption give translationX 150 and
     * translationY 692. Both merge paths later scale these translations into output pixels.
     */
    private fun centerTextView() {
        val deltaX = findViewById<FrameLayout>(R.id.fl_material).layoutParams.width / 2 -
            this@EmojiEditActivity.expressionText!!.width / 2
        val deltaY = findViewById<FrameLayout>(R.id.fl_material).layoutParams.height - expressionText?.height!!

        expressionText?.translationX = deltaX.toFloat()
        expressionText?.translationY = deltaY.toFloat()
    }

    // Called when the soft keyboard height changes
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // A positive height means the keyboard opened. The panel is shown after a 200 ms delay,
        // unless it is already marked as showing.
        if (height > 0) {
            if (textInputShowing) {
                return
            }
            findViewById<FrameLayout>(R.id.fl_container).postDelayed({ showTextInputPanel(height) }, 200L)
        } else {
            // Keyboard closed: reset the flag, clear the counter, hide the panel and remember the
            // non-positive height for the next mask calculation.
            textInputShowing = false
            findViewById<TextView>(R.id.tv_text_count).text = ""
            findViewById<LinearLayout>(R.id.ll_text_material).visibility = View.GONE
            keyboardHeight = height
        }
        keyboardVisible = height > 0
    }

    /**
     * Opens the edit panel above the keyboard. It sizes a mask view to cover the keyboard area,
     * loads the caption into the editor with the length limit, puts the cursor at the end, updates
     * the counter live and wires the confirm button.
     */
    private fun showTextInputPanel(imeHeight: Int) {
        if (expressionText != null) {
            val llTextMaterial = findViewById<LinearLayout>(R.id.ll_text_material)
            llTextMaterial.visibility = View.VISIBLE
            val parseableContent = expressionText?.text
            findViewById<View>(R.id.mask_keyboard).visibility = View.VISIBLE
            val setParams = findViewById<View>(R.id.mask_keyboard).layoutParams as LinearLayout.LayoutParams

            // Example: imeHeight 800 and a previously stored keyboardHeight of -48 give a mask
            // height of 848.
            setParams.height = imeHeight + Math.abs(keyboardHeight)
            val wordsEdit = findViewById<EditText>(R.id.et_text_material)
            wordsEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(this.maxTextLength))
            wordsEdit.setText(parseableContent)
            // When the caption still equals the placeholder string, the editor starts empty with a
            // count of 0 instead of showing the placeholder as editable text.
            if (getString(R.string.text_input_words) != parseableContent) {
                wordsEdit.setText(parseableContent)
                findViewById<TextView>(R.id.tv_text_count).text = String.format(getString(R.string.text_material_limit), parseableContent?.length, this.maxTextLength)
            } else {
                wordsEdit.setText("")
                findViewById<TextView>(R.id.tv_text_count).text = String.format(getString(R.string.text_material_limit), 0, this.maxTextLength)
            }

            // The cursor goes to the end of the caption, or to 0 when the editor was left empty.
            findViewById<EditText>(R.id.et_text_material)
                .setSelection(if (isEmpty(findViewById<EditText>(R.id.et_text_material).text.toString())) 0 else parseableContent!!.length)
            findViewById<EditText>(R.id.et_text_material)
                .requestFocus()
            // Each time the panel opens, this adds a watcher that keeps the counter current and
            // enables confirm only for non-empty text.
            findViewById<EditText>(R.id.et_text_material)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence?, i1: Int, i2: Int, i3: Int) {
                    }

                    override fun onTextChanged(charSequence: CharSequence?, i1: Int, i2: Int, i3: Int) {
                    }

                    override fun afterTextChanged(editable: Editable) {
                        val length = editable.length
                        findViewById<TextView>(R.id.tv_text_count).text = String.format(getString(R.string.text_material_limit), length, maxTextLength)
                        findViewById<ImageView>(R.id.iv_confirm).isEnabled = length > 0
                    }
                })
            // The confirm click is replaced on every opening, so only the latest handler is
            // attached.
            findViewById<ImageView>(R.id.iv_confirm).setOnClickListener { this@EmojiEditActivity.confirmTextInput(it) }
        }
    }

    /**
     * Copies the editor text onto the caption, closes the keyboard (which in turn hides the panel
     * through onKeyboardHeightChanged), counts the confirm and logs it with the template id from
     * the intent.
     */
    private fun confirmTextInput(view: View) {
        this@EmojiEditActivity.confirmClickCount++
        val text = findViewById<EditText>(R.id.et_text_material).text.toString()
        expressionText?.text = text
        KeyboardHelper.hideKeyboard(this@EmojiEditActivity.getContext(),
            findViewById<EditText>(R.id.et_text_material))
        val templateId = this.intent.getStringExtra(StringDecoder.decode("", ""))
        EditAnalytics.trackConfirmText(videoDetail?.id,
            5,
            videoDetail?.name,
            templateId,
            materialType,
            StringDecoder.decode("", ""),
            videoDetail!!.templateLockType)
    }

    /**
     * Closes the keyboard whenever it is open. It opens the keyboard only when the tap came from
     * an ExpressionTextView, so a null or other view only ever closes it.
     */
    private fun toggleTextInput(view: View?) {
        if (KeyboardHelper.isKeyboardShown(this)) {
            KeyboardHelper.hideKeyboard(this, findViewById<EditText>(R.id.et_text_material))
            return
        }
        if (view != null && view is ExpressionTextView) {
            KeyboardHelper.showKeyboard(this, findViewById<EditText>(R.id.et_text_material))
        }
    }

    /**
     * A template is usable only with a non-empty cover, template id and material URL, and positive
     * GIF width and height. Example: gifHeight 0 rejects the template even when every string is
     * present.
     */
    private fun isTemplateValid(videoDetail: VideoDetailResponse): Boolean {
        val coverUrl = videoDetail.coverUrl
        val id = videoDetail.videoTemplateId
        val videoUrl = videoDetail.videoUrl
        val gifWidth = videoDetail.gifWidth
        val gifHeight = videoDetail.gifHeight
        return isNotEmpty(coverUrl) && this.isNotEmpty(id) && this.isNotEmpty(videoUrl) && gifWidth > 0 && gifHeight > 0
    }

    /**
     * Handles the two screens this activity opens. A RESULT_OK (-1) from the completion screen
     * (1016) closes this editor. A RESULT_OK from the face-change screen (1020) that carries the
     * expected extra swaps in the new material.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1016 && resultCode == -1) {
            finish()
        } else if (requestCode == 1020
            && resultCode == -1
            && data != null
            && data.hasExtra(StringDecoder.decode("", ""))) {
            // materialPath takes the returned value before the file check. The image view is
            // updated only when that file exists.
            val stringExtra = data.getStringExtra(StringDecoder.decode("", ""))
            this.materialPath = stringExtra
            if (isNotEmpty(stringExtra) && File(stringExtra).exists()) {
                if (this.materialImageView != null) {
                    materialImageView!!.setImageURI(Uri.parse(stringExtra))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_emoji_edit
    }

    /**
     * Passing null detaches this activity from the watcher while paused. onResume attaches it
     * again.
     */
    override fun onPause() {
        super.onPause()
        this.keyboardHeightWatcher?.start(null)
    }

    override fun onResume() {
        super.onResume()
        this.keyboardHeightWatcher?.start(this@EmojiEditActivity)
    }

    override fun getPageTitle(): String? {
        return getString(R.string.title_expression_edit)
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_expression_edit)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_expression_edit)
    }

    /**
     * Applies a colour choice. Text colours are parsed and set only when the value starts with the
     * decoded prefix. Background choices go to the caption with a clear marker for position 0,
     * which is the extra leading entry. The matching counter is increased only when the value is
     * applied.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) { // 点击文字颜色、背景
        if (adapter == this.textColorAdapter) {
            textColorAdapter?.selectItem(position)
            val colorValue = textColorAdapter?.data?.get(position)
            if (isNotEmpty(colorValue) && StringUtils2.startsWithText(colorValue!!, StringDecoder.decode("", ""))) {
                this@EmojiEditActivity.textColorClickCount++
                val textColor = Color.parseColor(colorValue)
                expressionText?.setTextColor(textColor)
            }
        } else if (adapter == this.backgroundAdapter) {
            backgroundAdapter?.selectItem(position)
            val bgValue = backgroundAdapter?.data?.get(position)
            if (isNotEmpty(bgValue) && StringUtils2.startsWithText(bgValue!!, StringDecoder.decode("", ""))) {
                this@EmojiEditActivity.backgroundClickCount++
                val isClear = position == 0
                // isClear is true only for the leading background entry added in
                // setupColorAdapters.
                expressionText?.setBackground(bgValue, isClear)
            }
        }
    }

    /**
     * Maps each font radio to a fontType code from 1 to 4 and a decoded label. The black and white
     * options set a stroke colour; both system options turn the stroke off and pick normal or
     * bold. Every change, including one made from code, is then logged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var label = ""
        var fontType = 0
        when (checkedId) {
            R.id.rb_font_black -> {
                label = StringDecoder.decode("", "")
                fontType = 3
                expressionText?.let {
                    it.setStrokeColor(Color.BLACK)
                }
            }
            com.high.texiao.R.id.rb_font_system -> {
                label = StringDecoder.decode("", "")
                expressionText?.setDrawStroke(false)
                expressionText?.setDefaultTextFont(false)
                fontType = 1
            }
            com.high.texiao.R.id.rb_font_system_bold -> {
                label = StringDecoder.decode("", "")
                expressionText?.setDrawStroke(false)
                expressionText?.setDefaultTextFont(true)
                fontType = 2
            }
            R.id.rb_font_while -> {
                label = StringDecoder.decode("", "")
                fontType = 4
                expressionText?.let {
                    it.setStrokeColor(Color.WHITE)
                }
            }
        }
        // textColor and textStrokeColor are the fields set in createExpressionTextView, not the
        // colour picked from the list.
        EditAnalytics.trackFontSelect(5, label, fontType, textColor, textStrokeColor)
    }

    /**
     * Routes the two click targets. The face-change entry opens ChangeFaceActivity for request
     * 1020; the make button starts the merge that matches the material type and logs the attempt.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            com.high.texiao.R.id.fl_change_face -> {
                val intent = Intent(this@EmojiEditActivity, ChangeFaceActivity::class.java)
                // The receiving screen gets the material URL and the current GIF size, which may
                // be the measured size rather than the server's values.
                intent.putExtra(StringDecoder.decode("", ""), videoDetail?.videoUrl)
                intent.putExtra(StringDecoder.decode("", ""), gifWidth)
                intent.putExtra(StringDecoder.decode("", ""), gifHeight)
                this@EmojiEditActivity.launchForResult(intent, 1020)
                // Sets a CacheConfig flag so that bindTemplateData can hide the badge on a later
                // visit.
                CacheConfig.setFlag(StringDecoder.decode("", ""), true)
                EditAnalytics.trackChangeFaceClick(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "")
            }
            com.high.texiao.R.id.btn_make -> {
                // GIF material goes to the presenter-side merge; still images are rendered here in
                // the activity.
                if (isGif) {
                    this@EmojiEditActivity.generateExpressionFromImage()
                } else {
                    this@EmojiEditActivity.generateExpression()
                }
                val id = this.intent.getStringExtra(StringDecoder.decode("", ""))
                val type = this.intent.getIntExtra(StringDecoder.decode("", ""), 0)
                EditAnalytics.trackMake(videoDetail?.id, 5, videoDetail?.name, 0, confirmClickCount, 0, 0, textColorClickCount, textFontClickCount, videoDetail?.templateLockType, id, type, materialType)
            }
        }
    }

    /**
     * Local merge for still images. It disables make, hides the caption's box so it is left out of
     * the render, then renders at the material size. The previous box state is passed through so
     * onExpressionMerged can restore it.
     */
    private fun generateExpression() {
        if (this.expressionText == null || materialImageView == null) return
        if (ClickGuard.isBlocked()) return // 限制快速连续点击

        val button = findViewById<Button>(R.id.btn_make)
        button.isEnabled = false
        startTime = System.currentTimeMillis()
        val id = this.intent.getStringExtra(StringDecoder.decode("", ""))
        val type = this.intent.getIntExtra(StringDecoder.decode("", ""), 0)
        // The box state is saved before being turned off and handed to the callback, because the
        // render captures whatever the caption draws.
        val drawBox = this.expressionText!!.isDrawBox()
        this.expressionText?.setDrawBox(false)
        // Example: imageWidth 0 with gifWidth 480 renders at 480 wide; imageWidth 720 renders at
        // 720 and ignores the GIF size.
        val outputWidth = if (imageWidth == 0) this.gifWidth else this.imageWidth
        val outputHeight = if (imageHeight == 0) this.gifHeight else this.imageHeight
        this@EmojiEditActivity.renderExpressionBitmap(outputWidth, outputHeight) { path ->
            this@EmojiEditActivity.onExpressionMerged(id, type, drawBox, path)
        }
    }

    /**
     * Handles the render result. An empty path means failure. On success it saves a LocalCreation
     * in the background, and only once saved does it post event 10010, open the completion screen
     * for 1016, re-enable make and restore the box. Analytics run at once, whatever the save
     * outcome.
     */
    private fun onExpressionMerged(id: String?, type: Int, drawBox: Boolean, path: String?) {
        this.expressionPath = path
        val isSuccess = this.isNotEmpty(this.expressionPath)
        if (isSuccess) {
            this.showToast(R.string.toast_merge_expression_success)
            // The file name is the text after the last decoded separator. For example, with "/" as
            // separator, "/tmp/123.png" gives "123.png".
            val index = this.expressionPath!!.lastIndexOf(StringDecoder.decode("", ""))
            val fileName = this.expressionPath!!.substring(index + 1)

            val title = videoDetail?.name
            val cover = videoDetail?.coverUrl
            val url = videoDetail?.videoUrl
            val templateId = videoDetail?.videoTemplateId
            val templateType = videoDetail!!.templateType
            val templateLockType = videoDetail!!.templateLockType
            val date = Date()
            val creation = LocalCreation(
                1001,
                title,
                cover,
                fileName,
                this.expressionPath,
                templateId,
                templateType,
                templateLockType,
                id,
                type,
                url,
                date
            )
            // The stored output size is the GIF size, which fitMaterialToVideo has already
            // replaced with the measured file size.
            creation.outputWidth = this.gifWidth
            creation.outputHeight = this.gifHeight
            creation.saveAsync()?.listen {
                AppEventBus.getInstance().post(EventMessage(10010))
                val intent = Intent(this.getContext(), ImageMakeCompletedActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), creation)
                intent.putExtra(StringDecoder.decode("", ""), materialType)
                intent.putExtra(StringDecoder.decode("", ""), 2)
                this.launchForResult(intent, 1016)
                findViewById<Button>(R.id.btn_make).isEnabled = true
                this.expressionText?.setDrawBox(drawBox)
            }
        } else {
            this.showToast(R.string.toast_merge_expression_faild)
            findViewById<Button>(R.id.btn_make).isEnabled = true
            this.expressionText?.setDrawBox(drawBox)
        }
        // Duration is measured before the save finishes, so it covers only rendering and writing.
        val duration = (System.currentTimeMillis() - startTime) / 1000
        EditAnalytics.trackMerge(isSuccess,
            duration,
            videoDetail?.id,
            5,
            videoDetail?.name,
            0,
            this.confirmClickCount,
            0,
            0,
            this.textColorClickCount,
            this.textFontClickCount,
            videoDetail?.templateLockType,
            id,
            type,
            this.materialType)
        ExpressionEventTracker.trackMerge(isSuccess,
            duration,
            videoDetail?.id,
            5,
            videoDetail?.name,
            0,
            confirmClickCount,
            0,
            0,
            textColorClickCount,
            textFontClickCount,
            videoDetail?.templateLockType,
            id,
            type,
            materialType)
    }

    /**
     * Draws the caption over the material at output resolution and writes it to a temp file named
     * by the current time. The callback gets that path, or "" when loading or saving fails. No
     * callback is made at all when the caption view is missing.
     */
    private fun renderExpressionBitmap(outputWidth: Int = 0, outputHeight: Int = 0, callback: Consumer<String>) {
        val fileExt = if (this.isGif) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        // The extension depends on isGif, so the temp file type follows the material type.
        val filePath = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + fileExt
        val textView = this.expressionText
        if (textView == null) return
        val materialBitmap = BitmapLoader.loadBitmap(materialPath!!, outputWidth, outputHeight)
        // A material that can't be decoded still reaches the callback as "", so the failure branch
        // re-enables make.
        if (materialBitmap == null) {
            callback.accept("")
            return
        }

        // The caption is captured at its on-screen pixel size, with anti-aliasing and bitmap
        // filtering added through the draw filter.
        val textViewBitmap = AppBitmapPool.obtain(textView.width, textView.height, Bitmap.Config.ARGB_8888)
        val textCanvas = Canvas(textViewBitmap)
        val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val textPaint = Paint()
        textPaint.isFilterBitmap = true
        textCanvas.drawFilter = drawFilter
        this.expressionText?.draw(textCanvas)
        // The output bitmap matches the requested size, and the material is drawn at its origin
        // with no scaling.
        val finalBitmap = AppBitmapPool.obtain(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        val mergedCanvas = Canvas(finalBitmap)
        mergedCanvas.drawBitmap(materialBitmap, Matrix(), null)
        val identityMatrix = Matrix()

        // Scale from screen to output, rounded to two decimals. Example: 600 output pixels over a
        // 300-pixel fl_material gives 2.0.
        val mergePosition = ArithHelper.divide(outputWidth.toDouble(), findViewById<FrameLayout>(R.id.fl_material).width.toDouble(), 2).toFloat()

        val matrixValues = FloatArray(9)
        // The rect-to-rect mapping scales the caption by that factor. With 2.0, a 200x80 caption
        // maps to 400x160.
        identityMatrix.setRectToRect(RectF(0F, 0F, textView.width.toFloat(), textView.height.toFloat()), RectF(0F, 0F, ArithHelper.multiply(textView.width.toFloat(), mergePosition), ArithHelper.multiply(textView.height.toFloat(), mergePosition)), Matrix.ScaleToFit.CENTER)

        identityMatrix.getValues(matrixValues)
        // Indices 2 and 5 are the matrix's X and Y translation. They are replaced by the caption's
        // translation times the factor, so (150, 692) becomes (300, 1384) at 2.0.
        matrixValues[2] = ArithHelper.multiply(textView.translationX, mergePosition)
        matrixValues[5] = ArithHelper.multiply(textView.translationY, mergePosition)

        identityMatrix.setValues(matrixValues)
        mergedCanvas.drawBitmap(textViewBitmap, identityMatrix, null)

        // The save runs in an Observable composed with ObservableSchedulerTransformer. The
        // callback and the recycling of both source bitmaps happen in its subscriber, after the
        // write.
        Observable.create<Boolean> { emitter ->
            emitter.onNext(BitmapSaver.saveBitmap(finalBitmap, filePath))
        }.compose(ObservableSchedulerTransformer<Boolean>()).subscribe { b ->
            callback.accept(if (b) filePath else "")
            if (!textViewBitmap.isRecycled) {
                AppBitmapPool.recycle(textViewBitmap)
            }
            if (!materialBitmap.isRecycled) {
                AppBitmapPool.recycle(materialBitmap)
            }
        }
    }

    /**
     * Handles three kinds of presenter reply by code: template detail, product detail and the file
     * result of the GIF merge.
     */
    override fun onApiResult(code: Int, result: HttpResult<*>) {
        if (code == ApiContract.templateDetailCode) {
            val videoDetailResponse = result.data as VideoDetailResponse
            // A missing cover is replaced by the material URL before validation, so only the other
            // fields can reject the template.
            if (TextUtils.isEmpty(videoDetailResponse.coverUrl)) {
                videoDetailResponse.coverUrl = videoDetailResponse.videoUrl
            }
            if (this.isTemplateValid(videoDetailResponse)) {
                this.videoDetail = videoDetailResponse
                this.bindTemplateData()
            } else {
                this.hideLoading()
                this.showError(getString(R.string.toast_get_template_detail_faild))
                finish()
            }
        } else if (code == ApiContract.productDetailCode) {
            val productDetailResponse = result.data as ProductDetailResponse
            // Product detail is kept only when a VIP product exists with a positive price and a
            // positive point value; otherwise productDetail keeps its previous value.
            if (productDetailResponse.vipProduct != null
                && productDetailResponse.vipProduct!!.price > 0
                && productDetailResponse.vipProduct!!.point > 0) {
                this.productDetail = productDetailResponse
            }
        } else if (code == ApiContract.expressionFileCode) {
            // The result data is cast to String as a file path. The merge counts as successful
            // only when that file exists.
            val data = result.data
            val path = data as String
            val id = this.intent.getStringExtra(StringDecoder.decode("", ""))
            val type = this.intent.getIntExtra(StringDecoder.decode("", ""), 0)
            val expressionFile = File(path)
            if (expressionFile.exists()) {
                this.expressionPath = path
                this.showToast(R.string.toast_merge_expression_success)
                val index = this.expressionPath!!.lastIndexOf(StringDecoder.decode("", ""))
                val fileName = this.expressionPath!!.substring(index + 1)
                val title = videoDetail?.name
                val cover = videoDetail?.coverUrl
                val outputPath = expressionPath
                val templateId = videoDetail?.videoTemplateId
                val templateType = videoDetail!!.templateType
                val templateLockType = videoDetail!!.templateLockType
                val url = videoDetail?.videoUrl
                val date = Date()
                val creation = LocalCreation(1001,
                    title,
                    cover,
                    fileName,
                    outputPath,
                    templateId,
                    templateType,
                    templateLockType,
                    id,
                    type,
                    url,
                    date)
                creation.outputWidth = this.gifWidth
                creation.outputHeight = this.gifHeight
                // Same save-then-navigate order as onExpressionMerged, except that success
                // analytics are logged inside the save listener, after the save completes.
                creation.saveAsync()?.apply {
                    this.listen {
                        val duration = (System.currentTimeMillis() - startTime) / 1000
                        EditAnalytics.trackMerge(true,
                            duration,
                            videoDetail?.id,
                            5,
                            videoDetail?.name,
                            0,
                            confirmClickCount,
                            0,
                            0,
                            textColorClickCount,
                            textFontClickCount,
                            videoDetail?.templateLockType,
                            id,
                            type,
                            materialType)
                        ExpressionEventTracker.trackMerge(true,
                            duration,
                            videoDetail?.id,
                            5,
                            videoDetail?.name,
                            0,
                            confirmClickCount,
                            0,
                            0,
                            textColorClickCount,
                            textFontClickCount,
                            videoDetail?.templateLockType,
                            id,
                            type,
                            materialType)
                        val intent = Intent(this@EmojiEditActivity.getContext(), ImageMakeCompletedActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), creation)
                        intent.putExtra(StringDecoder.decode("", ""), this@EmojiEditActivity.materialType)
                        intent.putExtra(StringDecoder.decode("", ""), 2)
                        this@EmojiEditActivity.launchForResult(intent, 1016)
                        this@EmojiEditActivity.findViewById<Button>(R.id.btn_make).isEnabled = true
                        // The box is turned back on unconditionally here, while the local path
                        // restores the state it had before the merge.
                        this@EmojiEditActivity.expressionText?.setDrawBox(true)
                    }
                }
            } else {
                // On failure only a toast and the analytics are produced; the caption box stays
                // hidden until the next successful merge.
                this.showToast(R.string.toast_merge_expression_faild)
                val duration = (System.currentTimeMillis() - startTime) / 1000
                EditAnalytics.trackMerge(false,
                    duration,
                    videoDetail?.id,
                    5,
                    videoDetail?.name,
                    0,
                    this.confirmClickCount,
                    0,
                    0,
                    this.textColorClickCount,
                    this.textFontClickCount,
                    videoDetail?.templateLockType,
                    id,
                    type,
                    this.materialType)
                ExpressionEventTracker.trackMerge(false,
                    duration,
                    videoDetail?.id,
                    5,
                    videoDetail?.name,
                    0,
                    confirmClickCount,
                    0,
                    0,
                    textColorClickCount,
                    textFontClickCount,
                    videoDetail?.templateLockType,
                    id,
                    type,
                    materialType)
            }
        }
    }

    /**
     * GIF merge setup. It hides the caption box, captures the caption, scales it to material
     * pixels on a transparent image-sized layer, and sends that layer with the layout size, GIF
     * size and raw translation to the presenter. The result comes back in onApiResult.
     */
    private fun generateExpressionFromImage() {
        if (this.expressionText == null) return
        if (materialImageView == null) return
        if (ClickGuard.isBlocked()) return

        val textView = this.expressionText ?: return
        textView.setDrawBox(false)
        this.startTime = System.currentTimeMillis()
        // If the capture returns null the method stops, and the box stays hidden.
        val textBitmap = ViewUtils.captureView(textView) ?: return
        // Example: imageWidth 480 over a 320-pixel fl_material gives a scale of 1.5.
        val scale = ArithHelper.divide(this.imageWidth.toDouble(), findViewById<FrameLayout>(R.id.fl_material).width.toDouble(), 2).toFloat()
        val scaleMatrix = Matrix()

        val matrixColumns = FloatArray(9)
        scaleMatrix.setRectToRect(RectF(0F, 0F, textBitmap.width.toFloat(), textBitmap.height.toFloat()), RectF(0F, 0F, ArithHelper.multiply(textBitmap.width.toFloat(), scale), ArithHelper.multiply(textBitmap.height.toFloat(), scale)), Matrix.ScaleToFit.CENTER)

        scaleMatrix.getValues(matrixColumns)
        // Matrix indices 2 and 5 hold translation. A caption at (100, 400) lands at (150, 600)
        // after scaling by 1.5.
        matrixColumns[2] = ArithHelper.multiply(textView.translationX, scale)
        matrixColumns[5] = ArithHelper.multiply(textView.translationY, scale)
        scaleMatrix.setValues(matrixColumns)
        // The layer has the material's pixel size, so the presenter can overlay it on each frame
        // without rescaling it.
        val scaledTextBitmap = AppBitmapPool.obtain(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val scaledCanvas = Canvas(scaledTextBitmap)
        scaledCanvas.drawBitmap(textBitmap, scaleMatrix, null)
        if (!textBitmap.isRecycled) {
            AppBitmapPool.recycle(textBitmap)
        }
        // The raw on-screen translation and layout size are sent along with the already placed
        // layer.
        val request = ExpressionSnapshot(scaledTextBitmap, findViewById<FrameLayout>(R.id.fl_material).width,
            findViewById<FrameLayout>(R.id.fl_material).height, this.gifWidth, this.gifHeight, textView.translationX, textView.translationY)
        this.templateDetailPresenter.mergeExpression(materialPath!!, request)
    }

    /**
     * True only when a material URL exists, CacheConfig maps it to a path, and that file is on
     * disk.
     */
    private fun isVideoCached(): Boolean {
        if (this.videoDetail != null && this.isNotEmpty(this.videoDetail?.videoUrl)) {
            val videoUrl = videoDetail!!.videoUrl
            val url = CacheConfig.getCachedPath(videoUrl)
            return this.isNotEmpty(url) && File(url).exists()
        }
        return false
    }

    /**
     * Queues an OkDownload task for the material; nothing happens when either path is empty.
     * deviceId appears only in the log line. requestCode becomes the task tag that taskEnd checks.
     */
    private fun downloadMaterial(deviceId: Int, path: String?, outputFile: String, requestCode: Int) {
        if (this.isEmpty(path) || this.isEmpty(outputFile)) return
        this.printLog(StringDecoder.decode("", "") + deviceId + StringDecoder.decode("", "") + path)
        val file = File(outputFile)
        // Progress callbacks are throttled to every 20 ms. setPassIfAlreadyCompleted(false) makes
        // the task download again even when the target file already exists complete.
        this.downloadTask = DownloadTask.Builder(path!!, file)
            .setMinIntervalMillisCallbackProcess(20)
            .setPassIfAlreadyCompleted(false)
            .build()
        downloadTask?.setTag(requestCode)
        this.downloadTask?.enqueue(downloadListener)
    }

    /**
     * Releases the keyboard watcher, cancels any download still running and detaches the
     * presenter, so no late callback reaches a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.keyboardHeightWatcher?.release()
        this.downloadTask?.cancel()
        this.templateDetailPresenter.detachView()
    }

    /**
     * Carries the scaled caption layer, the on-screen layout size, the output size and the raw
     * translation to the presenter's mergeExpression. The bitmap is a nullable var; the other
     * values are fixed at creation.
     */
    class ExpressionSnapshot(var bitmap: Bitmap?, val layoutWidth: Int, val layoutHeight: Int, val outputWidth: Int, val outputHeight: Int, val translationX: Float, val translationY: Float) {
    }
}
