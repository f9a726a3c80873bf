/*
 * Backs the screen that shows a predicted baby face in a girl or boy variant. restoreFromIntent
 * parses a JSON extra into babyPredictInfo and publishes it. requestImageFaceFusion picks a source
 * photo and the per-gender ids, sends the photo as Base64 for fusion, and hands the fused image to
 * requestConvert for a second transform. The transformed image is written to a local file, and its
 * path is kept per gender and posted through imagePathData. A failure in either request is tracked
 * and posted as a toast message through messageData, and the save functions copy the stored
 * per-gender file out and notify the gallery.
 */
package com.quaronia.finevideo.module.completed.vm

import android.content.Intent
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.utils.FileUtils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AiEffectErrorInfo
import unnamed.AppLogs
import unnamed.StringUtils
import unnamed.StringDecoder
import unnamed.ViewUtils
import unnamed.EffectTracker

/**
 * Function：预测脸部效果完成界面的VM
 */
class BabyPredictCompletedVM : ViewModel() {

    private val infoLiveData = MutableLiveData<BabyPredictInfo?>() // 图片合成信息
    private val convertingLiveData = MutableLiveData<Boolean>() //是否正在转换
    private val imagePathLiveData = UnPeekLiveData("") //最终生成的图片保存的地址
    private val messageLiveData = UnPeekLiveData("") //消息提示

    /**
     * Read-only views of the private holders above, so only this VM can post to them.
     */
    val babyPredictInfoData: LiveData<BabyPredictInfo?> get() = infoLiveData
    val convertingData: LiveData<Boolean> get() = convertingLiveData
    val imagePathData: ProtectedUnPeekLiveData<String> get() = imagePathLiveData
    val messageData: ProtectedUnPeekLiveData<String> get() = messageLiveData

    /**
     * Set by restoreFromIntent and read by requestImageFaceFusion. While it is null, the source
     * path resolves to "" and fusion stops at the file check.
     */
    var babyPredictInfo: BabyPredictInfo? = null
    var outputPath = StringDecoder.decode("", "")
    /**
     * Defaults to girl. Only updateSelectedImage and restoreFromIntent change it;
     * requestImageFaceFusion uses its own parameter instead.
     */
    var selectGirl = true //是男还是女
    /**
     * Local result files used by saveGirlImage and saveBoyImage; null means there is nothing to
     * save for that gender yet.
     */
    var girlCompletedPath: String? = null //女生的
    var boyCompletedPath: String? = null //男生的

