/*
 * Runs a two-step face-image pipeline. It loads a template list, picks one template from each of
 * two tag groups, and fuses one input photo into the chosen template through TCNetHelper.fuseFace.
 * It then sends the fused image through TCNetHelper.convertFace and writes the returned Base64
 * image to a file. requestBabyList has to fill videoList before requestImageFaceFusion runs,
 * because template selection reads that list. useFirstSlot decides which template's ids, which
 * input file and which result field are used. The UI sees the outcome through loading, result
 * (toast text on failure) and savedFilePath (the written path on success).
 */
package com.quaronia.finevideo.module.making.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdAnalytics
import unnamed.AiEffectErrorInfo
import unnamed.EffectTracker
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils3

class BabyPredictEditVM : ViewModel() {
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    /**
     * Filled by updateSourceFile and updateTargetFile; requestImageFaceFusion does not read these
     * and encodes the chosen file again from its path.
     */
    var sourceBase64: String? = null
    var targetBase64: String? = null
    var promptText: String = StringDecoder.decode("", "")
    var processing = false
    var firstResultUrl: String? = null
    var secondResultUrl: String? = null
    var sourceFile: LocalFile? = null
    var targetFile: LocalFile? = null
    var saveEnabled: Boolean = true
    /**
     * When true, the A ids, targetFile (preferred) and firstResultUrl are used; when false, the B
     * ids, sourceFile (preferred) and secondResultUrl are used. The value is also written as
     * isSelectGirl by buildPredictInfoJson.
     */
    var useFirstSlot = true

    /**
     * Replaces videoList with the templates of the first returned category, but only when that
     * category has at least one template; otherwise the earlier list is kept.
     */
    private class BabyListCallback(val vm: BabyPredictEditVM) : HttpCallback<HttpResultList<VideoCategoryResponse>>() {
        override fun onSuccess(list: HttpResultList<VideoCategoryResponse>) {
            if (!list.data.videos.isNullOrEmpty() && list.data.videos[0] != null) {
                val videoTemplates = (list.data.videos[0] as VideoCategoryResponse.Videos).videoTemplates
                if (!videoTemplates.isNullOrEmpty()) {
                    vm.videoList.clear()
                    vm.videoList.addAll((list.data.videos[0] as VideoCategoryResponse.Videos).videoTemplates)
                }
            }
        }

    }

    val videoList = mutableListOf<VideoItem>()

    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Starts as an empty string and later carries the toast text from failed fusion or conversion
     * calls.
     */
    private val resultLiveData = UnPeekLiveData<String>("")
    private val savedPathLiveData = UnPeekLiveData<String>("")

    val loading: LiveData<Boolean>
        get() = loadingLiveData

    val result: ProtectedUnPeekLiveData<String>
        get() = resultLiveData

    val savedFilePath: ProtectedUnPeekLiveData<String>
        get() = savedPathLiveData

    /**
     * Runs on the IO coroutine, so it uses postValue. A failed save arrives here as an empty
     * string, which is still stored in the slot field and posted.
     */
    private fun handleSavedPath(savedPath: String) {
        AdAnalytics.logEvent(TAG, StringDecoder.decode("", "") + savedPath)
        if (useFirstSlot) {
            firstResultUrl = savedPath
        } else {
            secondResultUrl = savedPath
        }
        savedPathLiveData.postValue(savedPath)
    }

    /**
     * Sends the server message to tracking and the user-facing toast message to result.
     */
    private fun handleFuseResult(errorInfo: AiEffectErrorInfo) {
        recordTrackEvent(StringDecoder.decode("", ""), errorInfo.serverMessage)
        resultLiveData.postValue(errorInfo.toastMessage)
    }

    /**
     * The range is inclusive at both ends: 0 and 100 pass, while -1 and 101 fail.
     */
    fun isGenderInRange(gender: Int): Boolean {
        return gender in 0..100
    }

    /**
     * The !! follows the assignment on the line before, so it sees the new value. The whole file
     * is read and encoded on the caller's thread.
     */
    fun updateSourceFile(sourceFile: LocalFile) {
        this@BabyPredictEditVM.sourceFile = sourceFile
        this@BabyPredictEditVM.sourceBase64 = this@BabyPredictEditVM.encodeFileToBase64(this@BabyPredictEditVM.sourceFile!!.path)
    }

