/*
 * Backs the image matting detail screen: it holds the screen's state in public mutable fields,
 * runs network and cache work on the IO dispatcher, and publishes results through private
 * MutableLiveData that is exposed only as read-only LiveData. The tab list comes from the cache
 * first and falls back to the server. Template detail and the related video list are fetched
 * separately, and collecting toggles against the server. Uploading a picture sends it for portrait
 * segmentation and saves the returned image to the cache directory. createResultItem needs
 * detailResponse, which only a successful loadClassVideos sets. All failures funnel through one
 * chain that logs, tracks and posts a toast message.
 */
package com.quaronia.finevideo.module.detail.image_matting.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabRequest
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AiEffectErrorInfo
import unnamed.CacheConfig
import unnamed.EffectTracker
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils3

class ImageMattingDetailVM : ViewModel() {
    companion object {
        private val TAG: String = StringDecoder.decode("", "")
    }

    var classId: String? = null

    var isLoading: Boolean = false

    var templateId: String? = null

    var tabId: String? = null

    var templateName: String? = null

    var sourceType: Int = 0

    var imagePath: String? = null

    var base64Data: String? = null

    var isCollected: Boolean = false

    var selectedTab: ImageMattingTabItem? = null

    val emptyText: String = StringDecoder.decode("", "")

    var isAdCompleted: Boolean = false

    var isAdLoaded: Boolean = false

    var replaceMode: Boolean = false

    var isForceRefresh: Boolean = false

    var tabTitle: String? = null

    var isDownloadEnabled: Boolean = false

    var searchKeyword: String = ""

    var resultPath: String? = null

    var currentVideo: VideoItem? = null

    var selectedMaterialId: String? = null

    var pageNumber: Int = 0

    var clickSource: String? = null

    /**
     * Returns one of three decoded strings: the first when no tab is selected, the second when
     * tabTitle equals the selected tab's name, and the third otherwise.
     */
    val selectedTabLabel: String
        get() {
            val selected = selectedTab ?: return StringDecoder.decode("", "")
            return if (tabTitle == selected.name) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        }

    /**
     * This same list instance is posted to tabListLiveData, so observers hold a list that later
     * clear and add calls mutate in place.
     */
    val tabItems: ArrayList<ImageMattingTabItem> = arrayListOf()

    /**
     * This list is reused across loadTabFromServer calls and posted as the same instance, like
     * tabItems.
     */
    val videoItems: ArrayList<VideoItem> = arrayListOf()

    /**
     * Sent with pageSize in the video list request; the value 1 also switches on pinning of the
     * current template in loadTabFromServer.
     */
    var page: Int = 1

    val pageSize: Int = 100

    var detailId: String? = null

    /**
     * Set only by a successful loadClassVideos; until then createResultItem returns an empty
     * string.
     */
    var detailResponse: VideoDetailResponse? = null

    var isFirstLoad: Boolean = true

    private val detailLiveData = MutableLiveData<VideoDetailResponse>()

    private val loadingLiveData = MutableLiveData<Boolean>()

    private val collectState = MutableLiveData<Boolean>()

    private val tabListLiveData = MutableLiveData<List<ImageMattingTabItem>>()

    private val classVideoLiveData = MutableLiveData<List<VideoItem>>()

    private val toastLiveData = MutableLiveData<String>()

    /**
     * Exposed through errorMessage as the Protected type, so only this class posts to it.
     */
    private val errorLiveData = UnPeekLiveData("")

    val detail: LiveData<VideoDetailResponse>
        get() = detailLiveData

    val loadingState: LiveData<Boolean>
        get() = loadingLiveData

    val collectResult: LiveData<Boolean>
        get() = collectState

    val tabList: LiveData<List<ImageMattingTabItem>>
        get() = tabListLiveData

    val classVideos: LiveData<List<VideoItem>>
        get() = classVideoLiveData

    /**
     * Carries the cache path of the saved segmentation result, which is empty when saving failed.
     */
    val segmentResult: LiveData<String>
        get() = toastLiveData

    val errorMessage: ProtectedUnPeekLiveData<String>
        get() = errorLiveData

    /**
     * Converts a thrown exception into error info, using the default message as a fallback, then
     * follows the same logging and tracking path as server-side visual errors.
     */
    private fun handleError(throwable: Throwable) {
        val error = TCNetHelper.parseError(throwable, getDefaultErrorMessage())
        showFailure(error)
    }

    private fun handleVisualError(error: TCVisualError) {
        val visualError = TCNetHelper.parseVisualError(error, getDefaultErrorMessage())
        showFailure(visualError)
    }

    private fun showFailure(error: AiEffectErrorInfo) {
        val logMessage = StringDecoder.decode("", "") + error.serverMessage
        AdAnalytics.log(TAG, logMessage)
        handleFailure(error)
    }

