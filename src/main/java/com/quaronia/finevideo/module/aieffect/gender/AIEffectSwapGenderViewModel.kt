/*
 * Configures the shared AI-effect view model for gender swap and runs the conversion request.
 * startConvertRequest runs in a network scope on the IO dispatcher. It records the request time,
 * raises the loading flag and sends the cached source image path with a gender code through
 * TCNetHelper. On a result image it caches the image under classifyUrl, posts it to
 * resultPathLive, marks the item current and reports success. Response errors and thrown errors go
 * to the shared error handlers, and finally clears loading whatever the outcome.
 */
package com.quaronia.finevideo.module.aieffect.gender

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import unnamed.AdAnalytics
import unnamed.ConvertResultTracker
import unnamed.StringDecoder

class AIEffectSwapGenderViewModel : AIEffectCommonViewModel() {

    val tagName = StringDecoder.decode("", "")

    override fun getPageSize() = 6

    override fun getLogTag() = tagName

    override fun getFilePrefix(): String = effectKey

    override fun getErrorSource(): String = StringDecoder.decode("", "")

    companion object {
        // Kept in the companion so mapGenderCode can match against these markers, and so
        // getFilePrefix can reuse effectKey.
        val effectKey = StringDecoder.decode("", "")

        val primaryMarker = StringDecoder.decode("", "")

        val secondaryMarker = StringDecoder.decode("", "")
    }

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            6, "", "", "", StringDecoder.decode("", ""), "", 0,
            StringDecoder.decode("", ""), 0, 21
        )
    }

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        return ""
    }

    override fun getOriginImageBase64(): String {
        return StringDecoder.decode("", "")
    }

    override fun startConvertRequest(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            AdAnalytics.logInfo(getLogTag(), StringDecoder.decode("", ""))
            setLastRequestTime(System.currentTimeMillis())
            setLoading(true)
            val cachedPath = getCachedPath(StringDecoder.decode("", ""))
            val resultRsp = TCNetHelper.requestService(
                StringDecoder.decode("", ""),
                params = TCNetHelper.buildRequestParams(cachedPath,  mapGenderCode(targetItem.classifyUrl)),
            )
            // The cast expects requestService to return a TCServiceFTResponse. Any other type
            // throws ClassCastException, which the catch block then handles.
            val resultResponse =
                (resultRsp as TCServiceFTResponse).response
            // 防止回调时已经退出了
            if (getRequestScope()?.isActive != true) {
                AdAnalytics.logError(
                    getLogTag(),
                    StringDecoder.decode("", "")
                )
                return@scopeNetLife
            }
            val resultPath = resultResponse.resultImage
            val errMsg = resultResponse.error
            // A result path wins over an error. If both are null, nothing is posted, and only the
            // finally block clears loading.
            if (resultPath != null) {
                AdAnalytics.logInfo(getLogTag(), StringDecoder.decode("", "") + targetItem.name)
                cacheImagePath(targetItem.classifyUrl, resultPath)
                resultPathLive.postValue(resultPath)
                updateCurrentItem(targetItem)
                // 设置生成结果成功
                reportConvertResult(true)
                ConvertResultTracker.onConvertSuccess()
            } else if(errMsg != null) {
                handleTencentVisualError(errMsg)
            }
        }.catch { error ->
            handleTencentError(error)
        }.finally {
            setLoading(false)
        }
    }

    /**
     * Turns classifyUrl into the code the service expects. primaryMarker gives 0 and
     * secondaryMarker gives 1. Any other value also falls back to 0, the same as primaryMarker.
     */
    private fun mapGenderCode(classifyUrl: String): Int {
        return when (classifyUrl) {
            primaryMarker -> 0
            secondaryMarker -> 1
            else -> 0
        }
    }

}
