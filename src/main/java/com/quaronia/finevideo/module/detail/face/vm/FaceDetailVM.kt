/*
 * Drives a face-template detail screen: getDetail fetches the template for materialId, and
 * VideoDetailCallback stores it in videoDetail, publishes it and then either streams the saved
 * local faces or, for special A/B templates, enables making and posts the face regions. Most
 * helpers read videoDetail and return false, empty or "" until that callback has run, so getDetail
 * must succeed first. Unlock checks combine VIP status, a free-use allowance and reward-ad
 * settings, and tryConsumeUnlock and checkConsumeUnlockByWatchAdDirectlyTimes share the
 * isUnlockConsumed flag. buildMakingInfoJson gathers the detail, face choices and size into one
 * JSON string.
 */
package com.quaronia.finevideo.module.detail.face.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AdConfig
import unnamed.AdFocusedUserActivityWheelManager
import unnamed.CacheConfig
import unnamed.DispatcherProvider
import unnamed.EffectTracker
import unnamed.FaceTemplateRules
import unnamed.HttpCallback
import unnamed.LocalFaceItem
import unnamed.StringDecoder
import unnamed.StringUtils3

class FaceDetailVM : ViewModel() {

    /**
     * Every network call returns early when this is empty, so it must be set before getDetail,
     * updateCollectStatus or the counters run.
     */
    var materialId: String? = null
    /**
     * Null until VideoDetailCallback succeeds; it is replaced on each successful getDetail.
     */
    var videoDetail: VideoDetailResponse? = null
    var selectedPosition = 0
    var pendingMaterialPath: String? = null
    var isAdUnlocked = false
    /**
     * Set by tryConsumeUnlock and cleared by checkConsumeUnlockByWatchAdDirectlyTimes, so one
     * consumed unlock leads to at most one reward ad.
     */
    var isUnlockConsumed = false
    /**
     * Face used by templates that are not special; isResourcesReady also requires its file to
     * exist.
     */
    var localFace: LocalFaceItem? = null
    /**
     * Replaced with the server value on detail load and flipped locally after a successful collect
     * request.
     */
    var isCollected = false

    private val _videoDetailLiveData = MutableLiveData<VideoDetailResponse>()
    val videoDetailLiveData: LiveData<VideoDetailResponse> get() = _videoDetailLiveData
    private val _collectStatusLiveData = MutableLiveData<Boolean>()
    val collectStatusLiveData: LiveData<Boolean> get() = _collectStatusLiveData
    private val _playAuthLiveData = MutableLiveData<PlayResponse>()
    val playAuthLiveData: LiveData<PlayResponse> get() = _playAuthLiveData
    private val _localFacesLiveData = MutableLiveData<List<LocalFaceItem>>()
    val localFacesLiveData: LiveData<List<LocalFaceItem>> get() = _localFacesLiveData
    private val _enableMakeLiveData = MutableLiveData<Boolean>()
    val enableMakeLiveData: LiveData<Boolean> get() = _enableMakeLiveData
    private val _extraPathsLiveData = MutableLiveData<List<String>>()
    val extraPathsLiveData: LiveData<List<String>> get() = _extraPathsLiveData

    // Face image paths used by two-face templates
    var facePaths = Pair("", "")
    var selectedImages = ArrayList<String>()
    var isGuideEnabled = true
    /**
     * Copied as-is into templateWidthHeightPair of the making info.
     */
    var faceSize = Pair(0, 0)

    /**
     * When EffectTracker has no current info, the event is dropped without reporting.
     */
    fun trackEvent(key: String, value: String = "") {
        EffectTracker.currentInfo()?.also { EffectTracker.report(key, it, value) }
    }

    /**
     * Returns "" when no detail is loaded; null text fields become "", output paths stay empty and
     * hasWatermark is true for any user who is not VIP.
     */
    fun buildMakingInfoJson(): String {
        val d = videoDetail ?: return ""
        val info = FaceMakingInfo(
            templateName = d.name ?: "",
            templateId = d.id ?: "",
            templateType = d.templateType,
            lockType = d.lockType,
            videoType = d.videoType,
            modelId = d.uiJsonUrl ?: "",
            projectId = d.configJsonUrl ?: "",
            coverImg = d.coverUrl ?: "",
            coverGifImg = d.coverGifUrl ?: "",
            videoId = d.videoId ?: "",
            id = d.id ?: "",
            templateFaceId = d.extraJsonUrl ?: "",
            templateInfoList = parseFaceTemplateItems(d.extraJsonUrl),
            templateWidthHeightPair = faceSize,
            localFaceList = buildLocalFaceList(),
            isVideo = isSupportedTemplate(),
            privateOutputFilePath = "",
            publicOutputFilePath = "",
            hasWatermark = !AdConfig.isVip()
        )
        return Gson().toJson(info)
    }

