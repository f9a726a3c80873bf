/*
 * A subscription-rule popup whose agree button stays locked for a three-second countdown. The
 * button's label changes once per second, and when the countdown ends the button gets a new
 * gradient and becomes clickable. The rule text is rebuilt each time the popup is about to show,
 * using the AgreementDto when one is given and a shorter fixed text when it is null. The close
 * button reports different click events before and after the unlock. Dismissing cancels the timer
 * so that no ticks touch the views afterwards.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSimpleSubscribeRuleBinding
import com.quaronia.finevideo.mvp.model.bean.AgreementDto
import com.noober.background.drawable.DrawableCreator
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.EffectTracker
import unnamed.StringDecoder

class SimpleSubscribeRuleDialog : BasePopupWindow {
    private lateinit var binding: DialogSimpleSubscribeRuleBinding
    /**
     * Kept so dismiss can cancel it. Each call to startCountDown replaces this reference.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set by the factories before showPopupWindow. It is read only by updateRuleText.
     */
    private var agreement: AgreementDto? = null

    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_simple_subscribe_rule))
        setBackPressEnable(true)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_simple_subscribe_rule))
        setBackPressEnable(true)
    }

    override fun dismiss() {
        super.dismiss()
        // The timer is cancelled after super.dismiss, which stops later onTick and onFinish calls
        // from changing the button.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onBeforeShow(): Boolean {
        // updateRuleText uses binding, so it relies on onViewCreated having run before
        // onBeforeShow.
        updateRuleText()
        EffectTracker.trackExposure(
            StringDecoder.decode("", ""),
            ""
        )
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSimpleSubscribeRuleBinding.bind(contentView)
        startCountDown()
        binding.ivBtnClose.setOnClickListener {
            // isClickable tells whether the countdown has finished, because only onFinish sets it
            // to true. The branch picks which close event is reported.
            if (binding.tvBtnAgree.isClickable) {
                EffectTracker.trackClick(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    null
                )
            }else {
                EffectTracker.trackClick(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    null
                )
            }
            dismiss()
        }
        // Agreeing only reports the click and dismisses. No callback is involved.
        binding.tvBtnAgree.setOnClickListener {
            EffectTracker.trackClick(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                null
            )
            dismiss()
        }
    }

    private fun startCountDown() {
        // 创建一个3秒的定时器，每次间隔1秒
        countDownTimer = object: CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新弹窗内容
                binding.tvBtnAgree.text = if (millisUntilFinished >= 2000) {
                    StringDecoder.decode("", "")
                } else if(millisUntilFinished >=1000) {
                    StringDecoder.decode("", "")
                }else {
                    StringDecoder.decode("", "")
                }
            }
            override fun onFinish() {
                EffectTracker.trackExposure(
                    StringDecoder.decode("", ""),
                    ""
                )
                // At unlock the button gets a 45-degree gradient with fully rounded corners, its
                // final label, and clickability.
                binding.tvBtnAgree.background = DrawableCreator.Builder()
                    .setGradientColor(Color.parseColor(StringDecoder.decode("", "")),Color.parseColor(StringDecoder.decode("", "")))
                    .setGradientAngle(45)
                    .setCornersRadius(1000f)
                    .build()
                binding.tvBtnAgree.text = StringDecoder.decode("", "")
                binding.tvBtnAgree.isClickable = true
            }
        }.start()
    }

    private fun updateRuleText() {
        // setOnClickListener marks the view clickable, so the lock is applied here, after the
        // listeners exist. It holds until onFinish.
        binding.tvBtnAgree.isClickable = false
        startCountDown()
        binding.tvBtnAgree.background = DrawableCreator.Builder()
            .setGradientColor(Color.parseColor(StringDecoder.decode("", "")),Color.parseColor(StringDecoder.decode("", "")))
            .setCornersRadius(1000f)
            .setGradientAngle(45)
            .build()
        // A non-null agreement gives four lines: the first-purchase text and the renewal text from
        // the DTO, with two fixed lines between them. A null agreement gives a leading blank line
        // plus two fixed lines.
        binding.tvRule.text = if (agreement != null) {
            val firstPurchaseStr = StringDecoder.decode("", "") + agreement!!.firstPurchaseStr
            val introPriceStr = StringDecoder.decode("", "")
            val manageStr = StringDecoder.decode("", "")
            val signRenewStr = StringDecoder.decode("", "") + agreement!!.signRenewStr
            "$firstPurchaseStr\n$introPriceStr\n$manageStr\n$signRenewStr"
        }else {
            val firstPurchaseStr = StringDecoder.decode("", "")
            var manageStr = StringDecoder.decode("", "")
            "\n$firstPurchaseStr\n$manageStr"
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().createAnimation(AnimationType.SHOW_ANIMATION).build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.getInstance().createAnimation(AnimationType.DISMISS_ANIMATION).build()
    }

    companion object {
        /**
         * The agreement is stored before showing because onBeforeShow reads it.
         */
        fun show(context: Context, agreement: AgreementDto?) {
            val dialog = SimpleSubscribeRuleDialog(context)
            dialog.agreement = agreement
            dialog.showPopupWindow()
        }

        fun showFromFragment(fragment: Fragment, agreement: AgreementDto?) {
            val dialog = SimpleSubscribeRuleDialog(fragment)
            dialog.agreement = agreement
            dialog.showPopupWindow()
        }
    }
}
