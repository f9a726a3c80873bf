/*
 * A clickable text span for the VIP subscribe dialog that, when tapped, opens CommonWebActivity on
 * the privacy agreement URL for the configured custom activity channel, and draws its text in a
 * fixed color without an underline.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import unnamed.ApiUrls
import unnamed.ChannelConfig
import unnamed.StringDecoder

/**
 * 跳转自动续费协议
 */
class AutoRenewalAgreementClickSpan(private val dialog: VipSubscribePlanDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The page URL travels as an intent extra whose key is produced by StringDecoder.
        val intent = Intent(dialog.context, CommonWebActivity::class.java)
            .putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), ApiUrls.instance.getPrivacyAgreementUrl(ChannelConfig.instance.customActivityChannel)
            )
        dialog.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // Replaces the default link look; Color.parseColor throws IllegalArgumentException if the
        // decoded string is not a valid color.
        ds.color = Color.parseColor(StringDecoder.decode("", ""))
    }
}
