/*
 * A consent popup shown before a payment: it reports an exposure event when shown and fills a text
 * line with two tappable links that open agreement pages in CommonWebActivity. The agree button
 * reports a click, runs the caller's callback and then closes the popup. The close button reports
 * a click and closes the popup without running the callback. The companion factories set the
 * callback first and only then show the popup, so the callback is in place before any tap can
 * reach it.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogPaymentComplianceTipsBinding
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.ApiUrls
import unnamed.ChannelConfig
import unnamed.EffectTracker
import unnamed.StringDecoder

/**
 * 支付合规提示弹窗，点击同意后执行回调
 */
class PaymentComplianceTipsDialog : BasePopupWindow {
    /**
     * Assigned in onViewCreated. Every view access, including setupAgreementText, reads it, so
     * none of that code may run before the content view exists.
     */
    private lateinit var binding: DialogPaymentComplianceTipsBinding
    /**
     * Holds the caller's continuation for the agree button. If it is null, agreeing only
     * dismisses.
     */
    private var callback: (() -> Unit)? = null

    /**
     * Both constructors inflate the same layout and allow back-press dismissal but ignore outside
     * taps. The popup therefore closes only through back, the close icon or the agree button.
     */
    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_payment_compliance_tips))
        setBackPressEnable(true)
        setOutSideDismiss(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_payment_compliance_tips))
        setBackPressEnable(true)
        setOutSideDismiss(false)
    }

    /**
     * Reports an exposure every time the popup is about to show, then leaves the show decision to
     * the base class.
     */
    override fun onBeforeShow(): Boolean {
        EffectTracker.trackExposure(
            StringDecoder.decode("", ""),
            ""
        )
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogPaymentComplianceTipsBinding.bind(contentView)
        setupAgreementText()
        // Closing reports a click but skips the callback, so the caller's flow does not continue.
        binding.ivBtnClose.setOnClickListener {
            EffectTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                null
            )
            dismiss()
        }
        binding.tvBtnAgree.setOnClickListener {
            EffectTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                null
            )
            // The callback runs before dismiss, so the caller's next step starts while the popup
            // is still attached.
            callback?.invoke()
            dismiss()
        }
    }

    // 协议点击按钮
    private fun setupAgreementText() {
        // The user-agreement label is the app name plus a suffix. It is appended after a lead-in
        // text, then a single space, then the privacy label.
        val userAgreement = context.getString(R.string.app_name) + StringDecoder.decode("", "")
        val privacyPolicy = StringDecoder.decode("", "")

        // 创建可点击的文本
        val content = SpannableStringBuilder()
        content.append(StringDecoder.decode("", ""))
        content.append(userAgreement)
        content.append(" ")
        content.append(privacyPolicy)

        // 设置用户协议点击事件
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each link opens the web screen with a URL chosen by
                // ChannelConfig.customActivityChannel, started from the popup's own context.
                val intent = Intent(this@PaymentComplianceTipsDialog.context, CommonWebActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), ApiUrls.getUserAgreementUrl(ChannelConfig.customActivityChannel))
                this@PaymentComplianceTipsDialog.context.startActivity(intent)
            }

            // 去除下划线，自定义颜色
            override fun updateDrawState(ds: TextPaint) {
                // The framework calls this for every draw of the span. It replaces the default
                // link underline and color with a fixed parsed color.
                ds.isUnderlineText = false
                ds.color = Color.parseColor(StringDecoder.decode("", ""))
            }
        }

        // 设置隐私政策点击事件
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@PaymentComplianceTipsDialog.context, CommonWebActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), ApiUrls.getPrivacyAgreementUrl(ChannelConfig.customActivityChannel))
                this@PaymentComplianceTipsDialog.context.startActivity(intent)
            }

            // 去除下划线，自定义颜色
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor(StringDecoder.decode("", ""))
            }
        }

        // 应用可点击的文本
        content.setSpan(userAgreementSpan, content.indexOf(userAgreement), content.indexOf(userAgreement) + userAgreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Ranges come from the first indexOf match. For example, with a 10-character lead-in and
        // an 8-character agreement label, the first span covers 10 to 18, the space sits at 18 and
        // the privacy span starts at 19. A label whose text also occurs earlier would be spanned
        // at that earlier spot.
        content.setSpan(privacySpan, content.indexOf(privacyPolicy), content.indexOf(privacyPolicy)+privacyPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 去除高亮效果
        binding.tvTips.highlightColor = Color.TRANSPARENT
        // ClickableSpan only receives taps when LinkMovementMethod is set. The transparent
        // highlight hides the tap flash.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips.text = content
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().createAnimation(AnimationType.SHOW_ANIMATION).build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.getInstance().createAnimation(AnimationType.DISMISS_ANIMATION).build()
    }

    companion object {
        fun showFromFragment(
            fragment: Fragment,
            onAgreeBlock: () -> Unit
        ) {
            // The callback is set before showPopupWindow.
            PaymentComplianceTipsDialog(fragment).also {
                it.callback = onAgreeBlock
            }.run {
                this.showPopupWindow()
            }
        }

        /**
         * 显示支付合规提示弹窗
         * @context 上下文
         * @onAgreeBlock 同意支持流程
         */
        fun show(
            context: Context,
            onAgreeBlock: () -> Unit
        ) {
            PaymentComplianceTipsDialog(context).also {
                it.callback = onAgreeBlock
            }.run {
                this.showPopupWindow()
            }
        }
    }
}
