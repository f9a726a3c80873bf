/*
 * Drives a face-fusion edit screen. requestConvert reads a chosen image, sends it Base64-encoded
 * to TCNetHelper.fuseFace, and keeps the fused Base64 result in an in-memory cache keyed by the
 * source path. The cached image is then published through currentPath, or on error the entry is
 * dropped and a message is posted. currentFile is the shared key that ties the history list, the
 * cache and the displayed image together. makeWork and getTempFilePath only have data to write
 * once a fusion for the current file has succeeded.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlin.random.Random
import unnamed.AdAnalytics
import unnamed.AiEffectErrorInfo
import unnamed.DispatcherProvider
import unnamed.EffectTracker
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.ViewUtils

class FuseFaceEditVM : ViewModel() {

    companion object {
        val TAG = StringDecoder.decode("", "")

        /**
         * Computed once when the class loads and shared by every instance; saveFileFromBase64
         * creates the directory before each write.
         */
        private val cacheDir = FileUtils.getCacheRoot()
    }

    var videoDetail: VideoDetailModel? = null

    private val loading = UnPeekLiveData(false)
    private val currentPath = UnPeekLiveData<String>()
    private val progress = UnPeekLiveData<Int>()
    private val result = UnPeekLiveData("")
    private val history = UnPeekLiveData(arrayListOf<String>())
    private val intent = UnPeekLiveData<Intent>()
    /**
     * Source path of the selected history item and the key into cache; empty means nothing is
     * selected, and makeWork then refuses to save.
     */
    private var currentFile = ""
    /**
     * Maps a source image path to its fused Base64 image; entries are added only in onFuseSuccess
     * and removed by removeHistoryAt or onCleared.
     */
    private val cache = hashMapOf<String, String>()

    private val index = UnPeekLiveData(0)

    val resultLive: ProtectedUnPeekLiveData<String>
        get() = result
    val indexLive: ProtectedUnPeekLiveData<Int>
        get() = index
    val loadingLive
        get() = loading
    val currentPathLive
        get() = currentPath
    val progressLive
        get() = progress
    val historyLive: ProtectedUnPeekLiveData<ArrayList<String>>
        get() = history
    val intentLiveData: ProtectedUnPeekLiveData<Intent>
        get() = intent

    /**
     * An out-of-range index is ignored, e.g. -1 from an empty list, so callers can pass lastIndex
     * without checking.
     */
    fun selectHistory(index: Int) {
        // getHistory returns the LiveData's own list, which is mutated in place, so edits are
        // visible here before the posted value is delivered.
        if (index !in 0..getHistory().lastIndex) return
        this.index.postValue(index)
        // currentPath is re-posted only when the selection actually changes; a file with no cached
        // result posts an empty path.
        if (getHistory()[index] != currentFile) {
            currentFile = getHistory()[index]
            currentPath.postValue(getCachedValue(currentFile))
        }
    }

    fun makeWork(setWallpaper: Boolean = false) {
        // The safe-call comparison is true when the entry is missing (null) or empty, so only a
        // non-empty fused image gets past here.
        if (currentFile.isEmpty() || cache[currentFile]?.isEmpty() != false) {
            result.postValue(StringDecoder.decode("", ""))
            return
        }
        // Read before launching so the coroutine writes the image that was selected at call time.
        val cacheResult = cache[currentFile]
        viewModelScope.launch {
            // An empty returned path means the decode or write failed, which skips the record and
            // the intent.
            val filePath = saveFileFromBase64(cacheResult!!)
            if (StringUtils3.isNotEmpty(filePath)) {
                trackEvent(StringDecoder.decode("", ""))
                // 保存作品记录
                videoDetail?.let {
                    val upload = UploadVideo()
                    upload.creationType = 2002
                    upload.title = videoDetail!!.templateName
                    upload.coverUrl = videoDetail!!.coverUrl
                    // The name is the text after the first separator match; if indexOf finds none
                    // it returns -1, so +1 gives 0 and the whole path is used.
                    upload.setFileName(filePath.substring(filePath.indexOf(StringDecoder.decode("", "")) + 1))
                    upload.filePath = filePath
                    upload.templateId = videoDetail!!.templateId
                    upload.createDate = Date()
                    upload.needPonit = true
                    upload.templateLockType = videoDetail!!.templateLockType
                    upload.categoryName = videoDetail?.categoryName
                    upload.templateIndex = videoDetail!!.templateIndex
                    upload.sharePath = videoDetail!!.sharePath
                    upload.sharePicUrl = videoDetail!!.sharePicUrl
                    upload.originalId = videoDetail!!.originalId
                    upload.tryType = videoDetail!!.tryType
                    // The record is persisted before the result intent is posted for the screen to
                    // act on.
                    upload.save()
                    intent.postValue(
                        buildResultIntent(
                            it,
                            filePath,
                            setWallpaper
                        )
                    )
                    EventBus.getInstance().post(EventMessage<Any>(10010))
                }
            }
        }
    }

    /**
     * The wallpaper extra is added only when requested, so receivers see it as absent rather than
     * false otherwise.
     */
    private fun buildResultIntent(videoDetailModel: VideoDetailModel, filePath: String, setWallpaper: Boolean): Intent {
        return Intent().also { intent ->
            intent.putExtra(StringDecoder.decode("", ""), 1)
            intent.putExtra(StringDecoder.decode("", ""), videoDetailModel)
            intent.putExtra(StringDecoder.decode("", ""), filePath)
            intent.putExtra(StringDecoder.decode("", ""), videoDetailModel.templateId)
            if (setWallpaper)
                intent.putExtra(StringDecoder.decode("", ""), true)
        }
    }

    // 删除单个
    private fun removeHistory(fileName: String) {
        // currentFile is cleared first so selectHistory always sees a change and re-posts the path
        // of the new last item; on an empty list it returns early and currentPath keeps its old
        // value.
        val newList = getHistory().apply {
            remove(fileName)
        }
        history.postValue(newList)
        currentFile = ""
        selectHistory(newList.lastIndex)
    }

    /**
     * 删除时保持当前是最后一张
     */
    fun removeHistoryAt(index: Int) {
        // The caller must pass a valid index; ArrayList get and removeAt throw
        // IndexOutOfBoundsException otherwise.
        val newList = getHistory()
        val fileName = newList[index]
        newList.removeAt(index)
        removeCache(fileName)
        history.postValue(newList)
        // Removing the only item leaves lastIndex at -1, so the selection and path are cleared
        // here instead.
        if (newList.lastIndex >= 0) {
            selectHistory(newList.lastIndex)
        } else {
            currentFile = ""
            currentPath.postValue("")
        }
    }

    private fun onFuseSuccess(fusedImage: String) {
        // currentFile still holds the path set by requestConvert, so the fused image is stored
        // against its source.
        putCache(currentFile, fusedImage)
        currentPath.postValue(fusedImage)
        setLoading(false)
        trackEvent(StringDecoder.decode("", ""))
    }

    // 直出接口返回错误
    private fun onVisualError(error: TCVisualError) {
        TCNetHelper.toErrorInfo(error, getDefaultMessage())
            .also { reportError(it) }
    }

    /**
     * The newest request becomes the selected index; currentPath is not posted until the fusion
     * succeeds.
     */
    private fun addHistory(fileName: String) {
        val newList = getHistory()
        newList.add(fileName)
        history.postValue(newList)
        index.postValue(newList.lastIndex)
    }

    private fun reportError(errorInfo: AiEffectErrorInfo) {
        Logger2.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorInfo.serverMessage, null)
        handleFailure(errorInfo)
    }

    /**
     * 融合失败
     */
    private fun handleFailure(errorInfo: AiEffectErrorInfo) {
        // 删除当前
        removeHistory(currentFile)
        setLoading(false)
        result.postValue(errorInfo.toastMessage)
        trackEvent(StringDecoder.decode("", ""), errorInfo.serverMessage)
    }

    private fun putCache(currentFile: String, fusedImage: String) {
        cache[currentFile] = fusedImage
    }

    private fun removeCache(currentFile: String) {
        cache.remove(currentFile)
    }

    private fun getCachedValue(key: String): String {
        return cache[key] ?: ""
    }

    private fun isLoading(): Boolean {
        return loading.value ?: false
    }

    fun setLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    private fun getDefaultMessage(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * The fallback list is not stored, so mutating it when history has no value has no effect on
     * the LiveData.
     */
    private fun getHistory(): ArrayList<String> {
        return historyLive.value ?: arrayListOf()
    }

    // 调用融合接口
    fun requestConvert(
        filePath: String,
        modelId: String,
        projectId: String,
        extraJsonUrl: String
    ): AndroidScope = scopeNetLife(DispatcherProvider.dispatcher()) {
        // currentFile and the history entry are set before the network call so the UI can show the
        // item while loading.
        trackEvent(StringDecoder.decode("", ""))
        AdAnalytics.trackStart(TAG, StringDecoder.decode("", ""))
        setLoading(true)
        currentFile = filePath
        addHistory(currentFile)
        // Starts the progress display at a random value from 0 to 9, since the upper bound of
        // nextInt is exclusive.
        progressLive.postValue(Random.nextInt(0, 10))
        val encodeStr1 = encodeFileToBase64(filePath)
        val list = listOf<MergeInfo>(MergeInfo(buildExtraJson(extraJsonUrl), encodeStr1))
        // A response carrying an image is treated as success even if an error is also present.
        TCNetHelper.fuseFace(list, modelId, projectId).response.let {
            val image = it.fusedImage
            val error = it.error
            if (image != null) {
                AdAnalytics.trackStart(TAG, StringDecoder.decode("", ""))
                onFuseSuccess(image)
            } else if (error != null) {
                AdAnalytics.trackError(
                    TAG,
                    StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message
                )
                onVisualError(error)
            }
        }
    }.catch {
        // Any throwable from reading the file or from the request goes through the same error path
        // as a server-side visual error.
        onRequestError(it)
    }

    // 请求融合接口失败
    private fun onRequestError(t: Throwable) {
        TCNetHelper.toErrorInfo(t, getDefaultMessage()).also { reportError(it) }
    }

    private fun hasCache(key: String) = cache.containsKey(key)

    fun isCacheEmpty() = cache.isEmpty()

    private fun buildExtraJson(extraJsonUrl: String): String {
        return ""
    }

    /**
     * Called on the main thread, so history can be reset with a synchronous set instead of
     * postValue.
     */
    override fun onCleared() {
        super.onCleared()
        cache.clear()
        history.value = arrayListOf()
        currentFile = ""
    }

    /**
     * Decodes the current cached fused image into a timestamped file under the temp directory; on
     * any exception, including a malformed Base64 string, the returned path is empty.
     */
    suspend fun getTempFilePath() = withContext(DispatcherProvider.dispatcher()) {
        var imagePath =
            FileUtils.getTempDir() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        val imageFile = File(imagePath)
        try {
            val fOut = FileOutputStream(imageFile)
            val bitmapBytes = Base64.decode(getCachedValue(currentFile), Base64.NO_WRAP)
            fOut.write(bitmapBytes)
            fOut.flush()
            fOut.close()
        } catch (e: Exception) {
            e.printStackTrace()
            imagePath = ""
        }
        imagePath
    }

    /**
     * Same decode-and-write as getTempFilePath, but into cacheDir and followed by a media scan
     * only once the write has completed.
     */
    private suspend fun saveFileFromBase64(base64Str: String) = withContext(DispatcherProvider.dispatcher()) {
        var filePath = ""
        FileUtils.createDir(cacheDir)
        filePath =
            filePath + cacheDir + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        val file = File(filePath)
        try {
            val fOut = FileOutputStream(file)
            val bitmapBytes = Base64.decode(base64Str, Base64.NO_WRAP)
            fOut.write(bitmapBytes)
            fOut.flush()
            fOut.close()
            val filePath1 = file.absolutePath
            ViewUtils.broadcastMediaScan(filePath1)
        } catch (e: Exception) {
            filePath = ""
            e.printStackTrace()
        }
        filePath
    }

    // 对文件进行编码
    private fun encodeFileToBase64(filePath: String): String {
        // NO_WRAP yields one unbroken line, matching the flag used when the fused results are
        // decoded.
        return UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath)))
            .run { Base64.encodeToString(this, Base64.NO_WRAP) }
    }

    fun trackEvent(eventId: String, errorMsg: String = "") {
        // Tracking is skipped entirely when EffectTracker has no current info.
        EffectTracker.currentInfo()?.let {
            EffectTracker.track(eventId, it, errorMsg)
        }
    }
}
