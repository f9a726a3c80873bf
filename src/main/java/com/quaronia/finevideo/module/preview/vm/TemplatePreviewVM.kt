/*
 * Holds the state of a template preview screen. loadFromIntent parses the template info from the
 * intent, reads cached values and may publish a cached local path, while the export actions copy
 * the private output to a public location. Results reach the screen through the privatePath,
 * localPathUpdate, saveResult and message LiveData. Each export action sets exportType before
 * starting the copy on the IO dispatcher, and buildFaceInfoJson serializes a clone that carries
 * that exportType. The tracking methods pass durationSec and localPath, which are filled during
 * loading, on to EffectTracker.
 */
package com.quaronia.finevideo.module.preview.vm

import android.content.Intent
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.utils.FileUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AdConfig
import unnamed.CacheConfig
import unnamed.EffectTracker
import unnamed.FocusedUserWheelConfig
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.ViewUtils
import unnamed.hasText

/**
 * The plain vars here have no synchronization, yet saveFileToDcim and addExposure read faceInfo on
 * Dispatchers.IO, and saveFileToDcim also writes to it there.
 */
class TemplatePreviewVM : ViewModel() {

    //从何处跳转过来携带过来的模板数据
    var faceInfo: FaceMakingInfo? = null

    //是否可能预览中。。。
    var canPreview = true

    //从何列表过来的【埋点字段】
    val tag: String = StringDecoder.decode("", "")
    val shareTag: String = StringDecoder.decode("", "")

    //导出方式
    var exportType = FaceMakingExportType.STORE_TO_DCIM

    //是否需要自动播放！
    var autoPlay = true

    // 主页面跳转至预览页面的标志
    var openedFromFeed = false

    var previewFlag = false

    //结果模板文件地址
    var localPath: String? = null

    // 播放时长
    var durationSec = 0.0

    //是否广告弹出过了。。。
    var adShown = false

    private var faceJson = ""


    //外部直接跳转过来的
    private var fromOutside = false

    // 锁定类型
    var lockType = 0

    /**
     * 私有输出文件路径
     */
    private val privatePathLiveData = MutableLiveData<String>()

    val privatePath: LiveData<String>
        get() = privatePathLiveData

    /**
     *  保存结果
     */
    private val saveResultLiveData = MutableLiveData<Boolean>()

    val saveResult: LiveData<Boolean>
        get() = saveResultLiveData

    /**
     * 结果模板文件地址
     */
    private val localPathLiveData = MutableLiveData<String>()

    val localPathUpdate: LiveData<String>
        get() = localPathLiveData

    fun loadFromIntent(intent: Intent) {
        try {
            // A missing extra becomes an empty string, and Gson parses that to null, so faceInfo
            // stays null and every faceInfo-based method below does nothing.
            faceJson = intent.getStringExtra(StringDecoder.decode("", ""))
                ?: ""
            openedFromFeed = intent.getBooleanExtra(
                StringDecoder.decode("", ""),
                false
            )
            faceInfo = Gson().fromJson(faceJson, FaceMakingInfo::class.java)
            // The fallback of 4 applies when the JSON could not be turned into a template.
            lockType = faceInfo?.lockType ?: 4
            fromOutside = intent.getBooleanExtra(
                StringDecoder.decode("", ""),
                false
            )
            // 模板预览次数 +1
            val previewTimes = CacheConfig.getInt(StringDecoder.decode("", "")) + 1
            val isTemplateFocused = AppUtils.isAppInstalled(StringDecoder.decode("", ""))
            val adWheelOpen = AdConfig.isAdWheelOpen()

            localPath = CacheConfig.getString(StringDecoder.decode("", ""))
            val useMaterial = CacheConfig.getInt(StringDecoder.decode("", ""))
            durationSec = CacheConfig.getDouble(StringDecoder.decode("", ""), 0.0)

            // All four conditions must hold. Example with useMaterial 1: a stored count of 0 gives
            // previewTimes 1, so nothing is posted but 1 is saved, and the next load gets 2 and
            // posts the path. Mode 2 always posts, and any other mode posts nothing but still
            // bumps the counter.
            if (!adWheelOpen && isTemplateFocused && localPath.hasText() && durationSec > 0) {
                when (useMaterial) {
                    1 -> {
                        if (previewTimes >= 2) {
                            localPathLiveData.postValue(localPath)
                        }
                    }

                    2 -> {
                        localPathLiveData.postValue(localPath)
                    }
                }

                CacheConfig.putInt(StringDecoder.decode("", ""), previewTimes)
                Logger2.log(
                    Log.INFO,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + previewTimes,
                    null
                )
            }
            // This runs whether or not the gate passed, and observers get the value later on the
            // main thread.
            postPrivatePath()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a JSON parse error, skips the remaining steps, so
            // privatePath is never posted for that load.
            messageLiveData.postValue(StringDecoder.decode("", ""))
        }
    }

    private fun postPrivatePath() {
        faceInfo?.let {
            privatePathLiveData.postValue(it.privateOutputFilePath)
        }
    }