    /**
     * The A values (faceIdA, uiUrlA, configUrlA) fill the girl fields and the B values fill the
     * boy fields, with ui URLs as model ids and config URLs as project ids. They hold whatever the
     * last requestImageFaceFusion run set, or their initial values if it has not run.
     */
    fun buildPredictInfoJson(savedPath: String): String {
        val info = BabyPredictInfo(
            fatherFilePath = this@BabyPredictEditVM.sourceFile?.path,
            motherFilePath = this@BabyPredictEditVM.targetFile?.path,
            completedFilePath = savedPath,
            girlTemplateFaceId = this@BabyPredictEditVM.faceIdA,
            girlModelId = this@BabyPredictEditVM.uiUrlA,
            girlProjectId = this@BabyPredictEditVM.configUrlA,
            boyTemplateFaceId = this@BabyPredictEditVM.faceIdB,
            boyModelId = this@BabyPredictEditVM.uiUrlB,
            boyProjectId = this@BabyPredictEditVM.configUrlB,
            isSelectGirl = this@BabyPredictEditVM.useFirstSlot
        )
        return Gson().toJson(info)
    }

    /**
     * Asks for page 1 with up to 20 items of the given classify id; request errors are only
     * printed.
     */
    fun requestBabyList(classifyId: String) = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.requestVideoList(
            StringDecoder.decode("", ""), VideoListRequest(
                1, 20, classifyId, false
            ), BabyListCallback(this@BabyPredictEditVM)
        ) { it.printStackTrace() }
    }

    /**
     * Turns a service-side error, plus fallbackMessage, into an AiEffectErrorInfo and reports it.
     */
    private fun handleVisualError(e: TCVisualError) {
        reportFuseResult(TCNetHelper.buildVisualFailure(e, fallbackMessage))
    }

    /**
     * Loading goes on at the start. Early exits and service errors turn it off here, while a
     * successful fusion leaves that to requestConvert's finally block.
     */
    fun requestImageFaceFusion() = scopeNetLife(Dispatchers.IO) {
        processing = false
        loadingLiveData.postValue(true)

        // 选择模板
        val manList = videoList.filter { it.memberTag == StringDecoder.decode("", "") }
        val womanList = videoList.filter { it.memberTag == StringDecoder.decode("", "") }

        // nextInt(size + 1) yields 0..size, and the value size is outside indices and falls back
        // to element 0. Example: with 3 templates, draws 0..3 map to elements 0,1,2,0.
        val manIndex = Random.nextInt(manList.size + 1)
        val womanIndex = Random.nextInt(womanList.size + 1)

        val selectMan =
            if (manIndex in manList.indices) manList[manIndex] else manList[0]

        val selectWoman =
            if (womanIndex in womanList.indices) womanList[womanIndex] else womanList[0]

        // face_id
        val faceListA =
            parseFaceTemplates(selectMan.extraJsonUrl)
        // Only the first parsed face template counts; an empty parse keeps the previous faceIdA.
        if (faceListA.isNotEmpty()) {
            faceIdA = faceListA.get(0).faceId.orEmpty()
        }

        val faceListB =
            parseFaceTemplates(selectWoman.extraJsonUrl)
        if (faceListB.isNotEmpty()) {
            faceIdB = faceListB.get(0).faceId.orEmpty()
        }

        // config JSON URL 和 UI JSON URL
        configUrlA = selectMan.configJsonUrl.orEmpty()
        uiUrlA = selectMan.uiJsonUrl.orEmpty()

        configUrlB = selectWoman.configJsonUrl.orEmpty()
        uiUrlB = selectWoman.uiJsonUrl.orEmpty()

        // 请求
        val targetUrl = (if (useFirstSlot) configUrlA else configUrlB).orEmpty()
        val uiUrl = (if (useFirstSlot) uiUrlA else uiUrlB).orEmpty()
        val faceId = (if (useFirstSlot) faceIdA else faceIdB).orEmpty()

        // Each slot prefers its own file and falls back to sourceFile, then targetFile, then "".
        // Example: useFirstSlot true, targetFile null and sourceFile set gives sourceFile's path.
        val targetPath =
            if (useFirstSlot && targetFile != null) targetFile!!.path else (if (!useFirstSlot && sourceFile != null) sourceFile!!.path else (sourceFile ?: targetFile)?.path ?: "")
        // An empty or missing path ends the run with loading cleared and nothing posted to result.
        if (StringUtils3.isEmpty(targetPath)) {
            AdAnalytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            loadingLiveData.postValue(false)
            return@scopeNetLife
        }
        if (!FileUtils.isFileExist(targetPath)) {
            AdAnalytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            loadingLiveData.postValue(false)
            return@scopeNetLife
        }
        AdAnalytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val targetBase64 = encodeFileToBase64(targetPath)
        val mergeInfoList: List<MergeInfo> =
            listOf(MergeInfo(faceId, targetBase64))
        val response =
            TCNetHelper.fuseFace(mergeInfoList, uiUrl, targetUrl)
        val fusedImage = response.response.fusedImage
        val responseError = response.response.error
        if (fusedImage != null) {
            // requestConvert starts its own scope, and its finally block clears loading.
            requestConvert(fusedImage)
        } else if (responseError != null) {
            AdAnalytics.logError(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + responseError.code + StringDecoder.decode("", "") + responseError.message
            )
            handleVisualError(responseError)
            loadingLiveData.postValue(false)
        }
    }.`catch` {

        // Catches any exception thrown in the block, including network and parsing failures, and
        // reports it as a request failure.
        handleRequestError(it)
        loadingLiveData.postValue(false)
    }

    private fun handleRequestError(e: Throwable) {
        reportFuseResult(TCNetHelper.buildRequestFailure(e, fallbackMessage))
    }

    /**
     * Evaluated again on each access; used as the fallback text when building error info.
     */
    private val fallbackMessage: String
        get() = StringDecoder.decode("", "")

    /**
     * Does nothing when EffectTracker has no current track info; the label defaults to empty.
     */
    fun recordTrackEvent(eventCode: String, label: String = "") {
        val trackInfo = EffectTracker.getTrackInfo()
        if (trackInfo != null) {
            EffectTracker.reportEvent(eventCode, trackInfo, label)
        }
    }

    /**
     * Parses the text itself as a JSON array. Null, malformed or non-array input is caught and
     * gives an empty list.
     */
    private fun parseFaceTemplates(json: String?): List<FuseFaceTemplateInfoItem> {
        return try {
            val jsonArray = JsonParser.parseString(json).asJsonArray
            val elementType = FuseFaceTemplateListType().getType()
            Gson().fromJson<List<FuseFaceTemplateInfoItem>>(jsonArray, elementType)
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * NO_WRAP keeps the Base64 output on one line with no line breaks.
     */
    private fun encodeFileToBase64(path: String): String {
        return Base64.encodeToString(UriUtils.uri2Bytes(UriUtils.file2Uri(File(path))), Base64.NO_WRAP)
    }

    /**
     * Re-encodes the fused image with TCNetHelper.encodeImage, sends it to convertFace, and saves
     * the result image. The finally block clears loading on every path, including failures.
     */
    private fun requestConvert(
        originImg: String
    ) = scopeNetLife(Dispatchers.IO) {
        AdAnalytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val response = TCNetHelper.encodeImage(originImg, 8)
        val convertResult = TCNetHelper.convertFace(
            prompt = StringDecoder.decode("", ""),
            fuseImageBase64 = response
        ).response
        val resultImage =
            convertResult.resultImage
        val resultImgError =
            convertResult.error

        if (resultImage == null) {
            // If both the image and the error are null, nothing is posted and only loading is
            // cleared.
            resultImgError?.let { handleVisualError(it) }
        } else {
            AdAnalytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val savedPath = saveFileFromBase64(resultImage)
            handleSavedPath(savedPath)
        }
    }.`catch` {
        handleRequestError(it)
    }.`finally` {
        loadingLiveData.postValue(false)
    }

    private fun reportFuseResult(errorInfo: AiEffectErrorInfo) {
        AdAnalytics.logError(TAG, StringDecoder.decode("", "") + errorInfo.serverMessage)
        handleFuseResult(errorInfo)
    }

    /**
     * Names the file from the save directory and the current time in milliseconds. A decode or
     * write failure returns "" instead of a path.
     */
    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        val fileName =
            FileUtils.getSaveDir() + File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        try {
            val fos = FileOutputStream(File(fileName))
            val bytes = Base64.decode(base64Str, Base64.NO_WRAP)
            fos.write(bytes)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext ""
        }
        fileName
    }

    /**
     * True when either input is set and its file exists on disk.
     */
    fun hasAnyInputFile(): Boolean {
        val sourceExists = sourceFile != null && FileUtils.isFileExist(sourceFile!!.path)
        val targetExists = targetFile != null && FileUtils.isFileExist(targetFile!!.path)
        return sourceExists || targetExists
    }

    /**
     * Same as updateSourceFile, but for the target slot.
     */
    fun updateTargetFile(targetFile: LocalFile) {
        this@BabyPredictEditVM.targetFile = targetFile
        this@BabyPredictEditVM.targetBase64 = this@BabyPredictEditVM.encodeFileToBase64(this@BabyPredictEditVM.targetFile!!.path)
    }


    /**
     * Overwritten by each requestImageFaceFusion run from the selected templates and read by
     * buildPredictInfoJson.
     */
    var configUrlA: String? = StringDecoder.decode("", "")
    var uiUrlA: String? = StringDecoder.decode("", "")
    var faceIdA: String? = StringDecoder.decode("", "")

    var configUrlB: String? = StringDecoder.decode("", "")
    var uiUrlB: String? = StringDecoder.decode("", "")
    var faceIdB: String? = StringDecoder.decode("", "")

    /**
     * Captures the generic List element type so Gson can build FuseFaceTemplateInfoItem objects
     * instead of plain maps.
     */
    class FuseFaceTemplateListType : TypeToken<List<FuseFaceTemplateInfoItem>>() {
    }
}