    /**
     * 发起图片合成
     */
    fun requestImageFaceFusion(selectGirl: Boolean) = scopeNetLife(Dispatchers.IO) {
        // Posted first so the UI shows progress before the IO work starts.
        convertingLiveData.postValue(true)
        // For a girl, the mother photo is used if non-empty, otherwise the father photo, otherwise
        // the mother's again. For a boy with father "" and mother "/m.jpg", the elvis only skips
        // null, so the path stays "" and the check below stops the request.
        val srcImgPath: String = if (selectGirl) {
            if (StringUtils.isNotEmpty(babyPredictInfo?.motherFilePath)) {
                babyPredictInfo?.motherFilePath ?: ""
            } else {
                babyPredictInfo?.fatherFilePath ?: (babyPredictInfo?.motherFilePath ?: "")
            }
        } else {
            if (StringUtils.isNotEmpty(babyPredictInfo?.fatherFilePath)) {
                babyPredictInfo?.fatherFilePath ?: ""
            } else {
                babyPredictInfo?.fatherFilePath ?: (babyPredictInfo?.motherFilePath ?: "")
            }
        }
        // Each id falls back to "" when the info or field is null, and is not checked before
        // sending.
        val projectId: String = if (selectGirl) {
            babyPredictInfo?.girlProjectId ?: ""
        } else {
            babyPredictInfo?.boyProjectId ?: ""
        }
        val modelId: String = if (selectGirl) {
            babyPredictInfo?.girlModelId ?: ""
        } else {
            babyPredictInfo?.boyModelId ?: ""
        }
        val imgId: String = if (selectGirl) {
            babyPredictInfo?.girlTemplateFaceId ?: ""
        } else {
            babyPredictInfo?.boyTemplateFaceId ?: ""
        }
        // Leaves without a request or a message when the photo is missing; only the progress flag
        // is cleared.
        if (StringUtils.isEmpty(srcImgPath) || !FileUtils.isFileExists(srcImgPath)) {
            AppLogs.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            convertingLiveData.postValue(false)
            return@scopeNetLife
        }
        AppLogs.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Reads the whole image into memory before encoding.
        val originImg = encodeFileToBase64(srcImgPath)
        // Single entry that pairs the template face id with the user's Base64 photo.
        val mergeInfo = arrayListOf(
            MergeInfo(templateImgId = imgId, originImg = originImg)
        )
        val response = TCNetHelper.requestFaceFusion(
            mergeInfo = mergeInfo,
            faceModelId = modelId,
            faceProjectId = projectId
        )
        // The fused image is checked first, so an error is handled only when no image came back.
        val fusedImageOrNull = response.response.fusedImage
        val errorOrNull = response.response.error
        if (fusedImageOrNull != null) {
            // requestConvert runs in its own scope and clears the progress flag in its finally
            // block, so the flag stays set here.
            requestConvert(selectGirl, fusedImageOrNull)
        } else if (errorOrNull != null) {
            AppLogs.error(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + errorOrNull.code + StringDecoder.decode("", "") + errorOrNull.message
            )
            handleVisualError(errorOrNull)
            convertingLiveData.postValue(false)
        }
    }.catch { throwable ->
        handleError(throwable)
        // Exceptions thrown anywhere in the block above, including reading the file, end up here.
        convertingLiveData.postValue(false)
    }

    /**
     * 处理错误结果
     */
    private fun handleError(
        error: Throwable
    ) {
        // Both error handlers turn their input into an AiEffectErrorInfo and pass it to
        // onFusionResult, so each failure is tracked and shown in one way.
        val afgResult = TCNetHelper.parseThrowable(error, getLogTag())
        onFusionResult(afgResult)
    }

    /**
     * 处理错误结果
     */
    private fun handleVisualError(
        error: TCVisualError
    ) {
        val afgResult = TCNetHelper.parseVisualError(error, getLogTag())
        onFusionResult(afgResult)
    }

    /**
     * 发起图片转换
     */
    private fun requestConvert(
        selectGirl: Boolean, originImg: String
    ) = scopeNetLife(
        Dispatchers.IO
    ) {
        AppLogs.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val method = StringDecoder.decode("", "")
        val response: TCServiceFTResponse =
            TCNetHelper.requestFaceTransform(method, imageBase64 = TCNetHelper.processBase64Image(originImg, 8))
        val resultImageOrNull = response.response.resultImage
        val errorOrNull = response.response.error
        // An error is handled only when no result image exists. If both are null, the block
        // returns silently, but finally still clears the flag.
        if (resultImageOrNull == null && errorOrNull != null) {
            handleVisualError(errorOrNull)
        } else {
            if (resultImageOrNull == null) {
                return@scopeNetLife
            }
            AppLogs.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // saveBase64Image returns "" when the write fails, and that value is passed on
            // unchanged.
            val savedPath = saveBase64Image(resultImageOrNull)
            updateSelectedImage(selectGirl,savedPath)
        }
    }.catch { throwable ->
        handleError(throwable)
    }.finally {
        // Runs after success, error or early return, so conversion always ends with the progress
        // flag cleared.
        convertingLiveData.postValue(false)
    }

