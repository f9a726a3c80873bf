/*
 * Holds the state of the screen shown after a face-making export, built from Intent extras by
 * readIntentExtras, which parses the FaceMakingInfo JSON and then derives the two label strings.
 * Later calls read that parsed info: watermark checks, the watermark-free export JSON, output
 * paths, saving an UploadVideo record and reporting a make count. Network calls go through
 * RetrofitHelper callbacks; addMakeNum and consumeFreeUseMaterialTime wrap them in
 * suspendCoroutine, while the recommendation request fills the two public lists and signals
 * through hasVideosLiveData.
 */
package com.quaronia.finevideo.module.completed.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddMakeNumRequest
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.functions.Consumer
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AppEventBus
import unnamed.CacheConfig
import unnamed.EffectTracker
import unnamed.EventMessage
import unnamed.FreeUseManager
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.VideoTypeChecker

class CompletedVM : ViewModel() {

    /**
     * Every VideoItem of the last recommendation group that had templates, ad items included;
     * filled by RecommendListCallback.
     */
    val videoItems = ArrayList<VideoItem>()
    /**
     * Subset of videoItems that are not ad items and have itemType 1 or 3, converted to
     * VideoTemplateItem.
     */
    val videoTemplates = ArrayList<VideoTemplateItem>()

    /**
     * Posted after each successful recommendation response with whether videoItems ended up
     * non-empty; nothing is posted when the request fails.
     */
    private val _hasVideosLiveData = MutableLiveData<Boolean>()
    val hasVideosLiveData: LiveData<Boolean>
        get() = _hasVideosLiveData

    /**
     * Receives the template id granted by the new-user cash reward request.
     */
    private val _templateIdLiveData = MutableLiveData<String>()
    val templateIdLiveData: LiveData<String>
        get() = _templateIdLiveData

    /**
     * Null until readIntentExtras parses valid JSON; most getters fall back to an empty string or
     * false while it is null.
     */
    var faceMakingInfo: FaceMakingInfo? = null

    /**
     * Recomputed by updateExportLabels and passed to EffectTracker.publish together with
     * statusMessage.
     */
    var displayText: String = StringDecoder.decode("", "")

    var statusMessage: String = ""

    /**
     * Raw JSON string from the Intent, kept even if parsing it fails.
     */
    var faceMakingInfoJson: String = ""
        private set
    var isNewUserFlow = false
    var isTemplateFree = false
    var isFreeTimeAvailable = false
    var isAdShown = false

    var isPreviewOnly = false
    var isAutoPlay = false

