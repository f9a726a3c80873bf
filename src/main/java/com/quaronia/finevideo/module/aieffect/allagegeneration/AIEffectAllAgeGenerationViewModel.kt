/*
 * Runs the all-age generation request for one selected age class and feeds the returned image into
 * the shared AI-effect flow. startConvertRequest stamps the request time and turns loading on. It
 * then reads the cached source image and maps the item's classifyUrl to an age code with
 * getClassifyCode before sending the request. If the request scope is still active, the result is
 * cached, posted, selected and saved. Thrown errors go to the base class error handler, and
 * loading is cleared in finally.
 */
package com.quaronia.finevideo.module.aieffect.allagegeneration

import androidx.lifecycle.scopeNetLife

import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import unnamed.AdAnalytics
import unnamed.DispatcherProvider
import unnamed.StringDecoder
import unnamed.UsageReporter
import unnamed.isScopeActive

class AIEffectAllAgeGenerationViewModel : AIEffectCommonViewModel() {
    @JvmField
    val logTag2 = StringDecoder.decode("", "")

    companion object {
        @JvmField
        val featureKey = StringDecoder.decode("", "")

        // 分类标识，依次对应 8、20、35、65、80 岁
        @JvmField
        val classifyKeyA = StringDecoder.decode("", "")
        @JvmField
        val classifyKeyB = StringDecoder.decode("", "")
        @JvmField
        val classifyKeyC = StringDecoder.decode("", "")
        @JvmField
        val classifyKeyD = StringDecoder.decode("", "")
        @JvmField
        val classifyKeyE = StringDecoder.decode("", "")
    }

    override fun getFilePrefix() = featureKey

    override fun getPageSize(): Int {
        return 3
    }

    override fun getLogTag(): String {
        return logTag2
    }

    override fun startConvertRequest(targetItem: AIEffectClassifyInfoItem): AndroidScope =
        scopeNetLife(DispatcherProvider.dispatcher()) {
            AdAnalytics.logI(getLogTag(), StringDecoder.decode("", ""))
            // The time is recorded before any network work, so it is set even when the request
            // later fails.
            setLastRequestTime(System.currentTimeMillis())
            setLoading(true)

            // The source image comes from the base class cache lookup, not from
            // getOriginImageBase64.
            val originImageBase64 = getCachedPath(StringDecoder.decode("", ""))
            val featureKeyCns = StringDecoder.decode("", "")
            val cls = getClassifyCode(targetItem.classifyUrl)

            // 发起网络请求
            val requestBody = TCNetHelper.buildRequestBody(originImageBase64, cls)
            val response = TCNetHelper.request(featureKeyCns, body = requestBody).response

            // 网络请求完成 校验有效性
            if (getRequestScope()?.isScopeActive() != true) {
                AdAnalytics.logW(getLogTag(), StringDecoder.decode("", ""))
                return@scopeNetLife
            }

            // 检查结果
            val resultImage = response.resultImage
            val error = response.error
            // If both an image and an error are present, the success path wins. If neither is
            // present, nothing is posted and only finally clears loading.
            if (resultImage != null) {
                AdAnalytics.logI(getLogTag(), StringDecoder.decode("", "") + targetItem.name)
                // 缓存图片路径
                cacheImagePath(
                    classification = targetItem.classifyUrl,
                    imagePath = resultImage,
                )
                // 切换图片
                resultPathLive.postValue(resultImage)
                updateCurrentItem(targetItem)
                // 保存图片
                saveImageToAlbum()
                UsageReporter.reportComplete()
            } else if (error != null) {
                handleTencentVisualError(error)
            }
        }.catch { throwable ->
            handleTencentError(throwable)
        }.finally {
            // This runs after success, after the early return and after a thrown error, so the
            // loading state never stays on.
            setLoading(false)
        }

    /**
     * For example, classifyKeyC maps to 35. Any unmatched string, including an unknown
     * classifyUrl, falls back to 80, the same code as classifyKeyE.
     */
    fun getClassifyCode(classifyUrl: String): Int {
        return when (classifyUrl) {
            classifyKeyA -> 8
            classifyKeyB -> 20
            classifyKeyC -> 35
            classifyKeyD -> 65
            classifyKeyE -> 80
            else -> 80
        }
    }

    /**
     * The arguments are positional, so their order must match AIEffectClassifyInfoItem's
     * constructor.
     */
    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            3,
            "",
            "",
            "",
            StringDecoder.decode("", ""),
            "",
            0,
            StringDecoder.decode("", ""),
            0,
            21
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
}