    /**
     * 修改当前选择的图片
     */
    fun updateSelectedImage(selectGirl: Boolean, savedPath: String) {
        AppLogs.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + savedPath)
        // Records which variant is shown and stores the path in the matching slot, leaving the
        // other slot untouched.
        this.selectGirl = selectGirl
        if (selectGirl) {
            girlCompletedPath = savedPath
        } else {
            boyCompletedPath = savedPath
        }
        imagePathLiveData.postValue(savedPath)
    }

    /**
     * 面部融合错误处理
     */
    private fun onFusionResult(
        result: AiEffectErrorInfo
    ) {
        AppLogs.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + result.serverMessage)
        onResultReceived(result)
    }

    /**
     * 结果收到
     */
    private fun onResultReceived(result: AiEffectErrorInfo) {
        trackEvent(StringDecoder.decode("", ""), result.serverMessage)
        // The user sees toastMessage, while serverMessage goes only to logs and tracking.
        messageLiveData.postValue(result.toastMessage)
    }

    /**
     * 上报事件，没有当前的埋点信息时不上报
     */
    fun trackEvent(eventName: String, extra: String = "") {
        // Events are dropped when no tracking info is current.
        val trackInfo: VideoEffectTrackInfo? = EffectTracker.currentTrackInfo()
        if (trackInfo != null) {
            EffectTracker.track(eventName, trackInfo, extra)
        }
    }

    /**
     * 从Intent中恢复数据
     */
    fun restoreFromIntent(intent: Intent) {
        try {
            // A missing extra becomes "", for which Gson returns null. That leaves info null, the
            // girl variant selected, and null posted. Malformed JSON throws, and the catch also
            // posts null.
            val json = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            babyPredictInfo = Gson().fromJson(json, BabyPredictInfo::class.java)
            // completedFilePath seeds only the slot of the selected gender.
            selectGirl = babyPredictInfo?.isSelectGirl ?: true
            if (selectGirl) {
                girlCompletedPath = babyPredictInfo?.completedFilePath
            } else {
                boyCompletedPath = babyPredictInfo?.completedFilePath
            }
            infoLiveData.postValue(babyPredictInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            infoLiveData.postValue(null)
        }
    }

    /**
     * 图片 → Base64
     */
    fun encodeFileToBase64(filePath: String): String {
        val file = File(filePath)
        val uri = UriUtils.file2Uri(file)
        // NO_WRAP keeps the encoded string on one line with no line breaks.
        val bytes = UriUtils.uri2Bytes(uri)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * 图片base64转图片本地存储
     */
    suspend fun saveBase64Image(base64Str: String): String = withContext(Dispatchers.IO) {
        // The millisecond timestamp in the name makes each save a new file in the image directory.
        val path =
            FileUtils.getImageDir() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        val file = File(path)
        // Any failure returns "", so callers must treat "" as no file.
        try {
            // 创建一个文件输出流
            val fos = FileOutputStream(file)
            val decoded = Base64.decode(base64Str, Base64.NO_WRAP)
            fos.write(decoded)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ""
        }
        return@withContext path
    }

    /**
     * 获取日志标签
     */
    fun getLogTag(): String {
        // Tag passed to the TCNetHelper error parsers.
        return StringDecoder.decode("", "")
    }

    /**
     * 保存男生
     */
    fun saveBoyImage() = viewModelScope.launch(Dispatchers.IO) {
        // Does nothing until a boy result exists. The file is copied, not moved, so the cached
        // result stays available, and the gallery is notified after the copy finishes.
        boyCompletedPath?.let {
            val outPath = FileUtils.createSavePath(StringDecoder.decode("", ""))
            FileUtils.copyFile(
                File(it),
                outPath
            )
            ViewUtils.notifyGallery(outPath)
        }
    }

    /**
     * 保存女生
     */
    fun saveGirlImage() = viewModelScope.launch(Dispatchers.IO) {
        // Same flow as saveBoyImage, using the girl result.
        girlCompletedPath?.let {
            val outPath = FileUtils.createSavePath(StringDecoder.decode("", ""))
            FileUtils.copyFile(
                File(it),
                outPath
            )
            ViewUtils.notifyGallery(outPath)
        }
    }

}
