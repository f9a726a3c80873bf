/*
 * Runs one face-fusion job for a template and reports its outcome through LiveData. parseIntent
 * reads a FaceMakingInfo from the Intent's JSON, loads a cover (or play credentials for video),
 * then starts either a single image fusion request or a video job that is submitted and then
 * polled. Local face files are Base64-encoded into MergeInfo entries; an image result returns as
 * Base64 and is written to a cache file, while a video result is downloaded from the URL of the
 * finished job. Both paths end in convertSuccessForCache, and all failures funnel into postError.
 * Polling state lives in mutable fields shared by these coroutines.
 */
package com.quaronia.finevideo.module.making.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.Get
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AiEffectErrorInfo
import unnamed.EffectTracker
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.ViewUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.max

/**
 * @package     : com.quaronia.finevideo.module.making.vm
 * @description : 模板视频制作界面
 */
class TemplateMakingVM : ViewModel() {
    companion object {
        /**
         * 30 seconds, compared against elapsedTime, which sums only the scheduled poll delays, so
         * time spent in network calls does not count toward the timeout.
         */
        const val TIMEOUT_MS = 30 * 1000L

        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    // 加密的字符串常量
    private val encryptedStrings = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    
    private var faceMakingInfo: FaceMakingInfo? = null
    /**
     * When true, the result is copied to a public file and announced through saveResultLiveData;
     * otherwise only the cache path goes to videoPathLiveData.
     */
    private var isDownloadMode: Boolean = false
    private var isFromCache: Boolean = false
    /**
     * Set once a query reports status 7, after which checkCancelTCVideoFaceFusionJob no longer
     * sends a cancel request.
     */
    private var isCancelled: Boolean = false

    private var isPreviewMode = false

    /**
     * Stays empty until submitFaceFusionJob succeeds; while empty, checkCancelTCVideoFaceFusionJob
     * does nothing.
     */
    private var jobId: String = ""
    /**
     * Milliseconds to wait before the next status query; first derived from the server's estimate,
     * then halved on each unfinished poll with a 1000 ms floor.
     */
    private var pollInterval: Long = 0L
    /**
     * Running sum of the poll delays in milliseconds, checked against TIMEOUT_MS before each
     * further wait.
     */
    private var elapsedTime: Long = 0L

    /**
     * Only read and written through its accessors; the polling code here does not use it.
     */
    private var pollCount = 0

    /**
     * Cleared after the first successful non-download result, so AdConfig.onMakingFinished runs
     * once for each parseIntent call that set it.
     */
    private var isFromDraft = false
    private var intentJson: String = ""

    private val playResponseLiveData = MutableLiveData<PlayResponse>()

    private var retryCount: Int = 0
    /**
     * Allows 3 retries when AdConfig permits an extra one, otherwise 2; retryCount is not reset
     * inside this class, so the budget spans every attempt made by this ViewModel unless
     * setRetryCount is called.
     */
    private var maxRetryCount: Int = AdConfig.allowsExtraRetry().let { if (it) 3 else 2 }

    /**
     * Receives toast text from postError and from intent parsing or serialization failures;
     * observers get it read-only through getErrorLiveDataProtected.
     */
    private val errorLiveData = UnPeekLiveData("")

    /**
     * For image templates, holds coverGifImg, falling back to coverImg; it can receive null when
     * both are null.
     */
    private val coverLiveData = MutableLiveData<String>()
    /**
     * One specific code gets its own message and every other code, including the default argument,
     * gets the generic one; the result is the fallback text handed to TCNetHelper's error parsers.
     */
    fun getErrorMessage(errorCode: String = ""): String {
        return when (errorCode) {
            StringDecoder.decode("", "") -> StringDecoder.decode("", "")
            else -> StringDecoder.decode("", "")
        }
    }
    /** 
     * 处理请求错误，支持重试 
     */
    private fun handleRequestError(error: TCVisualError) {
        // 检查是否需要重试
        if (error.code == StringDecoder.decode("", "") && retryCount < maxRetryCount) {
            // Incremented before the delayed retry, so with a budget of 2 the third matching error
            // goes straight to showError.
            retryCount++
            viewModelScope.launch {
                AdAnalytics.logError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + retryCount)
                delay(2000L)
                AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + retryCount)
                // Restarts the whole job, image request or video submit, from the stored info;
                // elapsedTime and pollInterval are not reset, so a retried video job keeps
                // counting toward the same timeout.
                faceMakingInfo?.let { startFaceJob(it.isVideo) }
            }
            // Returning here keeps the error hidden while a retry is pending.
            return
        }
        