    /**
     * 导出
     */
    fun exportByType() {
        // Only sends a tracking event and does no file work. SET_WALLPAPER and the preview
        // wallpaper mode fall into the empty branch.
        when (exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                trackEvent(StringDecoder.decode("", ""))
            }

            FaceMakingExportType.SHARE -> {
                trackEvent(StringDecoder.decode("", ""))
            }

            else -> {}
        }
    }

    /**
     * Returns the Job so the caller can wait for it or cancel it. Nothing is sent when no template
     * is loaded.
     */
    fun addExposure(): Job = viewModelScope.launch(Dispatchers.IO) {
        faceInfo?.let {
            RetrofitHelper.post(StringDecoder.decode("", ""), AddPreviewNumRequest(it.templateId))
        }
    }

    /**
     * 导出到相册
     */
    fun exportToGallery() {
        // trackEvent fires right away, before the background copy has finished or failed.
        exportType = FaceMakingExportType.STORE_TO_DCIM
        saveFileToDcim()
        trackEvent(StringDecoder.decode("", ""))
    }

    /**
     * 分享
     */
    fun exportAndShare() {
        exportType = FaceMakingExportType.SHARE
        saveFileToDcim()
        trackEvent(StringDecoder.decode("", ""))
    }

    /**
     * Unlike the gallery and share paths, this one sends no tracking event.
     */
    fun setAsWallpaper() {
        exportType = FaceMakingExportType.SET_WALLPAPER
        saveFileToDcim()
    }


    fun shareTemplate(platformName: String) {
        EffectTracker.trackShare(
            shareTag,
            platformName,
            null,
            "",
            EffectTracker.getTrackInfo()
        )
    }

    /**
     * Returns an empty string when no template is loaded. The value changes only after
     * saveFileToDcim stores the copied file's path.
     */
    fun getPublicOutputPath(): String {
        return faceInfo?.publicOutputFilePath ?: ""
    }

    fun getPrivateOutputPath(): String {
        return faceInfo?.privateOutputFilePath ?: ""
    }


    /**
     * 主动上报
     */
    fun reportPreviewShown() {
        EffectTracker.trackPreviewShown(
            durationSec,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            EffectTracker.getTrackInfo(),
            StringDecoder.decode("", "") + localPath
        )
    }


    /**
     * 清空缓存的网络下载的原始数据
     */
    private fun clearCache() {
        // Deletes the whole download cache directory, and it does so on every save that has to
        // copy.
        FileUtils.deleteFile(FileUtils.getDownloadCacheDir())
    }

    fun reportExport(faceMakeSuccess: Boolean, path: String? = null) {
        val result = if (faceMakeSuccess) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val trackInfo = EffectTracker.getTrackInfo()
        EffectTracker.trackExportResult(
            result,
            durationSec,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + localPath,
            trackInfo,
            path
        )
    }

    fun logTemplateAction(s: String) {
        EffectTracker.getTrackInfo()?.let {
            EffectTracker.trackAction(StringDecoder.decode("", ""), it, s)
        }
    }

    fun trackEvent(s: String, price: String = "") {
        EffectTracker.getTrackInfo()?.let {
            EffectTracker.trackTemplateEvent(s, it, price)
        }
    }

    /**
     * Returns an empty string both when no template is loaded and when cloning or serializing
     * fails, but only the failure case posts a message.
     */
    fun buildFaceInfoJson(): String {
        val frameImages = faceInfo ?: return ""
        return try {
            val info = frameImages.clone(
                exportType,
                frameImages.hasWatermark
            )
            Gson().toJson(info)
        } catch (e: Exception) {
            e.printStackTrace()
            messageLiveData.postValue(StringDecoder.decode("", ""))
            ""
        }
    }

    /**
     * This is declared below loadFromIntent and buildFaceInfoJson, but property initializers run
     * during construction, so it is set before either method can be called.
     */
    private val messageLiveData = MutableLiveData<String>()

    val message: LiveData<String>
        get() = messageLiveData

    private fun saveFileToDcim(): Job = viewModelScope.launch(Dispatchers.IO) {
        faceInfo?.let {
            // If a public file already exists, success is reported without copying, so repeated
            // exports of the same template reuse the first copy.
            if (FileUtils.isFileExists(it.publicOutputFilePath)) {
                saveResultLiveData.postValue(true)
                return@launch
            }
            val fromFile = File(it.privateOutputFilePath)
            val fileName = if (it.isVideo) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            // The cache is cleared before the copy even starts, so it is gone even when the copy
            // later fails.
            clearCache()
            val savePath = FileUtils.getPublicSavePath(fileName)
            try {
                //这个方法中有拷贝
                FileUtils.copyFile(fromFile, savePath)
                //通知媒体扫描
                ViewUtils.broadcastMediaScan(savePath)
                // The public path is recorded only after both the copy and the media scan succeed.
                // A failure posts false and leaves the old path as it was.
                it.publicOutputFilePath = savePath
                saveResultLiveData.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
                saveResultLiveData.postValue(false)

            }
        }
    }

    fun previewAsWallpaper() {
        exportType = FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
        saveFileToDcim()
    }

    /**
     *  是否免费使用素材
     */
    fun isFreeMaterialAvailable(): Boolean {
        val config = FocusedUserWheelConfig.getWheelConfig()
        val freeUseNum = config?.freeUseMaterial ?: 0

        // All three conditions must hold, and a missing config counts as zero. Example:
        // freeUseMaterial 3 with no ad shown and no outside launch gives true, but once adShown
        // becomes true the result is false.
        return freeUseNum > 0 && !adShown && !fromOutside
    }

}
