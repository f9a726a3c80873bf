/*
 * Supplies the common AI effect view model with the cartoon settings: a file prefix, a page size
 * of one, a log tag, a default item and the conversion call. To convert, the item's classifyUrl is
 * mapped to an address by getUrlByClassifyUrl, sent with the base64 image through
 * VolcNetHelper.requestJPCartoon, and the image field of the reply is returned.
 */
package com.quaronia.finevideo.module.aieffect.cartoon

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import unnamed.StringDecoder

class AIEffectCartoonViewModel : AIEffectCommonViewModel() {

    /**
     * Unlike the companion constants, this tag is decoded again for every view model instance.
     */
    @JvmField
    val TAG: String = StringDecoder.decode("", "")

    companion object {
        @JvmField
        val FILE_PREFIX: String = StringDecoder.decode("", "")

        @JvmField
        val URL_KEY_ONE: String = StringDecoder.decode("", "")
        @JvmField
        val URL_KEY_TWO: String = StringDecoder.decode("", "")
        @JvmField
        val URL_KEY_THREE: String = StringDecoder.decode("", "")
        @JvmField
        val URL_KEY_FOUR: String = StringDecoder.decode("", "")
        @JvmField
        val URL_KEY_FIVE: String = StringDecoder.decode("", "")
    }

    override fun getFilePrefix(): String {
        return FILE_PREFIX
    }

    override fun getPageSize(): Int {
        return 1
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            1,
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
        // Any exception from the request propagates out of this suspend call unchanged, since
        // nothing here catches it.
        return VolcNetHelper.requestJPCartoon(getUrlByClassifyUrl(targetItem.classifyUrl), originImgBase64).image
    }

    /**
     * Keys are compared in order and the first equal one wins; a classifyUrl that matches none of
     * the five keys falls through to the empty string returned below.
     */
    fun getUrlByClassifyUrl(classifyUrl: String): String {
        when (classifyUrl) {
            URL_KEY_ONE -> return StringDecoder.decode("", "")

            URL_KEY_TWO -> return StringDecoder.decode("", "")

            URL_KEY_THREE -> return StringDecoder.decode("", "")

            URL_KEY_FOUR -> return StringDecoder.decode("", "")

            URL_KEY_FIVE -> return StringDecoder.decode("", "")
        }
        return ""
    }

    override fun getOriginImageBase64(): String {
        return StringDecoder.decode("", "")
    }

}