    /** Posts the cover URL together with the position and size of each template face. */
    private fun postFaceRegionList() {
        val d = videoDetail ?: return
        // Each template face gives one string: the cover URL, then x, y, width and height, each
        // preceded by a StringDecoder.decode result.
        val list = parseFaceTemplateItems(d.extraJsonUrl).map { item ->
            "${d.coverUrl}${StringDecoder.decode("", "")}${item.faceInfo.x}${StringDecoder.decode("", "")}${item.faceInfo.y}${StringDecoder.decode("", "")}${item.faceInfo.width}${StringDecoder.decode("", "")}${item.faceInfo.height}"
        }
        _extraPathsLiveData.postValue(list)
    }

    /**
     * Returns null for VIP users. With free use available, a cached flag picks one of two texts;
     * otherwise text comes only when reward ads are enabled.
     */
    fun buildUnlockTip(): String? {
        if (AdConfig.isVip()) return null
        if (isFreeUseMaterialAvailable()) {
            return if (CacheConfig.getBoolean(StringDecoder.decode("", ""), false)) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        }
        return if (AdConfig.isRewardAdEnabled()) StringDecoder.decode("", "") else null
    }

    /**
     * Special A/B templates require both face image files to be present.
     */
    fun isResourcesReady(): Boolean {
        if (isSpecialTemplate()) {
            return areFacePathsReady()
        }
        // Templates that are not special need a chosen local face whose file is still on disk.
        return localFace != null && FileUtils.isFileExists(localFace?.path)
    }

    fun areFacePathsReady(): Boolean {
        val (leftPath, rightPath) = facePaths
        // Both paths must be non-empty and both files must exist, so a single chosen face is not
        // enough.
        return StringUtils3.isNotEmpty(leftPath) && StringUtils3.isNotEmpty(rightPath) &&
            FileUtils.isFileExists(leftPath) && FileUtils.isFileExists(rightPath)
    }

    /**
     * Types 0 and 1 never need unlocking; for example, lockType 2 for a user without VIP or free
     * use, with reward ads enabled, gives true.
     */
    fun needsUnlock(lockType: Int): Boolean {
        if (AdConfig.isVip()) return false
        if (isFreeUseMaterialAvailable()) return false
        if (!AdConfig.isRewardAdEnabled()) return false
        return lockType != 0 && lockType != 1
    }

    /**
     * Because && short-circuits, tryConsumeUnlock runs only after the earlier checks pass; when
     * reward ads are enabled it sets isUnlockConsumed and makes this return false. Only lockType 2
     * can return true.
     */
    fun canUnlockByAd(): Boolean =
        CacheConfig.getBoolean(StringDecoder.decode("", ""), false) && !AdConfig.isVip() &&
            !isFreeUseMaterialAvailable() && !isAdUnlocked && !tryConsumeUnlock() &&
            videoDetail?.lockType == 2

    /**
     * Marks an unlock as pending only when reward ads are enabled; the flag stays set until the
     * method below reads it.
     */
    fun tryConsumeUnlock(): Boolean {
        if (AdConfig.isRewardAdEnabled()) {
            isUnlockConsumed = true
            return true
        }
        return false
    }

    suspend fun checkConsumeUnlockByWatchAdDirectlyTimes(): Boolean {
        // The flag is cleared before the ad is shown, so a second call returns false until
        // tryConsumeUnlock runs again.
        if (!isUnlockConsumed) return false
        isUnlockConsumed = false
        AdConfig.showRewardAd()
        return true
    }

    fun isSupportedTemplate(): Boolean {
        val d = videoDetail ?: return false
        return FaceTemplateRules.isSupported(d.templateType, d.videoType)
    }

    fun isSpecialTemplate(): Boolean {
        // With no detail loaded, both rule checks receive -1.
        val tt = videoDetail?.templateType ?: -1
        val vt = videoDetail?.videoType ?: -1
        return FaceTemplateRules.isSpecialA(tt, vt) || FaceTemplateRules.isSpecialB(tt, vt)
    }

    fun isFreeUseMaterialAvailable(): Boolean {
        // A missing wheel config counts as zero, so free use is off.
        return (AdFocusedUserActivityWheelManager.config?.freeUseMaterial ?: 0) > 0
    }

    private fun buildLocalFaceList(): List<LocalFaceItem> {
        if (isSpecialTemplate()) {
            // Special templates always produce two items from facePaths with the same creation
            // time, whether or not the paths are filled.
            val (leftPath, rightPath) = facePaths
            return mutableListOf(
                LocalFaceItem(path = leftPath, createTime = System.currentTimeMillis()),
                LocalFaceItem(path = rightPath, createTime = System.currentTimeMillis())
            )
        }
        // Otherwise the list has one item or none.
        return if (localFace != null) listOf(localFace!!) else emptyList()
    }

