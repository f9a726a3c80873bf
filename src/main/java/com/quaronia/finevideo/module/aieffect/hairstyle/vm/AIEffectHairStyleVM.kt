/*
 * Holds the state of a hair-style AI effect screen: it takes the user's photo from an Intent,
 * stores its Base64 under placeholderKey, loads a classify list and keeps the selected template
 * item, and writes generated images to files. Results are cached as Base64 per template face id in
 * base64Cache, and each id's outcome is tracked in saveStates, so saveCurrentItem can skip or
 * reject repeated saves. The UI reads everything through UnPeekLiveData getters. onIntentReceived
 * must run before loadClassifyList's callback, because the callback matches against
 * selectedClassifyId. Errors are turned into a toast and a re-post of the current item.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.utils.FileUtils as AppFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdAnalytics
import unnamed.AiEffectErrorInfo
import unnamed.EffectTracker
import unnamed.HttpCallback
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.ViewUtils
import java.io.File
import java.io.FileOutputStream

class AIEffectHairStyleVM : ViewModel() {
    private var scope: AndroidScope? = null
    private var currentItem: Pair<String, VideoItem>? = null
    /**
     * Starts as FAILED, so an observer that attaches before any save sees FAILED.
     */
    private val saveStateLiveData =
        UnPeekLiveData<VolcEngineSaveState>(VolcEngineSaveState.FAILED)
    private val messageLiveData = UnPeekLiveData<String>("")
    private val loadingLiveData = UnPeekLiveData<Boolean>(false)
    private val classifyListLiveData = UnPeekLiveData<List<AIEffectClassifyInfoItem>>()
    private val inputLiveData = UnPeekLiveData<String>("")
    private val pairLiveData = UnPeekLiveData<Pair<String, VideoItem>>()
    private val selectedIndexLiveData = UnPeekLiveData<Int>()
    /**
     * Keyed by template face id, with placeholderKey holding the user's original photo; the
     * capacity of 6 is only an initial sizing hint, and the map grows past it.
     */
    private val base64Cache = HashMap<String, String>(6)
    /**
     * Per-face-id save outcome; getSaveState reads a missing id as FAILED, so an unsaved template
     * can be saved.
     */
    private val saveStates = HashMap<String, VolcEngineSaveState>(6)
    private var selectedClassifyId = ""
    private var selectedName = ""
    private var selectedIndex = 0
    /**
     * Input that was showing before toggleSavedInput(true) swapped in the original photo; it is
     * restored by toggleSavedInput(false).
     */
    private var savedInput: String? = null
    /**
     * Default used until onIntentReceived copies faceShape from the LocalFile, or setFaceShape
     * overrides it.
     */
    private var faceShape = 2

    /**
     * Uses setValue rather than postValue, so it must run on the main thread, and observers see
     * the change at once. If the original photo was never cached, getBase64 yields an empty
     * string.
     */
    fun toggleSavedInput(isSave: Boolean) {
        if (isSave) {
            savedInput = inputLiveData.value
            inputLiveData.value = getBase64(placeholderKey)
        } else {
            inputLiveData.value = savedInput ?: ""
        }
    }

    fun reportDefaultEffect() {
        val trackInfo = VideoEffectTrackInfo(
            0, StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            "",
            ""
        )
        EffectTracker.track(StringDecoder.decode("", ""), trackInfo)
    }

    /**
     * Acts only while the loading flag is true and the AndroidScope passed to setScope is active;
     * it cancels that scope and clears loading.
     */
    fun cancelSaving() {
        if (isLoading() && scope?.isActive == true) {
            scope?.run {
                AdAnalytics.log(logTag, StringDecoder.decode("", ""))
                cancel()
                loadingLiveData.postValue(false)
            }
        }
    }

    private fun setSaveState(templateFaceId: String, state: VolcEngineSaveState) {
        saveStates[templateFaceId] = state
    }

    private fun getSaveState(templateFaceId: String): VolcEngineSaveState {
        return saveStates[templateFaceId] ?: VolcEngineSaveState.FAILED
    }

    fun setScope(scope: AndroidScope?) {
        this.scope = scope
    }

    fun cacheBase64(templateFaceId: String, base64: String) {
        base64Cache[templateFaceId] = base64
    }

    fun getBase64(templateFaceId: String): String {
        return base64Cache[templateFaceId] ?: ""
    }

    private fun postSaveState(state: VolcEngineSaveState) {
        saveStateLiveData.postValue(state)
    }


    /**
     * postValue delivers on the main thread later; currentItem itself is updated right away, so
     * getCurrentVideoItem already returns the new item.
     */
    fun setCurrentItem(extraJsonUrl: String, item: VideoItem) {
        currentItem = Pair(extraJsonUrl, item)
        pairLiveData.postValue(currentItem)
    }

    fun getCurrentVideoItem(): VideoItem? = currentItem?.second

    fun setSelectedClassifyId(selectedClassifyId: String) {
        this.selectedClassifyId = selectedClassifyId
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun setFaceShape(faceShape: Int) {
        this.faceShape = faceShape
    }

    fun getFaceShape(): Int = faceShape

    fun showMessage(message: String) {
        messageLiveData.postValue(message)
    }

    /**
     * On success a null data list becomes an empty list before posting, so observers always get a
     * non-null list. A failure goes to onClassifyError.
     */
    fun loadClassifyList() {
        RetrofitHelper.requestClassifyInfo(
            StringDecoder.decode("", ""),
            AIEffectClassifyInfoRequest(1, 23, 7),
            object : HttpCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
                    val list = result.data ?: emptyList()
                    classifyListLiveData.postValue(list)
                    selectClassifyIndex(list)
                }
            }, ::onClassifyError
        )
    }

    /**
     * Posts an empty list so the UI still gets an emission and can leave its loading display.
     */
    private fun onClassifyError(throwable: Throwable) {
        val list: List<AIEffectClassifyInfoItem> = emptyList()
        classifyListLiveData.postValue(list)
    }

    /**
     * Posts the position of the first item whose id equals selectedClassifyId. For example, ids
     * [a, b, c] with "b" selected post 1. Nothing is posted when the list is empty or no id
     * matches.
     */
    private fun selectClassifyIndex(list: List<AIEffectClassifyInfoItem>) {
        if (list.isEmpty()) {
            return
        }
        val select = list.find { it.id == selectedClassifyId }
        select?.run {
            selectedIndexLiveData.postValue(list.indexOf(this))
        }
    }

    fun getSaveStateLiveData(): ProtectedUnPeekLiveData<VolcEngineSaveState> = saveStateLiveData

    fun getMessageLiveData(): UnPeekLiveData<String> = messageLiveData

    fun getLoadingLiveData(): UnPeekLiveData<Boolean> = loadingLiveData

    fun getClassifyListLiveData(): ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>> =
        classifyListLiveData

    fun getInputLiveData(): ProtectedUnPeekLiveData<String> = inputLiveData

    fun getPairLiveData(): ProtectedUnPeekLiveData<Pair<String, VideoItem>> {
        return pairLiveData
    }

    fun getScope(): AndroidScope? = scope

    fun getSelectedClassifyId(): String = selectedClassifyId

    fun getSelectedName(): String {
        return selectedName
    }

    fun setSelectedName(selectedName: String) {
        this.selectedName = selectedName
    }

    /**
     * A loading value that is still null counts as not loading.
     */
    fun isLoading(): Boolean = loadingLiveData.value == true

    fun isReady(): Boolean = !isLoading()

    fun getSelectedIndex(): Int = selectedIndex

    fun getSelectedIndexLiveData(): ProtectedUnPeekLiveData<Int> {
        return selectedIndexLiveData
    }

    fun setInput(input: String) {
        inputLiveData.postValue(input)
    }

    fun setLoading(isLoading: Boolean) {
        loadingLiveData.postValue(isLoading)
    }

    /**
     * Picks one of two path suffixes by success and builds track info from the item's lockType and
     * name, using an empty string for a null name. The optional message is passed through to the
     * tracker.
     */
    private fun reportEffectResult(success: Boolean, message: String? = null, item: VideoItem) {
        val path = if (success) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val trackInfo = VideoEffectTrackInfo(
            item.lockType,
            StringDecoder.decode("", "") + item.name,
            StringDecoder.decode("", ""),
            item.name ?: "",
            "",
            ""
        )
        EffectTracker.track(
            StringDecoder.decode("", "") + path,
            trackInfo,
            message
        )
    }

    /**
     * A blank input gives an empty id, and placeholderKey is returned unchanged so the original
     * photo is recognised. Otherwise the string must be a JSON array of FuseFaceTemplateInfoItem,
     * and the first element's faceId is used. A non-array value, bad JSON or an empty array
     * throws, is logged with the raw input, and yields an empty id.
     */
    private fun parseFaceId(extraJsonUrl: String): String {
        if (StringUtils3.isTrimEmpty(extraJsonUrl)) {
            return ""
        }
        if (extraJsonUrl == placeholderKey) {
            return placeholderKey
        }
        return try {
            val jsonArray = JsonParser.parseString(extraJsonUrl).asJsonArray
            val type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            val list = Gson().fromJson<List<FuseFaceTemplateInfoItem>>(
                jsonArray,
                type
            )
            list[0].faceId
        } catch (e: Exception) {
            AdAnalytics.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + extraJsonUrl)
            ""
        }
    }

    /**
     * Re-posts the same pair so observers redraw the current item, for example after an error.
     */
    fun republishCurrentItem() {
        currentItem?.run {
            setCurrentItem(first, second)
        }
    }

    /**
     * The extra must be a LocalFile, because the non-null cast throws otherwise. The whole image
     * is read into memory on the calling thread. The classify id and name are set before
     * loadClassifyList, so selectClassifyIndex can match against them. setValue requires the main
     * thread.
     */
    fun onIntentReceived(intent: Intent) {
        val file = intent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
        val imgFile = FileUtils.getFileByPath(file.path)
        val base64 = Base64.encodeToString(imgFile.readBytes(), Base64.NO_WRAP)
        base64Cache[placeholderKey] = base64
        setSaveState(placeholderKey, VolcEngineSaveState.SAVED)
        inputLiveData.setValue(base64)
        selectedClassifyId = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        selectedName = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        faceShape = file.faceShape
        loadClassifyList()
    }

    /**
     * 上报当前效果
     */
    fun reportCurrentItem() {
        // Does nothing when no item has been set.
        currentItem?.run {
            val trackInfo = VideoEffectTrackInfo(
                second.lockType,
                StringDecoder.decode("", "") + second.name,
                StringDecoder.decode("", ""),
                second.name ?: "",
                "",
                ""
            )
            EffectTracker.track(StringDecoder.decode("", ""), trackInfo)
        }
    }

    /**
     * Both error entry points turn the failure into an AiEffectErrorInfo and share handleResult.
     */
    fun onNetworkError(throwable: Throwable) {
        handleResult(
            TCNetHelper.getErrorInfo(
                throwable,
                StringDecoder.decode("", "")
            )
        )
    }

    fun onVisualError(throwable: TCVisualError) {
        handleResult(
            TCNetHelper.getVisualErrorInfo(
                throwable,
                StringDecoder.decode("", "")
            )
        )
    }

    /**
     * Logs the server message, shows the toast text, then re-posts the current item so the screen
     * returns to it.
     */
    private fun handleResult(errorInfo: AiEffectErrorInfo) {
        Logger2.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorInfo.serverMessage, null)
        messageLiveData.postValue(errorInfo.toastMessage)
        republishCurrentItem()
    }

    /**
     * 保存当前效果的图片
     */
    fun saveCurrentItem() {
        // The cases run in order. With no item the method returns. The original photo shows a
        // message and is never written. A face id already at SUCCESS or SAVED posts SAVED and
        // reports a non-success without writing again. A missing Base64 posts FAILED and records
        // it. Anything else is written in a coroutine.
        val item = currentItem ?: return
        val faceId = parseFaceId(item.second.extraJsonUrl ?: "")
        if (faceId == placeholderKey) {
            //原图不进行保存
            messageLiveData.postValue(StringDecoder.decode("", ""))
            return
        }
        val saveState = getSaveState(faceId)
        if (saveState == VolcEngineSaveState.SUCCESS || saveState == VolcEngineSaveState.SAVED) {
            //已保存或保存过
            postSaveState(VolcEngineSaveState.SAVED)
            reportEffectResult(false, StringDecoder.decode("", ""), currentItem!!.second)
            return
        }
        val base64 = getBase64(faceId)
        if (StringUtils3.isTrimEmpty(base64)) {
            postSaveState(VolcEngineSaveState.FAILED)
            reportEffectResult(false, StringDecoder.decode("", ""), currentItem!!.second)
            setSaveState(faceId, VolcEngineSaveState.FAILED)
            return
        }
        // Runs in viewModelScope, so clearing the ViewModel cancels an unfinished write. The
        // result is recorded for the faceId that was captured earlier, while the report uses
        // whichever item is current when the write ends.
        viewModelScope.launch {
            val success = saveFileFromBase64(StringDecoder.decode("", ""), base64)
            val state =
                if (success) VolcEngineSaveState.SUCCESS else VolcEngineSaveState.FAILED
            postSaveState(state)
            setSaveState(faceId, state)
            val code = if (success) null else StringDecoder.decode("", "")
            reportEffectResult(success, code, currentItem!!.second)
        }
    }

    /**
     * 保存base64到文件
     * @param suffixName String 保存文件的后缀名
     * @param base64 String 文件的base64
     */
    private suspend fun saveFileFromBase64(suffixName: String, base64: String): Boolean =
        withContext(Dispatchers.IO) {
            // The immediately invoked suspend lambda runs wholly on Dispatchers.IO and returns the
            // Boolean result of the try block.
            suspend {
                val dir = AppFileUtils.getSaveDirPath()
                AppFileUtils.createDir(dir)
                // The save directory path, an underscore, the current millis and the suffix are
                // joined. For example, dir D, time 1234 and suffix S give "D_1234S", so repeated
                // saves differ by timestamp.
                val filePath = "${dir}_${System.currentTimeMillis()}$suffixName"
                val file = File(filePath)
                // Any exception from opening, Base64 decoding (an invalid input throws
                // IllegalArgumentException) or writing is printed and gives false.
                try {
                    val fos = FileOutputStream(file)
                    fos.write(Base64.decode(base64, Base64.NO_WRAP))
                    fos.flush()
                    fos.close()
                    val saveFilePath = file.absolutePath
                    // Asks for a media scan of the new file so gallery apps can list it.
                    ViewUtils.broadcastMediaScan(saveFilePath)
                    true
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    false
                }
            }()
        }

    companion object {
        /**
         * Both values are computed once when the class loads; placeholderKey marks the user's own
         * photo in base64Cache, saveStates and parseFaceId.
         */
        private val logTag = StringDecoder.decode("", "")
        private val placeholderKey = StringDecoder.decode("", "")
    }
}