    /**
     * Records a tracking step, posts the user-facing toast text, and reports a failure only when
     * tracking info exists.
     */
    private fun handleFailure(error: AiEffectErrorInfo) {
        reportTrack(StringDecoder.decode("", ""), error.serverMessage)
        errorLiveData.postValue(error.toastMessage)
        EffectTracker.getTrackInfo()?.let {
            EffectTracker.trackFailure(StringDecoder.decode("", ""), it, error.serverMessage)
        }
    }

    private fun getDefaultErrorMessage(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Does nothing when EffectTracker has no current track info.
     */
    fun reportTrack(trackId: String, eventId: String = "", reason: String? = null) {
        EffectTracker.getTrackInfo()?.let {
            EffectTracker.trackStep(trackId, it, eventId, reason)
        }
    }

    fun printLog(tag: String, msg: String?) = AdAnalytics.log(tag, msg.orEmpty())

    /**
     * Unlike reportTrack, this always sends the event and passes null template fields when there
     * is no track info.
     */
    fun reportEvent(eventId: String, reason: String? = null) {
        val templateType = EffectTracker.getTrackInfo()?.templateType
        EffectTracker.trackEvent(eventId, templateType, EffectTracker.getTrackInfo()?.template, StringDecoder.decode("", ""), reason)
    }

    /**
     * Encodes the file, requests segmentation, and then either saves the returned image and posts
     * its path, or logs the error code and message and routes it to handleVisualError. If the
     * response has neither field, only the finally block posts anything. Exceptions go to
     * handleError. On the error path, loading false is posted twice. The returned scope lets the
     * caller cancel the request.
     */
    fun uploadImage(filePath: String): AndroidScope = scopeNetLife(Dispatchers.IO) {
        val base64 = toBase64(filePath)
        val response = TCNetHelper.segmentPortraitPic(base64).response
        response.resultImage?.let {
            val newPath = saveFileFromBase64(it)
            toastLiveData.postValue(newPath)
        } ?: response.error?.let {
            AdAnalytics.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.code + StringDecoder.decode("", "") + it.message)
            handleVisualError(it)
            loadingLiveData.postValue(false)
        }
    }.catch { handleError(it) }.finally {
        loadingLiveData.postValue(false)
    }

