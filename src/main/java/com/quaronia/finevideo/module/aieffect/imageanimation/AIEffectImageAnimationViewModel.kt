/*
 * Runs the image-animation conversion on top of the shared AI-effect view model, which calls these
 * overrides for its log tag, file prefix, page size, default item and origin image.
 * startConvertRequest drives one conversion inside a network-lifetime scope. It calls convertImage
 * to get a video URL from VolcNetHelper, then caches that URL, saves a Base64 temp file, posts the
 * URL to resultPathLive and reports success. Errors go to handleVolcError, and loading is cleared
 * in finally.
 */
package com.quaronia.finevideo.module.aieffect.imageanimation

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.isActive
import unnamed.AIEffectTracker
import unnamed.LogUtil
import unnamed.StringDecoder

class AIEffectImageAnimationViewModel : AIEffectCommonViewModel() {

    companion object {
        val apiPath = StringDecoder.decode("", "")
        val successCode = StringDecoder.decode("", "")
    }

    private val modelTag = StringDecoder.decode("", "")

    override fun getLogTag(): String = modelTag
    override fun getFilePrefix(): String = apiPath
    override fun getPageSize(): Int = 5
    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            id = 5,
            originImgUrl =  "",
            imgUrl = "",
            classifyUrl = "",
            classifyVideoUrl = StringDecoder.decode("", ""),
            name = "",
            type = 0,
            effectKey = StringDecoder.decode("", ""),
            uiSource = 0,
            21
        )
    }

    override fun getOriginImageBase64(): String = StringDecoder.decode("", "")

    var resultBase64 = ""

    /**
     * Looks up the source path through getCachedPath and returns only the video field of the
     * requestImageAnimation response.
     */
    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        val convertImageUrl = getCachedPath(StringDecoder.decode("", ""))
        return VolcNetHelper.requestImageAnimation(
            convertImageUrl,
           1
        ).video
    }

    /**
     * True only when result equals the path getCachedPath returns for successCode.
     */
    fun isSuccess(result: String): Boolean {
        return getCachedPath(successCode) == result

    }

    override fun startConvertRequest(
        targetItem: AIEffectClassifyInfoItem
    ): AndroidScope = scopeNetLife {
        setLoading(true)
        val resultUrl = convertImage(getCachedPath(StringDecoder.decode("", "")), targetItem)
        // The request was cancelled while waiting for the result
        if (getRequestScope()?.isActive != true) {
            LogUtil.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            return@scopeNetLife
        }
        cacheImagePath(targetItem.classifyUrl, resultUrl)
        // Replaced on each conversion that gets this far, so it keeps its previous value after a
        // cancelled or failed request.
        resultBase64 = saveBase64ToTempFile(
            StringDecoder.decode("", ""), resultUrl
        )
        resultPathLive.postValue(resultUrl)
        updateCurrentItem(targetItem)
        reportConvertResult(true)
        AIEffectTracker.onConvertSuccess()
    }.catch { error ->
        handleVolcError(error)
    }.finally {
        // Runs after success, early return or error, so the loading state set at the start is
        // always cleared.
        setLoading(false)
    }
}
