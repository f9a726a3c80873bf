/*
 * Adapts the common AI effect view model to photo conversion. convertImage sends the Base64 source
 * image to VolcNetHelper.requestConvertPhoto and returns the image field of the response. The
 * other overrides give fixed values that the base class reads: the default item, file prefix, page
 * size, log tag, source image and error source.
 */
package com.quaronia.finevideo.module.aieffect.convertphoto

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import unnamed.StringDecoder

class AIEffectConvertPhotoViewModel : AIEffectCommonViewModel() {

    private val displayName = StringDecoder.decode("", "")

    override suspend fun convertImage(
        originImgBase64: String, targetItem: AIEffectClassifyInfoItem
    ): String {
        // The request is built from the Base64 image alone.
        val response = VolcNetHelper.requestConvertPhoto(originImgBase64)
        return response.image
    }

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        // The item is built with TEST_TYPE_ID, which is 4, as its first argument.
        return AIEffectClassifyInfoItem(
            TEST_TYPE_ID, "", "", "", StringDecoder.decode("", ""), "", 0,
            StringDecoder.decode("", ""), 0, 21
        )
    }

    companion object {
        private val REQUEST_TAG = StringDecoder.decode("", "")
        private const val TEST_TYPE_ID = 4
    }

    /**
     * REQUEST_TAG serves as the file prefix.
     */
    override fun getFilePrefix(): String {
        return REQUEST_TAG
    }

    override fun getPageSize(): Int {
        return 4
    }

    override fun getLogTag(): String {
        return displayName
    }

    override fun getOriginImageBase64(): String {
        return StringDecoder.decode("", "")
    }

    override fun getErrorSource(): String {
        return StringDecoder.decode("", "")
    }

}