    /**
     * Reads the whole file into memory; NO_WRAP keeps the encoded text free of line breaks.
     */
    private fun toBase64(filePath: String): String {
        val file = File(filePath)
        val uri = UriUtils.file2Uri(file)
        val bytes = UriUtils.uri2Bytes(uri)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Serializes a FaceMakingInfo built from the loaded detail, with templateType fixed at 3 and
     * the same path for the private and public outputs. The result is marked as watermarked unless
     * the user is VIP. Returns an empty string when no detail is loaded or when building or
     * serializing throws.
     */
    fun createResultItem(filePath: String): String {
        val currentDetail = detailResponse ?: return ""
        return try {
            val shouldRemoveWatermark = AdConfig.isVip()
            val info = FaceMakingInfo(
                templateName = currentDetail.name,
                templateId = currentDetail.id,
                templateType = 3,
                lockType = currentDetail.lockType,
                videoType = currentDetail.videoType,
                modelId = "",
                projectId = "",
                coverImg = currentDetail.coverUrl.orEmpty(),
                coverGifImg = currentDetail.coverGifUrl.orEmpty(),
                videoId = currentDetail.videoId.orEmpty(),
                id = currentDetail.id,
                templateFaceId = "",
                templateInfoList = arrayListOf(),
                templateWidthHeightPair = Pair(0, 0),
                localFaceList = arrayListOf(),
                isVideo = false,
                privateOutputFilePath = filePath,
                publicOutputFilePath = filePath,
                hasWatermark = !shouldRemoveWatermark,
            )
            Gson().toJson(info)
        } catch (error: Exception) {
            error.printStackTrace()
            errorLiveData.postValue(StringDecoder.decode("", ""))
            ""
        }
    }

    private suspend fun saveFileFromBase64(base64: String): String = withContext(Dispatchers.IO) {
        // Builds the name from a decoded prefix, the current milliseconds and a decoded suffix, so
        // two saves in the same millisecond would target one file.
        val filePath = FileUtils.getCachePath() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        var savedPath = filePath
        try {
            val file = File(filePath)
            val outputStream = FileOutputStream(file)
            val bytes = Base64.decode(base64, Base64.NO_WRAP)
            outputStream.write(bytes)
            outputStream.flush()
            outputStream.close()
        } catch (error: Exception) {
            error.printStackTrace()
            // An empty path tells the caller that saving failed; it is still posted to
            // segmentResult.
            savedPath = ""
        }
        savedPath
    }

    /**
     * Uses the cached tab JSON when possible and falls back to the server when the cache is empty,
     * parses to null or empty, or throws, for example on malformed JSON. With 3 cached tabs and a
     * selected tab, 4 items are posted with the selected tab first.
     */
    fun loadLocalTabs() = viewModelScope.launch(Dispatchers.IO) {
        try {
            val cachedText = CacheConfig.getString(StringDecoder.decode("", ""))
            if (StringUtils3.isEmpty(cachedText)) {
                requestTabList()
                return@launch
            }
            val type = object : TypeToken<List<ImageMattingTabItem>>() {}.type
            val cachedTabs = Gson().fromJson<List<ImageMattingTabItem>>(cachedText, type)
            if (cachedTabs.isNullOrEmpty()) {
                requestTabList()
                return@launch
            }
            tabItems.clear()
            tabItems.addAll(cachedTabs)
            selectedTab?.let { tabItems.add(0, it) }
            tabListLiveData.postValue(tabItems)
        } catch (error: Exception) {
            requestTabList()
        }
    }

    /**
     * Posts an empty list on failure so observers still receive a value; the fetched tabs are not
     * written back to the cache here.
     */
    private fun requestTabList() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            ImageMattingTabRequest(),
            object : HttpCallback<HttpResult<ImageMattingTabResponse>>() {
                override fun onSuccess(data: HttpResult<ImageMattingTabResponse>) {
                    tabItems.clear()
                    tabItems.addAll(data.data)
                    selectedTab?.let { tabItems.add(0, it) }
                    tabListLiveData.postValue(tabItems)
                }
            },
            {
                tabListLiveData.postValue(ArrayList())
            },
        )
    }

    /**
     * Sends 1 when already collected and 0 otherwise, and flips isCollected only after success.
     * For example, false sends 0 and then becomes true. Failures are only printed, and nothing is
     * sent when imagePath is empty.
     */
    fun updateCollectStatus() = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils3.isEmpty(imagePath)) {
            return@launch
        }
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            CollectRequest(imagePath!!, if (isCollected) 1 else 0),
            object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(data: HttpResult<*>) {
                    isCollected = !isCollected
                    collectState.postValue(true)
                }
            },
            { error ->
                error.printStackTrace()
            },
        )
    }

    /**
     * Fetches the detail of the given template, whose parameter shadows the templateId field. On
     * success it stores the response and collect flag before posting; on failure it posts null.
     */
    fun loadClassVideos(templateId: String?) = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils3.isEmpty(templateId)) {
            return@launch
        }
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoDetailRequest(templateId!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(data: HttpResult<VideoDetailResponse>) {
                    detailResponse = data.data
                    isCollected = data.data.isCollect
                    detailLiveData.postValue(data.data)
                }
            },
            {
                detailLiveData.postValue(null)
            },
        )
    }

    /**
     * Rebuilds videoItems from the templates of each returned video and skips videos that have
     * none; ad items are always left out.
     */
    fun loadTabFromServer(classId: String) = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoListRequest(page, pageSize, classId, false),
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(data: HttpResultList<VideoListResponse>) {
                    videoItems.clear()
                    data.data.videos.forEach { video ->
                        val videoTemplates = video.videoTemplates
                        if (videoTemplates.isNullOrEmpty()) {
                            return@forEach
                        }
                        // Pinning applies only when sourceType is 0, page is 1 and templateId is
                        // non-empty. For example, page 2 takes the plain branch.
                        if (sourceType != 0 || page != 1 || !StringUtils3.isNotEmpty(templateId)) {
                            videoItems.addAll(videoTemplates.filterNot { it.isAdItemType })
                            return@forEach
                        }
                        // On the first page the current template is pinned at the top and left out of the fetched list
                        val currentParent = VideoItem().apply {
                            this.id = this@ImageMattingDetailVM.templateId
                            this.name = this@ImageMattingDetailVM.templateName
                            this.tabId = this@ImageMattingDetailVM.tabId
                            this.valueId = this@ImageMattingDetailVM.classId
                            this.templateId = this@ImageMattingDetailVM.detailId
                        }
                        // The check keeps the pinned item to a single entry at index 0 when
                        // several videos pass through this branch.
                        if (videoItems.none { it.id == currentParent.id }) videoItems.add(0, currentParent)
                        // Removes the fetched copy of the current template so that it appears only
                        // once, as the pinned entry.
                        videoItems.addAll(videoTemplates.filter { it.id != templateId && !it.isAdItemType })
                    }
                    classVideoLiveData.postValue(videoItems)
                }
            },
            {
                // Posts an empty list on failure, although videoItems keeps its previous contents.
                classVideoLiveData.postValue(emptyList())
            },
        )
    }
}
