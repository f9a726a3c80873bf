/*
 * Holds the shared state and flow for an AI image-effect screen: the category list, the selected
 * item, converted results cached by category URL, unlock flags and save status, all published to
 * the UI through LiveData. A click goes through handleClassifyClick, which shows a cached result
 * at once; otherwise it runs debounce and lock checks, cancels any running request and calls
 * startConvertRequest. That coroutine calls the subclass's convertImage and caches the result.
 * Failures pass through the handle*Error methods to postErrorState, which posts a toast message,
 * reselects the current item and reports the failure. Saving writes the current item's cached
 * result as decoded Base64 and records the outcome per URL, so a repeat save is short-circuited.
 */
package com.quaronia.finevideo.module.aieffect.common

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AiEffectErrorInfo
import unnamed.EffectConvertRecorder
import unnamed.EffectTracker
import unnamed.HttpCallback
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.ViewUtils

/**
 *
 * 特效处理通用的ViewModel，具体的图像转换请求由子类实现
 *
 */
abstract class AIEffectCommonViewModel : ViewModel() {

    //保存图片使用的文件扩展名
    abstract fun getOriginImageBase64(): String

    //构建默认效果项
    abstract fun createDefaultItem(): AIEffectClassifyInfoItem

    //执行图像转换请求，返回转换结果
    abstract suspend fun convertImage(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String

    //请求分类列表的分页大小
    abstract fun getPageSize(): Int

    //日志标签，子类可重写
    open fun getLogTag(): String = logTag

    //文件名前缀，子类可重写
    open fun getFilePrefix(): String = DEFAULT_FILE_PREFIX

    //错误来源，子类可重写错误来源描述
    open fun getErrorSource(): String = StringDecoder.decode("", "")

    companion object {
        // Minimum gap, in milliseconds, between starting conversion requests; isDebounceOver needs
        // strictly more than this to have passed.
        const val DEBOUNCE_INTERVAL_MS = 3000
        const val DEFAULT_COUNT = 0

        // Cache key used by setSavedImage, so an image that already exists is stored beside the
        // per-URL conversion results.
        @JvmField
        val SAVED_IMAGE_KEY = StringDecoder.decode("", "")
        @JvmField
        val PLACEHOLDER_KEY = StringDecoder.decode("", "")
        @JvmField
        val ERROR_SOURCE_TAG = StringDecoder.decode("", "")
        @JvmField
        val DEFAULT_FILE_PREFIX = StringDecoder.decode("", "")

        // Read once, when the companion object is initialised; saveBase64File writes album copies
        // here.
        private val IMAGE_CACHE_DIR = FileUtils.getAlbumDirPath()
        // Temp directory with a trailing separator, so saveBase64ToTempFile can append a file name
        // straight onto it.
        val IMAGE_CACHE_PATH = "${FileUtils.getTempDirPath()}${File.separator}"
        private fun getImageCacheDir(): String = IMAGE_CACHE_DIR

        /**
         * 根据操作类型获取对应的名称
         */
        fun getActionName(actionType: Int): String {
            // Codes 1–7, 9 and 10 have names; any other code, 8 included, yields an empty string.
            return when (actionType) {
                1 -> StringDecoder.decode("", "")
                2 -> StringDecoder.decode("", "")
                3 -> StringDecoder.decode("", "")
                4 -> StringDecoder.decode("", "")
                5 -> StringDecoder.decode("", "")
                6 -> StringDecoder.decode("", "")
                7 -> StringDecoder.decode("", "")
                9 -> StringDecoder.decode("", "")
                10 -> StringDecoder.decode("", "")
                else -> ""
            }
        }
    }

    // 日志标签
    private val logTag = StringDecoder.decode("", "")

    // ===== LiveData 状态 =====

    // 加载状态
    private val loadingState = UnPeekLiveData<Boolean>(false)

    // 错误消息
    private val errorMessage = UnPeekLiveData("")

    // 分类列表数据
    private var classifyItems: UnPeekLiveData<List<AIEffectClassifyInfoItem>> = UnPeekLiveData(emptyList())

    // 保存状态
    private val saveState = UnPeekLiveData<VolcEngineSaveState>(VolcEngineSaveState.FAILED)

    // 当前结果图片
    private val resultImagePath = UnPeekLiveData("")

    // 当前锁定类型（未解锁时标识）
    private val lockTypeState = UnPeekLiveData(4)

    // 选中的分类位置
    private val selectedPosition = UnPeekLiveData(0)

    // ===== 内部状态 =====

    // 最后请求时间戳（用于防抖）
    private var lastRequestTime = 0L

    // 请求协程作用域
    private var requestScope: AndroidScope? = null

    // 图片缓存 <分类URL/原图Key, 图片数据>
    private val imagePathCache = HashMap<String, String>(6)

    // 保存状态缓存 <分类URL, 最后一次保存状态>
    private val saveStateCache = HashMap<String, VolcEngineSaveState>(6)

    // 获取指定Key的保存状态
    fun getSaveState(key: String): VolcEngineSaveState = saveStateCache[key] ?: VolcEngineSaveState.FAILED

    // 解锁缓存 <分类URL, 是否已解锁>
    private val unlockedMap = HashMap<String, Boolean>(6)

    // 默认效果项
    private val defaultEffectItem: AIEffectClassifyInfoItem = createDefaultItem()

    // 当前选中项
    private var currentItem: AIEffectClassifyInfoItem = defaultEffectItem

    // 待处理的点击项
    private var pendingClickItem: AIEffectClassifyInfoItem = defaultEffectItem

    // ===== 埋点状态 =====

    // 埋点追踪信息
    private var trackInfo = AIEffectTrackInfo(-1, "", "", "")

    // ===== LiveData 暴露 =====
    val errorMessageLive: UnPeekLiveData<String> get() = errorMessage
    /**
     * loadingState is changed through setLoading with postValue, so observers see the change on
     * the main thread even when it is set from the IO coroutine.
     */
    val loadingLive: UnPeekLiveData<Boolean> get() = loadingState
    val classifyItemsLiveData: ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>> get() = classifyItems
    val saveStateLive: ProtectedUnPeekLiveData<VolcEngineSaveState> get() = saveState
    val resultPathLive: UnPeekLiveData<String> get() = resultImagePath
    /**
     * savedImageLive and resultPathLive return the same LiveData, so a conversion result and an
     * image passed to setSavedImage both reach observers of either one.
     */
    val savedImageLive: ProtectedUnPeekLiveData<String> get() = resultImagePath
    /**
     * Receives the lockType of an item that isAvailable rejected, so the UI can ask for the
     * matching unlock.
     */
    val lockTypeLive: ProtectedUnPeekLiveData<Int> get() = lockTypeState
    val selectedPositionLive: ProtectedUnPeekLiveData<Int> get() = selectedPosition

    // ===== 内部状态访问 =====
    fun getPendingClickItem(): AIEffectClassifyInfoItem = pendingClickItem

    /**
     * Sets the item that applyPendingItem will later unlock and click, for example after an unlock
     * flow finishes.
     */
    fun setPendingClickItem(item: AIEffectClassifyInfoItem) {
        pendingClickItem = item
    }

    fun getTrackInfo(): AIEffectTrackInfo = trackInfo

    /**
     * A null argument is ignored, so the previous tracking info stays in place.
     */
    fun setTrackInfo(info: AIEffectTrackInfo?) {
        if (info != null) {
            trackInfo = info
        }
    }

    fun getLastRequestTime(): Long = lastRequestTime

    fun setLastRequestTime(time: Long) {
        lastRequestTime = time
    }

    /**
     * Holds the scope of the conversion that is running now; startConvertRequest's finally block
     * clears it only if it still points at that same scope.
     */
    fun getRequestScope(): AndroidScope? = requestScope

    fun setRequestScope(scope: AndroidScope?) {
        requestScope = scope
    }

    /**
     * 读取缓存的图片数据，不存在时返回空字符串
     */
    fun getCachedPath(key: String): String = imagePathCache[key] ?: ""

    /**
     * 写入图片数据缓存
     */
    fun cacheImagePath(classification: String, imagePath: String) {
        // Keys are usually classifyUrl values, but the special keys (SAVED_IMAGE_KEY, and the key
        // startConvertRequest reads the original image from) share this map.
        imagePathCache[classification] = imagePath
    }

    /**
     * 记录指定Key的保存状态
     */
    fun updateSaveState(key: String, state: VolcEngineSaveState) {
        saveStateCache[key] = state
    }

    /**
     * 从Intent初始化分类列表
     */
    fun initFromIntent(intent: Intent) {
        // If the intent carries categories, the network fetch is skipped entirely.
        val extraItems = intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem>(StringDecoder.decode("", ""))

        // A missing or empty extra falls back to fetchClassifyList, which fills classifyItems
        // asynchronously.
        if (extraItems.isNullOrEmpty()) {
            AdAnalytics.logError(getLogTag(), StringDecoder.decode("", ""))
            fetchClassifyList()
            return
        }

        // The list is always the default item at index 0, followed by the passed items whose
        // itemType_2 is 0. For example, extras [A(0), B(1), C(0)] become [default, A, C].
        val allItems = mutableListOf<AIEffectClassifyInfoItem>()
        allItems.add(0, createDefaultItem())
        allItems.addAll(extraItems.filter { it.itemType_2 == 0 })
        this.classifyItems.postValue(allItems)

        // 处理初始选中实例
        val jumpUrl = intent.getStringExtra(StringDecoder.decode("", ""))
        if (!jumpUrl.isNullOrEmpty()) {
            // An unknown jump URL ends the method quietly, with the list posted and nothing
            // selected.
            val targetItem = allItems.firstOrNull { it.classifyUrl == jumpUrl } ?: return
            AdAnalytics.logInfo(getLogTag(), StringDecoder.decode("", "") + jumpUrl + StringDecoder.decode("", ""))
            pendingClickItem = targetItem
            // The jump target is unlocked first, so isAvailable lets it through without a lock
            // prompt.
            applyPendingItem()
        }
    }


    /**
     * 埋点上报
     */
    fun trackTemplateUse() {
        EffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    /**
     * 埋点上报
     */
    fun reportEffectEvent() {
        EffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    /**
     * 埋点：模板选择
     */
    fun trackTemplateSelect(templateCategory: String, templateName: String, lockType: Int) {
        // templateType joins category and name with a hyphen: category "Portrait" and name "Anime"
        // give "Portrait-Anime".
        trackInfo.templateType = "$templateCategory-$templateName"
        trackInfo.templateCategory = templateCategory
        trackInfo.templateName = templateName
        // Mutates the shared trackInfo in place, so later track and report calls carry this
        // template and lock type.
        trackInfo.lockType = lockType
        EffectTracker.trackEvent(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    /**
     * 埋点：保存图片
     */
    fun reportSaveImage(success: Boolean, errorMsg: String? = null) {
        // The event name is a fixed base plus a success or failure suffix; reportConvertResult
        // builds its name the same way.
        val resultSuffix = if (success) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        EffectTracker.trackSaveEvent(StringDecoder.decode("", "") + resultSuffix, VideoEffectTrackInfo.from(trackInfo), errorMsg)
    }

    /**
     * 埋点：转换结果
     */
    fun reportConvertResult(success: Boolean, errorMsg: String? = null) {
        val resultSuffix = if (success) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        EffectTracker.trackSaveEvent(StringDecoder.decode("", "") + resultSuffix, VideoEffectTrackInfo.from(trackInfo), errorMsg)
    }

    /**
     * 标记待处理项为已解锁，并处理其点击
     */
    fun applyPendingItem() {
        // Unlocking before the click is what lets handleClassifyClick pass the isAvailable check
        // for this item.
        unlockClassifyItem(pendingClickItem)
        handleClassifyClick(pendingClickItem)
    }


    /**
     * 业务逻辑：处理点击事件
     */
    fun handleClassifyClick(classifyItem: AIEffectClassifyInfoItem) {
        // 1. 本地缓存命中 - 直接展示
        val cachedPath = imagePathCache[classifyItem.classifyUrl] ?: ""
        // A cache hit skips both the debounce and the lock checks, so a result converted earlier
        // shows again at once, even during the debounce window.
        if (cachedPath.isNotEmpty()) {
            // Cancels an in-flight conversion for another item, so it cannot overwrite this cached
            // result when it finishes.
            consumePendingClick()
            AdAnalytics.logInfo(getLogTag(), StringDecoder.decode("", "") + classifyItem.name)
            resultImagePath.postValue(cachedPath)
            updateCurrentItem(classifyItem)
            return
        }

        // 2. 防抖校验
        if (!isDebounceOver()) {
            // Rejected clicks leave pendingClickItem unchanged and start no request.
            AdAnalytics.logError(getLogTag(), StringDecoder.decode("", ""))
            errorMessage.postValue(StringDecoder.decode("", ""))
            return
        }

        // 3. 取消当前请求
        consumePendingClick()

        // 4. 更新待点击项
        pendingClickItem = classifyItem

        // 5. 校验可操作性
        if (!isAvailable(classifyItem)) {
            // isAvailable has already posted the lock type for the UI. pendingClickItem stays set
            // to this item, so applyPendingItem can retry it once it is unlocked.
            AdAnalytics.logError(getLogTag(), StringDecoder.decode("", "") + classifyItem.name)
            return
        }

        // 6. 发起转换请求
        requestScope = startConvertRequest(classifyItem)
    }

    /**
     * 重新选择当前项
     */
    fun reselectCurrentItem() {
        // Used after a failure to go back to the last successful selection; a cached result is
        // reposted, while an uncached one goes through the debounce and lock checks again.
        handleClassifyClick(currentItem)
    }

    /**
     * 从网络加载分类列表
     */
    fun fetchClassifyList() {
        val mApiService = RetrofitHelper
        mApiService.postRequest(StringDecoder.decode("", ""),
            AIEffectClassifyInfoRequest(pageSize = getPageSize()),
            object : HttpCallback<HttpResult<MutableList<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(result: HttpResult<MutableList<AIEffectClassifyInfoItem>>) {
                    // Like initFromIntent, the default item goes first, followed only by entries
                    // whose itemType_2 is 0.
                    AdAnalytics.logInfo(getLogTag(), StringDecoder.decode("", "") + result.data.size)
                    val list = mutableListOf<AIEffectClassifyInfoItem>()
                    list.add(0, createDefaultItem())
                    list.addAll(result.data.filter { it.itemType_2 == 0 })
                    classifyItems.setValue(list)
                }
            }) {
            // On failure the error is only logged; classifyItems keeps its previous value.
            AdAnalytics.logError(getLogTag(), StringDecoder.decode("", "") + it)
        }
    }

    /**
     * 执行图像转换请求，并缓存转换结果
     */
    open fun startConvertRequest(classifyItem: AIEffectClassifyInfoItem): AndroidScope {
        // The returned scope is tied to the network lifecycle; handleClassifyClick stores it in
        // requestScope so it can be cancelled later.
        return scopeNetLife(Dispatchers.IO) {
            AdAnalytics.logInfo(getLogTag(), StringDecoder.decode("", ""))
            // Set at the start, so a second click within the debounce window is rejected while
            // this conversion runs.
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)

            // 获取原图
            val originData = getCachedPath(StringDecoder.decode("", ""))

            // 转换处理（子类实现）
            val resultPath = convertImage(originData, classifyItem)

            // The result is dropped if requestScope is no longer an active scope, for example
            // after consumePendingClick cancelled it, so a stale conversion cannot replace the
            // current image.
            if (requestScope?.isActive != true) {
                AdAnalytics.logError(getLogTag(), StringDecoder.decode("", ""))
                return@scopeNetLife
            }

            AdAnalytics.logInfo(getLogTag(), StringDecoder.decode("", "") + classifyItem.name)

            // 转换成功
            imagePathCache[classifyItem.classifyUrl] = resultPath
            resultImagePath.postValue(resultPath)
            // updateCurrentItem also resets lastRequestTime to 0, so the next click is not
            // debounced after a success.
            updateCurrentItem(classifyItem)
            reportConvertResult(true)
            setLoading(false)
            EffectConvertRecorder.onConvertSuccess()
        }.catch {
            // Every exception from convertImage is treated as a Volcano Engine error; subclasses
            // that call other services can use handleTencentError or handleTencentVisualError from
            // their own code.
            handleVolcError(it)
            setLoading(false)
        }.finally {
            // The identity check keeps this finally block from clearing the scope of a newer
            // request that has already replaced this one.
            if (requestScope === this) requestScope = null
        }
    }

    /**
     * 解析火山引擎错误并发出UI状态
     */
    fun handleVolcError(error: Throwable) {
        val errorInfo = VolcNetHelper.parseError(error, getErrorSource())
        postErrorState(errorInfo)
    }

    /**
     * 解析腾讯云错误并发出UI状态
     */
    fun handleTencentError(error: Throwable) {
        postErrorState(TCNetHelper.parseError(error, getErrorSource()))
    }

    /**
     * 解析腾讯云视觉服务错误并发出UI状态
     */
    fun handleTencentVisualError(error: TCVisualError) {
        postErrorState(TCNetHelper.parseVisualError(error, getErrorSource()))
    }

    /**
     * 以指定的错误信息发出UI状态
     */
    fun postCustomError(message: String) {
        postErrorState(AiEffectErrorInfo(getErrorSource(), message))
    }


    /**
     * 保存当前图片到本地相册
     *
     */
    fun saveImageToAlbum() {
        val classifyUrl = currentItem.classifyUrl
        val currentState = getSaveState(classifyUrl)
        // An item already saved is not written again. The UI gets SAVED, and the attempt is
        // reported as a failed save with a reason.
        if (currentState == VolcEngineSaveState.SUCCESS || currentState == VolcEngineSaveState.SAVED) {
            saveState(VolcEngineSaveState.SAVED)
            reportSaveImage(false, StringDecoder.decode("", ""))
            return
        }

        // 获取待保存的图片数据
        val sourcePath = imagePathCache[classifyUrl]
        // With no converted result for the current item, the save fails at once and FAILED is
        // remembered for that URL.
        if (sourcePath.isNullOrEmpty()) {
            saveState(VolcEngineSaveState.FAILED)
            reportSaveImage(false, StringDecoder.decode("", ""))
            saveStateCache[classifyUrl] = VolcEngineSaveState.FAILED
            return
        }


        // The save runs on viewModelScope rather than requestScope, so consumePendingClick never
        // cancels it.
        viewModelScope.launch {
            // The value from getOriginImageBase64 goes into the extension parameter, and the
            // cached result goes into the data parameter.
            val success = saveBase64File(getOriginImageBase64(), sourcePath)
            val result = if (success) VolcEngineSaveState.SUCCESS else VolcEngineSaveState.FAILED

            saveState(result)
            // Recording the outcome per URL is what lets saveImageToAlbum and isNeedSaveImage
            // detect an earlier successful save.
            saveStateCache[classifyUrl] = result
            reportSaveImage(success, if (!success) StringDecoder.decode("", "") else null)
        }
    }

    /**
     * 保存Base64数据为临时文件（返回文件路径）
     */
    suspend fun saveBase64ToTempFile(fileExtension: String, base64Data: String): String {
        // The name is the temp path, then prefix, underscore, current milliseconds and extension,
        // for example "<prefix>_<millis>.png".
        val tmpFileImage = "${IMAGE_CACHE_PATH}${getFilePrefix()}_${System.currentTimeMillis()}${fileExtension}"
        val targetFile = File(tmpFileImage)
        targetFile.createNewFile()
        try {
            val ofs = FileOutputStream(targetFile)
            ofs.write(Base64.decode(base64Data, Base64.NO_WRAP))
            ofs.flush()
            ofs.close()
            return tmpFileImage
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike saveBase64File, failures are rethrown to the caller instead of being turned
            // into a return value.
            throw e
        }
    }

    /**
     * 保存Base64编码数据到相册目录并通知媒体扫描
     */
    private suspend fun saveBase64File(fileExtension: String, base64Data: String): Boolean {
        return withContext(Dispatchers.IO) {
            FileUtils.ensureDirExists(getImageCacheDir())
            // The album name has the same form as the temp file name: prefix, underscore,
            // milliseconds, extension.
            val filePath = "${getImageCacheDir()}${getFilePrefix()}_${System.currentTimeMillis()}${fileExtension}"
            val targetFile = File(filePath)

            try {
                val outputStream = FileOutputStream(targetFile)
                outputStream.write(Base64.decode(base64Data, Base64.NO_WRAP))
                outputStream.flush()
                outputStream.close()
                // The media scan broadcast runs only after a successful write, so the file shows
                // up in the gallery.
                ViewUtils.broadcastMediaScan(targetFile.absolutePath)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception, including invalid Base64, becomes false, and saveImageToAlbum
                // maps that to FAILED.
                false
            }
        }
    }

    /**
     * 保存已存在的图片，并标记为已保存
     */
    fun setSavedImage(image: String) {
        // An empty string is ignored, so no empty path is ever cached or shown.
        if (image.isEmpty()) return
        val key = SAVED_IMAGE_KEY
        cacheImagePath(key, image)
        updateSaveState(key, VolcEngineSaveState.SAVED)
        // Uses setValue rather than postValue, so this must be called on the main thread, and
        // observers update at once.
        resultImagePath.setValue(image)
    }


    /**
     * 判断是否可使用该分类项（解锁判断）
     */
    fun isAvailable(classifyItem: AIEffectClassifyInfoItem): Boolean {
        // Checked in order: global unlock, then per-URL unlock, then a lockType of 0. Only when
        // all three fail is the lock type posted.
        if (AdConfig.isAllUnlocked()) return true
        if (unlockedMap[classifyItem.classifyUrl] == true) return true
        if (classifyItem.lockType == 0) return true
        lockTypeState.postValue(classifyItem.lockType)
        return false
    }

    /**
     * 获取分类项在列表中的索引
     */
    fun getItemIndex(classifyItem: AIEffectClassifyInfoItem): Int {
        val items = classifyItems.value ?: mutableListOf()
        if (items.isEmpty()) return -1
        // Relies on the item type's equals. It returns -1 both for an empty list and for an item
        // not in the list, and selectedPosition then receives -1.
        return items.indexOfFirst { it == classifyItem }
    }

    /**
     * 标记分类项为已解锁
     */
    fun unlockClassifyItem(item: AIEffectClassifyInfoItem) {
        unlockedMap[item.classifyUrl] = true
    }

    /**
     * 设置加载状态
     */
    fun setLoading(isLoading: Boolean) {
        loadingState.postValue(isLoading)
    }

    /**
     * 是否正在加载
     */
    fun isLoading(): Boolean = loadingState.value == true

    /**
     * 判断是否为待处理的分类项
     */
    fun isInSameClassify(item: AIEffectClassifyInfoItem): Boolean {
        // Compares only classifyUrl, so different instances with the same URL count as the same
        // category.
        return item.classifyUrl == pendingClickItem.classifyUrl
    }

    /**
     * 取消正在执行的转换请求
     */
    fun consumePendingClick() {
        requestScope?.let { scope ->
            if (loadingState.value == true && scope.isActive) {
                AdAnalytics.logError(getLogTag(), StringDecoder.decode("", ""))
                scope.cancel()
                setLoading(false)
            }
        }
    }

    /**
     * 防抖判断：防止快速重复操作
     */
    fun isDebounceOver(): Boolean {
        // Strictly greater: with lastRequestTime 10000, a click at 13000 gives 3000 and is
        // rejected, while one at 13001 passes. A lastRequestTime of 0 always passes.
        return (System.currentTimeMillis() - lastRequestTime) > DEBOUNCE_INTERVAL_MS
    }

    /**
     * 发出错误状态
     */
    fun postErrorState(errorInfo: AiEffectErrorInfo) {
        Logger2.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorInfo.serverMessage, null)
        errorMessage.postValue(errorInfo.toastMessage)
        // Reselecting restores the previous item's cached image and position, so the UI does not
        // stay on the failed item.
        reselectCurrentItem()
        reportConvertResult(false, errorInfo.serverMessage)
    }

    /**
     * 更新当前选中项及相关状态
     */
    fun updateCurrentItem(item: AIEffectClassifyInfoItem) {
        currentItem = item
        // Uses postValue, so this works from the IO coroutine in startConvertRequest.
        selectedPosition.postValue(getItemIndex(item))
        // Keeps the pending item in line with the shown item, so isInSameClassify matches the
        // current selection after a success.
        pendingClickItem = currentItem
        // Cleared after every accepted selection, so the debounce only limits clicks made while a
        // conversion is still in progress.
        lastRequestTime = 0L // 重置防抖计时
    }

    /**
     * 判断当前项是否需要保存
     */
    fun isNeedSaveImage(): Boolean {
        val saveState = getSaveState(currentItem.classifyUrl)
        // An item needs saving unless its recorded state is SUCCESS or SAVED; an unknown URL
        // defaults to FAILED and so needs saving.
        return !(saveState == VolcEngineSaveState.SUCCESS || saveState == VolcEngineSaveState.SAVED)
    }

    /**
     * 设置保存状态
     */
    fun saveState(result: VolcEngineSaveState) {
        saveState.postValue(result)
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        // 清除缓存集合
        imagePathCache.clear()
        saveStateCache.clear()
    }
}
