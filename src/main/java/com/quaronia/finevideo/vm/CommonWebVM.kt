/*
 * Tracks the loaded web URL, adds device parameters to marked URLs and reports closing of the
 * customer service popup.
 */
package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import unnamed.ApiUrls
import unnamed.DeviceInfo
import unnamed.EffectTracker

class CommonWebVM : ViewModel() {

    //当前加载的URL
    var currentUrl: String? = ""

    /**
     * 拼接参数需要的参数
     */
    fun appendParams(sourceUrl: String?) : String? {
        sourceUrl?.apply {
            // Only URLs containing needPhead=true change, so page?needPhead=true becomes
            // page?needPhead=true&phoneid=<id>&realPrdid=1410108; all other URLs, and null, come
            // back unchanged.
            if (contains("needPhead=true")) {
                return "$this&phoneid=${DeviceInfo.phoneId}&realPrdid=1410108"
            }
        }
        return sourceUrl
    }

    /**
     * 监听在线客服埋点
     */
    fun trackServicePopupClose() {
        if (currentUrl?.contains(ApiUrls.webImUrl) == true) {
            EffectTracker.trackEvent("客服弹窗", "关闭", null)
        }

    }
}