        // Any other code, or a matching code after the retry budget is spent, becomes a
        // user-facing error.
        showError(TCNetHelper.parseVisualError(error, getErrorMessage(error.code)))
    }
    
    fun getErrorLiveDataProtected(): ProtectedUnPeekLiveData<String> = errorLiveData
    
    // 非下载模式下制作结果的缓存文件路径
    private val videoPathLiveData = UnPeekLiveData("")
    // 保存结果的LiveData
    private val saveResultLiveData = UnPeekLiveData("")

    /**
     * 请求图片人脸融合任务
     */
    private fun requestImageFaceFusion() = scopeNetLife(Dispatchers.IO) {
        //获取任务信息
        val faceMakingInfo = this@TemplateMakingVM.faceMakingInfo ?: return@scopeNetLife
        AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        //融合图列表
        val mergeInfoList = buildMergeInfoList()
        // All faces go out in one request; its response carries either fusedImage or error.
        val fusionResponse = TCNetHelper.fuseFaceImage(mergeInfoList, faceMakingInfo.modelId, faceMakingInfo.projectId, faceMakingInfo.templateWidthHeightPair, faceMakingInfo.hasWatermark)
            .response
        val fusedImage = fusionResponse.fusedImage
        val error = fusionResponse.error
        if (fusedImage == null) {
            // With neither an image nor an error, the coroutine ends without posting a result or
            // an error.
            if (error == null) {
                return@scopeNetLife
            }
            AdAnalytics.logError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message)
            handleRequestError(error)
            return@scopeNetLife
        } else {
            AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            //保存人脸图片数据
            val cacheFilePath = saveFileFromBase64(fusedImage)
            convertSuccessForCache(cacheFilePath)
        }
    }.catch {
        handleNetworkError(it)
    }

    /** 
     * 从Intent中解析FaceMakingInfo对象和相关参数 
     * 
     * @param intent 包含人脸制作信息的Intent
     */
    fun parseIntent(intent: Intent) {
        // These two flags are read before the try block, so they are kept even when JSON parsing
        // fails.
        isFromDraft = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isPreviewMode = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        try {
            intentJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""

            this.isFromCache = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            this.isDownloadMode = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

            // Malformed JSON throws into the catch and posts an error; a null result skips both
            // cover loading and the job without posting anything.
            faceMakingInfo = Gson().fromJson(intentJson, FaceMakingInfo::class.java)
            faceMakingInfo?.let {
                // The cover is requested before the job starts, so the UI can show it while fusion
                // runs.
                loadCover(it
                    .isVideo)
                startFaceJob(it.isVideo)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            errorLiveData.postValue(StringDecoder.decode("", ""))
        }
    }

    /**
     * Serializes the current info, including any output paths set after a successful job; returns
     * an empty string when there is no info or serialization throws.
     */
    fun toJsonString(): String {
        try {
            faceMakingInfo ?: return ""
            val json = Gson().toJson(faceMakingInfo)
            return json
        } catch (e: Exception) {
            e.printStackTrace()
            errorLiveData.postValue(StringDecoder.decode("", ""))
        }
        return ""
    }

    /** 获取阿里云播放凭证 */
    private fun getAliyunPlayAuth() = viewModelScope.launch(Dispatchers.IO) {
        // Play credentials need both videoId and id; if either is empty, the request is skipped
        // and playResponseLiveData is never set.
        val videoId = getFaceMakingInfo()?.videoId
        val mgcId = getFaceMakingInfo()?.id
        if (StringUtils3.isEmpty(videoId) || StringUtils3.isEmpty(mgcId)) {
            return@launch
        }
        val playRequest = PlayRequest(videoId!!, mgcId, 1)
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            playRequest,
            object : HttpCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(result: HttpResult<PlayResponse>) {
                    // Only a response with a non-empty playAuth is published; no failure callback
                    // is overridden, so a failed request posts nothing.
                    if (StringUtils3.isNotEmpty(result.data.playAuth)) {
                       playResponseLiveData.postValue(result.data)
                    }
                }
            }
        )
    }

    /**
     * 获取视频多媒体信息和封面
     */
    private fun loadCover(isVideo: Boolean) {
        if (isVideo) {
            //查看获取封面&视频地址
            getAliyunPlayAuth()
        } else {
            // The GIF cover takes precedence when both covers exist.
            var coverUrl = faceMakingInfo?.coverGifImg ?: faceMakingInfo?.coverImg
            coverLiveData.postValue(coverUrl)
        }
    }

    /** 下载视频到缓存目录 */
    private fun downloadVideoToCache(videoUrl: String) = scopeNetLife {
        trackEvent(StringDecoder.decode("", ""))
        // await suspends until the file is saved under FileUtils.getDownloadPath() and returns
        // that File.
        val response = Get<File>(videoUrl) {
            setDownloadDir(FileUtils.getDownloadPath())
        }.await()
        trackEvent(StringDecoder.decode("", ""))
        // The downloaded video goes through the same success path as a decoded image.
        convertSuccessForCache(response.absolutePath)
    }.catch { e: Throwable ->
        handleDownloadError(e)
    }

    /** 任务未完成时取消视频人脸融合任务 */
    fun checkCancelTCVideoFaceFusionJob() {
        // There is nothing to cancel before a job id exists or after the job has finished with
        // status 7.
        if (StringUtils3.isEmpty(jobId)) {
            return
        }
        if (isCancelled) {
            return
        }
        scopeLife {
            TCNetHelper.cancelVideoFaceFusionJob(getJobId())
        }
    }

    /**
     * 提交人脸融合任务
     */
    private fun submitFaceFusionJob() = scopeLife {
        // Video path: submit the job, wait an interval based on the server's estimate, then start
        // polling.
        val faceMakingInfo = getFaceMakingInfo() ?: return@scopeLife
        trackEvent(StringDecoder.decode("", ""))
        AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + faceMakingInfo.modelId + StringDecoder.decode("", "") + faceMakingInfo.projectId)
        val mergeInfoList = buildMergeInfoList()
        val fusionResponse = TCNetHelper.submitVideoFaceFusionJob(mergeInfoList, faceMakingInfo.modelId, faceMakingInfo.projectId, faceMakingInfo.templateWidthHeightPair, faceMakingInfo.hasWatermark)
        AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fusionResponse)
        if (fusionResponse.response.error != null) {
            AdAnalytics.logError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fusionResponse.response.error!!.code + StringDecoder.decode("", "") + fusionResponse.response.error!!.message)
            handleRequestError(fusionResponse.response.error!!)
        } else {
            // A missing job id is stored as empty, which later turns cancellation into a no-op.
            this@TemplateMakingVM.jobId = fusionResponse.response.jobId ?: ""
            AdAnalytics.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fusionResponse.response.estimatedProcessTime.toString())
            // Two thirds of the estimated seconds, rounded up, in ms; a missing estimate counts as
            // 10. Estimate 10 gives ceil(6.67)=7, so 7000 ms; estimate 4 gives ceil(2.67)=3, so
            // 3000 ms.
            this@TemplateMakingVM.pollInterval = ceil((fusionResponse.response.estimatedProcessTime ?: 10) * 2.0 / 3.0).toInt() * 1000L
            AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pollInterval + StringDecoder.decode("", "") + this@TemplateMakingVM.elapsedTime + StringDecoder.decode("", ""))
            delay(pollInterval)
            // The first wait counts toward the timeout only after it has elapsed, whereas later
            // polls add the interval before waiting.
            this@TemplateMakingVM.elapsedTime += this@TemplateMakingVM.pollInterval
            queryFaceFusionJob()
        }
    }.catch { e: Throwable ->
        AdAnalytics.logError(StringDecoder.decode("", ""), e.toString())
        handleNetworkError(e)
    }

    /**
     * 查询人脸融合任务状态
     */
    private fun queryFaceFusionJob() {
        scopeLife {
            AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + getJobId())
            // Each poll runs in a fresh scopeLife coroutine, which performs one query and then
            // either finishes or schedules the next poll.
            val queryResponse = TCNetHelper.queryVideoFaceFusionJob(getJobId()).response
            AdAnalytics.logDebug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryResponse)
            if (queryResponse.error != null) {
                AdAnalytics.logError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryResponse.error!!.code + StringDecoder.decode("", "") + queryResponse.error!!.message)
                handleRequestError(queryResponse.error!!)
                return@scopeLife
            }
            AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (queryResponse.jobStatusCode
                ?: -1))
            // Status 7 counts as completion, 5 and -1 as failures, and any other value, including
            // null, as still running.
            when (queryResponse.jobStatusCode) {
                7 -> {
                    this@TemplateMakingVM.isCancelled = true
                    AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // A finished job without an output URL is reported as an error tagged with the
                    // requestId.
                    if (StringUtils3.isNotEmpty(queryResponse.videoFaceFusionOutput?.videoUrl)) {
                        downloadVideoToCache(queryResponse.videoFaceFusionOutput!!.videoUrl)
                    } else {
                        postError(AiEffectErrorInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryResponse.requestId))
                    }
                }

                -1 -> {
                    postError(AiEffectErrorInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryResponse.requestId))
                }

                5 -> {
                    postError(AiEffectErrorInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryResponse.requestId))
                }

                else -> {
                    // Trace with estimate 10: elapsed is 7000 after the first wait, then polls
                    // wait 3500, 1750 and 1000 (875 raised to the floor), reaching 13250, and 1000
                    // each after that; elapsed reaches 30250 after 17 more waits, and the next
                    // unfinished status posts the timeout.
                    if (this@TemplateMakingVM.elapsedTime > TIMEOUT_MS) {
                        AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        postError(AiEffectErrorInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                    } else {
                        // The interval halves each round, so waits shrink toward the 1000 ms
                        // floor.
                        this@TemplateMakingVM.pollInterval = max(1000L, ceil(this@TemplateMakingVM.pollInterval * 0.5f).toLong())
                        AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + this@TemplateMakingVM.pollInterval + StringDecoder.decode("", "") + this@TemplateMakingVM.elapsedTime + StringDecoder.decode("", ""))
                        this@TemplateMakingVM.elapsedTime += this@TemplateMakingVM.pollInterval
                        delay(this@TemplateMakingVM.pollInterval)
                        // The call launches a new coroutine and this one then ends, so the nesting
                        // does not build up across polls.
                        queryFaceFusionJob()
                    }
                }
            }
        }.catch { e: Throwable ->
            AdAnalytics.logError(StringDecoder.decode("", ""), e.toString())
            handleNetworkError(e)
        }
    }

    /** 显示异常信息 */
    private fun showError(errorInfo: AiEffectErrorInfo) {
        // Logs the server-side detail under TAG before the toast message is posted.
        AdAnalytics.logError(TAG, StringDecoder.decode("", "") + errorInfo.serverMessage)
        postError(errorInfo)
    }

    /** 埋点 */
    fun trackEvent(step: String, msg: String = "") {
        // Tracking happens only when EffectTracker has current track info; otherwise the call does
        // nothing.
        EffectTracker.getTrackInfo()?.let {
            EffectTracker.trackResult(step, it, msg)
        }
    }
    
    fun getVideoPathLiveDataProtected(): ProtectedUnPeekLiveData<String> = videoPathLiveData
    
    /**
     * 开启一个人脸制作任务，根据是否为视频模板选择不同的处理方式
     *
     * @param isVideo 是否为视频模板
     * @return 无返回值
     */
    private fun startFaceJob(isVideo: Boolean) {
        // Without info, neither fusion path starts and only a log entry is written.
        getFaceMakingInfo() ?: run {
            AdAnalytics.logError(TAG, StringDecoder.decode("", ""))
            return
        }
        if (!isVideo) {
            requestImageFaceFusion()
        } else {
            submitFaceFusionJob()
        }
    }

    /**
     * Plain accessors over the job state; the setters do not restart or cancel running coroutines,
     * so a change made mid-poll affects only the next query or wait.
     */
    fun isPreviewModeFlag() = isPreviewMode
    fun setPreviewMode(value: Boolean) { isPreviewMode = value }
    
    fun getPollCount() = pollCount
    fun setPollCount(value: Int) { pollCount = value }
    
    fun getRetryCount() = retryCount
    fun setRetryCount(value: Int) { retryCount = value }
    
    fun isFromCacheFlag() = isFromCache
    fun setFromCache(value: Boolean) { isFromCache = value }
    
    fun isDownloadModeFlag() = isDownloadMode
    fun setDownloadMode(value: Boolean) { isDownloadMode = value }
    
    fun isCancelledFlag() = isCancelled
    fun setCancelled(value: Boolean) { isCancelled = value }
    
    fun getFaceMakingInfo() = faceMakingInfo
    fun setFaceMakingInfo(value: FaceMakingInfo?) { faceMakingInfo = value }
    
    fun getJobId() = jobId
    fun setJobId(value: String) { jobId = value }
    
    fun getPollInterval() = pollInterval
    fun setPollInterval(value: Long) { pollInterval = value }
    
    fun getPlayResponseLiveDataPublic(): LiveData<PlayResponse> = playResponseLiveData
    fun getCoverLiveData(): LiveData<String> = coverLiveData
    fun getEncryptedStrings() = encryptedStrings
    fun getSaveResultLiveData(): ProtectedUnPeekLiveData<String> = saveResultLiveData
    
    fun getElapsedTime() = elapsedTime
    fun setElapsedTime(value: Long) { elapsedTime = value }
    
    /**
     * 构建融合信息列表，用于人脸融合任务
     */
    private fun buildMergeInfoList(): List<MergeInfo> {
        // Returns an empty list when there is no info or when any step below throws.
        if (faceMakingInfo == null) return emptyList()
        
        val mergeInfoList = mutableListOf<MergeInfo>()
        try {
            faceMakingInfo?.let { info ->
                // 如果模板信息列表为空，添加第一个人脸
                if (info.templateInfoList.isEmpty()) {
                    val faceBase64 = encodeFileToBase64(info.localFaceList[0].getFilePath())
                    mergeInfoList.add(
                        MergeInfo(
                            null,
                            faceBase64
                        )
                    )
                } else {
                    // 遍历所有人脸
                    for (position in info.localFaceList.indices) {
                        val faceBase64 = encodeFileToBase64(info.localFaceList[position].getFilePath())
                        mergeInfoList.add(
                            MergeInfo(
                                info.templateInfoList[position].faceId,
                                faceBase64
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            return emptyList()
        }
        return mergeInfoList
    }

    /**
     * 将文件路径转换为Base64编码
     */
    private fun encodeFileToBase64(filePath: String): String {
        // Reads the whole file into memory; NO_WRAP keeps line breaks out of the payload.
        val base64String = Base64.encodeToString(
            UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath))), Base64.NO_WRAP
        )
        return base64String
    }
    
    private fun handleNetworkError(error: Throwable) {
        // Uses the generic message as the fallback text, since no error code is available for a
        // Throwable.
        val tcError = TCNetHelper.parseThrowable(error, getErrorMessage())
        showError(tcError)
    }
    
    private fun handleDownloadError(e: Throwable) {
        // 处理下载错误，将错误转发到postError()
        val serverMessage = when {
            // For HTTP failures the server message includes the status code; for any other failure
            // it is the exception's toString.
            e is HttpException -> StringDecoder.decode("", "") + e.code() + StringDecoder.decode("", "") + e.message
            else -> e.toString()
        }
        
        val defaultMessage = if (e is HttpException) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        // A message containing one specific marker selects a dedicated tip; otherwise the default
        // depends on whether the failure was an HttpException.
        val tip = e.message?.let {
            if (it.contains(StringDecoder.decode("", ""))) StringDecoder.decode("", "") else defaultMessage
        } ?:defaultMessage


        postError(AiEffectErrorInfo(tip, serverMessage))
    }

    private fun postError(error: AiEffectErrorInfo) {
        // Each user-visible error is tracked with its server detail, while only toastMessage
        // reaches the UI.
        trackEvent(StringDecoder.decode("", ""), error.serverMessage)
        errorLiveData.postValue(error.toastMessage)
    }
    
    /**
     * Runs on the IO dispatcher, which is why results are sent with postValue.
     */
    private fun convertSuccessForCache(cacheFilePath: String) = viewModelScope.launch(Dispatchers.IO) {
        //拿到缓存文件路径后
        AdAnalytics.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cacheFilePath)
        if (isDownloadMode) {
            //下载模式，生成了新的路径
            val faceMakingInfo = getFaceMakingInfo() ?: return@launch
            faceMakingInfo.let {
                if (isDownloadMode) {
                    val cacheFile = File(cacheFilePath)
                    // The private cache path is recorded even in download mode, before the public
                    // copy is made.
                    getFaceMakingInfo()?.privateOutputFilePath = cacheFilePath
                    // The public file name depends only on isVideo.
                    val fileName = if (getFaceMakingInfo()?.isVideo == true) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    val publicFilePath = FileUtils.buildPublicFilePath(fileName)
                    try {
                        // If the copy or media refresh fails, the failure is reported as a
                        // download error and saveResultLiveData is not posted.
                        FileUtils.copyFile(cacheFile, publicFilePath)
                        ViewUtils.refreshMedia(publicFilePath)
                        // The public path is set on the info only after the copy succeeds, so
                        // toJsonString includes it from then on.
                        it.publicOutputFilePath = publicFilePath
                        saveResultLiveData.postValue(it.publicOutputFilePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handleDownloadError(e)
                    }
                }
            }
        } else {
            getFaceMakingInfo()?.privateOutputFilePath = cacheFilePath
            videoPathLiveData.postValue(cacheFilePath)
            // A draft-originated job notifies AdConfig once, on its first non-download success.
            if (isFromDraft) {
                isFromDraft = false
                AdConfig.onMakingFinished()
            }
        }
    }
    
    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        // The millisecond timestamp makes each call write to a new cache file.
        val fileAbsolutePath =
            FileUtils.getCachePath() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        val file = File(fileAbsolutePath)
        try {
            val fos = FileOutputStream(file)
            fos.write(Base64.decode(base64Str, Base64.NO_WRAP))
            fos.flush()
            fos.close()
            fileAbsolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so the calling coroutine's catch reports the failure.
            throw e
        }
    }
    
    /**
     * Unlike trackEvent, this records a step even without track info, passing null template type
     * and template in that case.
     */
    fun reportEvent(stepName: String, errorMsg: String? = null) {
        EffectTracker.trackStep(
            stepName,
            EffectTracker.getTrackInfo()?.templateType,
            EffectTracker.getTrackInfo()?.template,
            StringDecoder.decode("", ""),
            errorMsg
        )
    }
}