    /**
     * Removes the face from the database on the provided dispatcher.
     */
    fun deleteLocalFace(localFace: LocalFaceItem) = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        NiceDatabase.instance.localFaceDao().delete(localFace)
    }

    fun updateCollectStatus() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        if (StringUtils3.isEmpty(materialId)) return@launch
        // Sends the current isCollected as 1 or 0; the callback flips the local flag only on
        // success, and errors are only printed.
        RetrofitHelper.postData(
            StringDecoder.decode("", ""),
            CollectRequest(materialId!!, if (isCollected) 1 else 0),
            CollectStatusCallback(this@FaceDetailVM)
        ) { it.printStackTrace() }
    }

    fun getAliyunPlayAuth() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        // Both the video id and the template id are required before a play-auth request is sent.
        if (StringUtils3.isEmpty(videoDetail?.videoId) || StringUtils3.isEmpty(videoDetail?.id)) return@launch
        RetrofitHelper.getData(
            StringDecoder.decode("", ""),
            PlayRequest(videoDetail?.videoId!!, videoDetail?.id, 1),
            PlayAuthCallback(this@FaceDetailVM)
        )
    }

    fun getDetail() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        if (StringUtils3.isEmpty(materialId)) return@launch
        // On failure, null is posted so observers can tell the load did not succeed.
        RetrofitHelper.postData(
            StringDecoder.decode("", ""),
            VideoDetailRequest(materialId!!, 1),
            VideoDetailCallback(this@FaceDetailVM)
        ) { _videoDetailLiveData.postValue(null) }
    }

    fun addPreviewNum() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        if (StringUtils3.isEmpty(materialId)) return@launch
        RetrofitHelper.postNoCallback(
            StringDecoder.decode("", ""),
            AddPreviewNumRequest(materialId!!)
        )
    }

    /**
     * Sends the same request type as addPreviewNum, but to the endpoint from its own decode call.
     */
    fun addClickMakeNum() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        if (StringUtils3.isEmpty(materialId)) return@launch
        RetrofitHelper.postNoCallback(
            StringDecoder.decode("", ""),
            AddPreviewNumRequest(materialId!!)
        )
    }

    /**
     * Keeps collecting until viewModelScope is cancelled, and each emitted list keeps only faces
     * whose files still exist.
     */
    private fun loadLocalFaceList() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        NiceDatabase.instance.localFaceDao().getAll().collectLatest { list ->
            _localFacesLiveData.postValue(list.filter { FileUtils.isFileExists(it.path) }.toMutableList())
        }
    }

    private fun parseFaceTemplateItems(extraJsonUrl: String?): List<FuseFaceTemplateInfoItem> {
        return try {
            // A null or empty input, or any parse failure, yields an empty list, so callers never
            // see an exception.
            if (extraJsonUrl.isNullOrEmpty()) emptyList()
            else Gson().fromJson(
                JsonParser.parseString(extraJsonUrl).asJsonArray,
                object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            )
        } catch (_: Exception) {
            emptyList()
        }
    }

    /**
     * Posts the loaded detail and starts the next step chosen by the template kind.
     */
    private class VideoDetailCallback(private val vm: FaceDetailVM) : HttpCallback<HttpResult<VideoDetailResponse>>() {
        override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
            val data = result.data
            vm.isCollected = data.isCollect
            // videoDetail must be stored before isSpecialTemplate runs, because that check reads
            // it.
            vm.videoDetail = data
            vm._videoDetailLiveData.postValue(data)
            // Templates that are not special wait for a local face from the database; special ones
            // enable making at once and post their face regions.
            if (!vm.isSpecialTemplate()) {
                vm.loadLocalFaceList()
            } else {
                vm._enableMakeLiveData.postValue(true)
                vm.postFaceRegionList()
            }
        }
    }

    private class CollectStatusCallback(private val vm: FaceDetailVM) : HttpCallback<HttpResult<*>>() {
        override fun onSuccess(result: HttpResult<*>) {
            // The flag is flipped from its local value, and true is posted as a success signal,
            // not as the new state.
            vm.isCollected = !vm.isCollected
            vm._collectStatusLiveData.postValue(true)
        }
    }

    private class PlayAuthCallback(private val vm: FaceDetailVM) : HttpCallback<HttpResult<PlayResponse>>() {
        override fun onSuccess(result: HttpResult<PlayResponse>) {
            // An empty playAuth is ignored, so observers receive nothing in that case.
            if (StringUtils3.isNotEmpty(result.data.playAuth)) {
                vm._playAuthLiveData.postValue(result.data)
            }
        }
    }
}
