/*
 * Runs a style-transfer request for one chosen effect item and publishes the resulting image path
 * or an error message. startConvertRequest marks the start time and loading state, then turns the
 * item's classifyUrl into a style value through mapStyleUrl before calling
 * BDNetHelper.requestStyleTrans. A response is used only if the request scope is still active; a
 * present image is cached, posted and reported as a success, while its absence becomes an error
 * message. Exceptions go to handleVolcError, and loading is cleared in finally. The other
 * overrides give the shared base its file prefix, page size, log tag and default item.
 */
package com.quaronia.finevideo.module.aieffect.styletrans

import androidx.lifecycle.scopeNetLife
import com.quaronia.business.net.BDNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import unnamed.AdAnalytics
import unnamed.ConvertSuccessTracker
import unnamed.DispatcherProvider
import unnamed.StringDecoder
import unnamed.isScopeActive

class AIEffectStyleTransViewModel : AIEffectCommonViewModel() {

    /**
     * Decoded once when the class loads and shared by every instance; mapStyleUrl compares
     * classifyUrl against the nine style keys.
     */
    companion object {
        val pageTitle = StringDecoder.decode("", "")
        val styleKey0 = StringDecoder.decode("", "")
        val styleKey1 = StringDecoder.decode("", "")
        val styleKey2 = StringDecoder.decode("", "")
        val styleKey3 = StringDecoder.decode("", "")
        val styleKey4 = StringDecoder.decode("", "")
        val styleKey5 = StringDecoder.decode("", "")
        val styleKey6 = StringDecoder.decode("", "")
        val styleKey7 = StringDecoder.decode("", "")
        val styleKey8 = StringDecoder.decode("", "")
    }

    val tag = StringDecoder.decode("", "")

    /**
     * The start time and loading flag are set before the network call, so the base sees a pending
     * request while it waits.
     */
    override fun startConvertRequest(targetItem: AIEffectClassifyInfoItem) = scopeNetLife(DispatcherProvider.network()) {
        AdAnalytics.d(getLogTag(), StringDecoder.decode("", ""))
        setLastRequestTime(System.currentTimeMillis())
        setLoading(true)
        val localCachePath = getCachedPath(key = StringDecoder.decode("", ""))
        val styleUrl = mapStyleUrl(targetItem.classifyUrl)
        val commonResponse = BDNetHelper.requestStyleTrans(localCachePath, styleUrl)
        // Stop if the request scope was cancelled or replaced while waiting
        if (getRequestScope()?.isScopeActive() != true) {
            AdAnalytics.e(getLogTag(), StringDecoder.decode("", ""))
            return@scopeNetLife
        }
        // A non-null image alone means success; the error fields are read only when it is null.
        val successResponse = commonResponse.image
        if (successResponse != null) {
            //成功
            AdAnalytics.d(getLogTag(), StringDecoder.decode("", "") + targetItem.name)
            // The cache is keyed by classifyUrl, so items with equal classifyUrl share one cached
            // result.
            cacheImagePath(
                targetItem.classifyUrl,
                successResponse
            )
            resultPathLive.postValue(successResponse)
            updateCurrentItem(targetItem)
            reportConvertResult(true)
            ConvertSuccessTracker.onSuccess()
        } else {
            //失败
            //失败原因
            val errorMessage =
                StringDecoder.decode("", "") + commonResponse.error_code.orEmpty() +
                        StringDecoder.decode("", "") + commonResponse.error_msg.orEmpty() +
                        StringDecoder.decode("", "") + commonResponse.log_id.orEmpty()

            postCustomError(errorMessage)
        }
    }.catch { e ->
        handleVolcError(e)
    }.finally {
        setLoading(false)
    }

    /**
     * Matches by string equality against the companion keys; any classifyUrl that equals none of
     * them takes the else branch.
     */
    private fun mapStyleUrl(classifyUrl: String): String {
        return when (classifyUrl) {
            styleKey0 -> StringDecoder.decode("", "")
            styleKey1 -> StringDecoder.decode("", "")
            styleKey2 -> StringDecoder.decode("", "")
            styleKey3 -> StringDecoder.decode("", "")
            styleKey4 -> StringDecoder.decode("", "")
            styleKey5 -> StringDecoder.decode("", "")
            styleKey6 -> StringDecoder.decode("", "")
            styleKey7 -> StringDecoder.decode("", "")
            styleKey8 -> StringDecoder.decode("", "")
            else -> {
                StringDecoder.decode("", "")
            }
        }
    }

    override fun getFilePrefix(): String = pageTitle

    /**
     * Nine, the same count as the style keys in the companion object.
     */
    override fun getPageSize(): Int = 9

    override fun getLogTag(): String = tag

    override fun createDefaultItem(): AIEffectClassifyInfoItem = AIEffectClassifyInfoItem(
            9,
            "",
            "",
            "",
            StringDecoder.decode("", ""),
            "",
            type = 0,
            effectKey = StringDecoder.decode("", ""),
            uiSource = 0,
            21
        )

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        return ""
    }

    override fun getOriginImageBase64(): String {
        return StringDecoder.decode("", "")
    }
}
