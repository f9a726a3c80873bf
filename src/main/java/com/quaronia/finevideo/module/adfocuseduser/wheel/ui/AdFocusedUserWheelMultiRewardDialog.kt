/*
 * Shows a popup announcing a multiplied wheel reward and reports the user's confirmation. The init
 * block sets the layout, blocks dismissal by outside taps but allows the back key, and wires the
 * confirm button. When the popup shows, onBeforeShow starts the background animation, fills in the
 * total reward, styles that text and builds the congratulation line. Confirming runs the caller's
 * callback first, then records a tracking event tagged with source, then closes the popup.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelMultiRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.EffectTracker
import unnamed.RadioButtonHelper
import unnamed.StringDecoder

class AdFocusedUserWheelMultiRewardDialog(
    context: Context,
    private val reward: AdFocusedUserWheelReward,
    private val listener: () -> Unit,
    private val source: String
): BasePopupWindow(context) {
    /**
     * Page key shared by every tracking call this popup makes.
     */
    private val trackPage = StringDecoder.decode("", "")
    /**
     * Assigned in onViewCreated; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: DialogAdFocusedUserWheelMultiRewardBinding

    init {
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_multi_reward))
        setOutSideDismiss(false)
        setBackPressEnable(true)
        // This listener reads binding, so it depends on onViewCreated having bound the layout
        // during the setContentView call above.
        binding.ivBtnConfirm.setOnClickListener {
            listener.invoke()
            EffectTracker.trackConfirm(trackPage, StringDecoder.decode("", ""), source)
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAdFocusedUserWheelMultiRewardBinding.bind(contentView)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().withResId(AnimationResIds.DIALOG_SHOW).build()
    }

    /**
     * Builds the congratulation text with the multiplier embedded and styles only part of it.
     */
    private fun updateCongratulationText() {
        val mString = reward.multiple.toString()
        val textToSpan = StringDecoder.decode("", "") + mString + ""
        val color = Color.parseColor(StringDecoder.decode("", ""))
        val spannableString = SpannableString(textToSpan)
        val sizeSpan1 = AbsoluteSizeSpan(32, true)
        // The span starts where the multiplier text is first found and covers one character, shown
        // at 32dp. For example, with multiple 3 the single "3" is enlarged and recolored.
        spannableString.setSpan(sizeSpan1, textToSpan.indexOf(mString), textToSpan.indexOf(mString) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan1 = ForegroundColorSpan(color)
        spannableString.setSpan(colorSpan1, textToSpan.indexOf(mString), textToSpan.indexOf(mString) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvCongratulation.text = spannableString
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()
        // The displayed total is the base amount times the multiplier. For example, awardNum 5 and
        // multiple 2 show 10.
        binding.tvMultiCardRewardTimes.text = String.format(StringDecoder.decode("", ""), reward.awardNum * reward.multiple)
        RadioButtonHelper.applyStyle(context, binding.tvMultiCardRewardTimes, false, StringDecoder.decode("", ""))
        updateCongratulationText()
        return super.onBeforeShow()
    }
}