    /**
     * 检查新用户现金奖励
     */
    fun checkNewUserCashReward() {
        // A cached status of 0 means no campaign, so nothing is requested.
        val cashStatus = NewUserCashActivityMgr.getCachedStatus()
        if (cashStatus == 0) return

        val config = NewUserCashActivityMgr.getCachedConfig() ?: return

        // The reward is only requested while materialCashStatus is 0; any other value skips the
        // request.
        if (config.materialCashStatus == 0) {
            viewModelScope.launch {
                val templateId = NewUserCashActivityMgr.requestReward(
                    NewUserCashRewardType.TEMPLATE_MAKE
                )
                // A null id means the reward request gave no template, which is logged instead of
                // posted.
                if (templateId != null) {
                    _templateIdLiveData.postValue(templateId)
                } else {
                    AdAnalytics.logError(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        }
    }

    /**
     * 更新导出文本标签（根据 exportType 决定显示）
     */
    fun updateExportLabels() {
        // Checked before faceMakingInfo so preview mode overrides any export type.
        if (isPreviewOnly) {
            displayText = StringDecoder.decode("", "")
            statusMessage = StringDecoder.decode("", "")
            return
        }
        // Without parsed info the labels fall back to their own fixed pair.
        val info = faceMakingInfo ?: run {
            displayText = StringDecoder.decode("", "")
            statusMessage = StringDecoder.decode("", "")
            return
        }
        // SHARE and SET_WALLPAPER each get their own pair; every other export type shares the else
        // pair.
        when (info.exportType) {
            FaceMakingExportType.SHARE -> {
                displayText = StringDecoder.decode("", "")
                statusMessage = StringDecoder.decode("", "")
            }
            FaceMakingExportType.SET_WALLPAPER -> {
                displayText = StringDecoder.decode("", "")
                statusMessage = StringDecoder.decode("", "")
            }
            else -> {
                displayText = StringDecoder.decode("", "")
                statusMessage = StringDecoder.decode("", "")
            }
        }
    }

    /**
     * Track effect action
     */
    fun trackEffectAction(action: String) {
        // Tracking is skipped when EffectTracker has no current info.
        EffectTracker.currentInfo()
            ?.let { EffectTracker.track(StringDecoder.decode("", ""), it, action) }
    }

    private fun getTemplateId(): String {
        return faceMakingInfo?.templateId ?: ""
    }

    /**
     * 是否需要去水印（TypeA/B 模板且带水印）
     */
    fun needsWatermarkRemoval(): Boolean {
        // All four conditions must hold: parsed info, a non-empty private output path, a TypeA or
        // TypeB template/video combination, and hasWatermark set.
        val info = faceMakingInfo ?: return false
        if (StringUtils3.isEmpty(info.privateOutputFilePath)) return false
        val templateType = info.templateType
        val videoType = info.videoType
        if (!VideoTypeChecker.isTypeA(templateType, videoType) &&
            !VideoTypeChecker.isTypeB(templateType, videoType)
        ) {
            return false
        }
        return info.hasWatermark
    }

    /**
     * 获取去水印导出类型的 JSON
     */
    fun getExportJsonWithoutWatermark(): String {
        val info = faceMakingInfo ?: return ""
        // SHARE maps to SHARE_AFTER_REMOVE_WATERMARK; any other export type, wallpaper included,
        // maps to REMOVE_WATERMARK.
        val exportType = if (info.exportType == FaceMakingExportType.SHARE) {
            FaceMakingExportType.SHARE_AFTER_REMOVE_WATERMARK
        } else {
            FaceMakingExportType.REMOVE_WATERMARK
        }
        // A failure while cloning or serializing returns an empty string, just like missing info.
        return try {
            val cloned = info.clone(exportType, false)
            Gson().toJson(cloned)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 从 Intent 读取参数初始化数据
     */
    fun readIntentExtras(intent: Intent) {
        // Every flag defaults to false when its extra is absent.
        isAutoPlay = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isPreviewOnly = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isNewUserFlow = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isFreeTimeAvailable = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isTemplateFree = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        // A malformed JSON string is caught, leaving faceMakingInfo at its previous value while
        // faceMakingInfoJson still holds the raw text.
        try {
            faceMakingInfoJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            if (faceMakingInfoJson.isNotEmpty()) {
                faceMakingInfo = Gson().fromJson(faceMakingInfoJson, FaceMakingInfo::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs last so the labels reflect the flags and info just read.
        updateExportLabels()
    }

    /**
     * 制作计数上报 (addMakeNum 接口)
     */
    fun addMakeNum(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Free time is charged only when it is available, the template itself is not free and
            // the user is not VIP; for example available=true, free=false, non-VIP gives true,
            // while a VIP gives false.
            val useFreeTime = isFreeTimeAvailable && !isTemplateFree && !AdConfig.isVip()
            // The Boolean result is not checked, so recordUse and the cache write run whether the
            // request succeeded or failed.
            requestAddMakeNum(useFreeTime)
            if (useFreeTime) {
                FreeUseManager.recordUse()
            }
            CacheConfig.put(StringDecoder.decode("", ""), false)
        }
    }

    private suspend fun requestAddMakeNum(freeTime: Boolean): Boolean {
        // Suspends the IO coroutine until one of the two callbacks resumes it: true on success,
        // false on error.
        return suspendCoroutine { continuation ->
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                AddMakeNumRequest(
                    getTemplateId(),
                    freeTime
                ),
                AddMakeNumCallback(continuation),
                ErrorResumeConsumer(continuation)
            )
        }
    }

    private class AddMakeNumCallback(private val continuation: Continuation<Boolean>) :
        HttpCallback<HttpResult<Unit>>() {
        override fun onSuccess(result: HttpResult<Unit>) {
            continuation.resume(true)
        }
    }

    private class ErrorResumeConsumer(private val continuation: Continuation<Boolean>) :
        Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleError(t)
        }

        fun handleError(e: Throwable) {
            // The throwable is not inspected; every error resumes with false.
            continuation.resume(false)
        }
    }

    fun getPrivateOutputPath(): String {
        return faceMakingInfo?.privateOutputFilePath ?: ""
    }

    /**
     * 消耗免费时间
     */
    fun consumeFreeUseMaterialTime(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Always reports the make as using free time, then consumes it whatever the request
            // result.
            requestAddMakeNum(true)
            FreeUseManager.consume()
        }
    }

    fun getPublicOutputPath(): String {
        return faceMakingInfo?.publicOutputFilePath ?: ""
    }

    fun saveUploadVideo(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Nothing is saved without parsed info or when the public output file does not exist.
            val info = faceMakingInfo ?: return@launch
            if (!FileUtils.exists(info.publicOutputFilePath)) return@launch
            val uploadVideo = UploadVideo()
            uploadVideo.title = info.templateName
            uploadVideo.templateId = info.templateId
            // Video outputs get creation type 2000, others 2002.
            uploadVideo.creationType = if (info.isVideo) 2000 else 2002
            // Keeps the text after the last decoded separator; if the separator is absent
            // lastIndexOf gives -1, so index 0 keeps the whole path.
            val fileName = info.publicOutputFilePath
                .substring(info.publicOutputFilePath.lastIndexOf(StringDecoder.decode("", "")) + 1)
            uploadVideo.setFileName(fileName)
            uploadVideo.filePath = info.publicOutputFilePath
            uploadVideo.faceMakingInfoJson = Gson().toJson(faceMakingInfo)
            uploadVideo.createDate = Date()
            // The event is posted before save() runs, so receivers may see it before the record is
            // stored.
            AppEventBus.getDefault().post(EventMessage(10010))
            uploadVideo.save()
        }
    }

    fun fetchRecommendList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                VideoListRequest(1, 10, getTemplateId()),
                RecommendListCallback(this@CompletedVM),
                {}
            )
        }
    }

    private class RecommendListCallback(private val vm: CompletedVM) :
        HttpCallback<HttpResult<RecommendVideoResponse>>() {
        override fun onSuccess(result: HttpResult<RecommendVideoResponse>) {
            val data = result.data
            // Each group with templates clears both lists before adding its items, so when several
            // groups qualify only the last one remains.
            if (data.videos.isNotEmpty()) {
                for (templatesResult in data.videos) {
                    if (templatesResult.videoTemplates?.isNotEmpty() == true) {
                        vm.videoItems.clear()
                        vm.videoTemplates.clear()
                        for (videoItem in templatesResult.videoTemplates!!) {
                            vm.videoItems.add(videoItem)
                            // Ad items stay in videoItems but never become templates.
                            if (!videoItem.isAdItemType &&
                                (videoItem.itemType == 1 ||
                                    videoItem.itemType == 3)
                            ) {
                                val videoTemplateItem = VideoTemplateItem()
                                videoTemplateItem.exchangeByVideoItem(videoItem)
                                vm.videoTemplates.add(videoTemplateItem)
                            }
                        }
                    }
                }
            }
            vm._hasVideosLiveData.postValue(vm.videoItems.isNotEmpty())
        }
    }

    fun publishVideo(scene: String) {
        // Sends the labels last set by updateExportLabels, so readIntentExtras should have run
        // first.
        EffectTracker.publish(
            displayText,
            scene,
            null,
            statusMessage,
            EffectTracker.currentInfo()
        )
    }
}
