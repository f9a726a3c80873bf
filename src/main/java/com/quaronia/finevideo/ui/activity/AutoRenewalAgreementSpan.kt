/*
 * A clickable text span that draws with no underline, in a colour parsed from a decoded string. On
 * click it opens CommonWebActivity with the privacy agreement URL for the current custom activity
 * channel, stored under a decoded extra key. It then reports the click to the Sensors analytics
 * helper.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ApiUrls
import unnamed.ChannelConfig
import unnamed.StringDecoder

/**
 * 自动续订协议 点击事件
 */
class AutoRenewalAgreementSpan(private val activity: VipActivity) : ClickableSpan() {

    /**
     * This replaces ClickableSpan's default link styling. Color.parseColor throws
     * IllegalArgumentException if the decoded text is not a valid colour string.
     */
    override fun updateDrawState(ds: TextPaint) {
        // 去掉系统默认样式
        ds.isUnderlineText = false
        // 设置字体颜色
        ds.color = Color.parseColor(StringDecoder.decode("", ""))
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        val intent = Intent(activity, CommonWebActivity::class.java)
        // The URL is chosen per channel, so each channel can get its own agreement page.
        intent.putExtra(StringDecoder.decode("", ""), ApiUrls.getPrivacyAgreementUrl(ChannelConfig.getCustomActivityChannel()))
        activity.startActivity(intent)
        // Analytics is reported only after the activity start request has been made.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
