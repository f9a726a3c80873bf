/*
 * Shows the result of one wheel draw and offers three follow-up actions: close, multiply the
 * reward, or draw again. Before showing, onBeforeShow plays the background, builds the
 * congratulation text and shows the reward count. It shows the draw-again button only while
 * reward.remainNum is positive, and then starts a repeating pulse on that button. The pulse is
 * held in animatorSet so onBeforeDismiss can cancel it. Each button records a tracking event
 * tagged with source and alreadyDrawTimes, then hands the action to RewardButtonListener. Only the
 * close button also dismisses the popup.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelNormalRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.EffectTracker
import unnamed.RadioButtonHelper
import unnamed.StringDecoder

/**
 * remainTimesToEarnVip and alreadyDrawTimes default to -1. With -1, the remaining-times tag stays
 * hidden.
 */
class AdFocusedUserWheelNormalRewardDialog(
    context: Context,
    private val reward: AdFocusedUserWheelReward,
    private val remainTimesToEarnVip: Int = -1,
    private val alreadyDrawTimes: Int = -1,
    private val btnListener: RewardButtonListener,
    private val source: String
): BasePopupWindow(context) {
    private val trackPage = StringDecoder.decode("", "")
    private lateinit var binding: DialogAdFocusedUserWheelNormalRewardBinding
    /**
     * Null until the first pulse starts. It is kept so the infinitely repeating animation can be
     * stopped on dismiss.
     */
    private var animatorSet: AnimatorSet? = null

    init {
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_normal_reward))
        setOutSideDismiss(false)
        setBackPressEnable(true)
        // Close is the only button that dismisses the popup itself. The other two leave the popup
        // open and let the listener decide.
        binding.ivBtnClose.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), source, alreadyDrawTimes)
            btnListener.onClose()
            dismiss()
        }
        binding.ivBtnMultiTimes.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), source, alreadyDrawTimes)
            btnListener.onMultiTimes()
        }
        binding.ivBtnOneMoreTime.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), source, alreadyDrawTimes)
            btnListener.onOneMoreTime()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAdFocusedUserWheelNormalRewardBinding.bind(contentView)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().withResId(AnimationResIds.DIALOG_SHOW).build()
    }

    /**
     * Both animators go from 1.05 to 1 and back over 300 ms each way and repeat forever, so they
     * keep running until animatorSet is cancelled.
     */
    private fun startButtonPulseAnimation() {
        val growAnimator = ObjectAnimator.ofFloat(binding.ivBtnOneMoreTime, StringDecoder.decode("", ""), 1.05f, 1f).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300
        }
        val shrinkAnimator = ObjectAnimator.ofFloat(binding.ivBtnOneMoreTime, StringDecoder.decode("", ""), 1.05f, 1f).apply {
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            duration = 300
        }
        // Each call builds a new set and replaces the stored reference. onBeforeDismiss cancels
        // only the set currently stored.
        animatorSet = AnimatorSet().apply {
            playTogether(growAnimator, shrinkAnimator)
            start()
        }
    }

    private fun updateCongratulationText() {
        val part1 = StringDecoder.decode("", "")
        val part2 = StringDecoder.decode("", "")
        val part3 = StringDecoder.decode("", "")

        val spannableString = SpannableStringBuilder().apply {
            append(part1)
            append(part2)
            append(part3)

            // The color span covers exactly the middle part. Its start is the first part's length
            // and its end adds the second part's length, so the first and third parts keep the
            // default color.
            val startIndex = part1.length
            val endIndex = startIndex + part2.length
            val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", "")))
            setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvCongratulation.text = spannableString
    }

    private fun updateRewardTimes() {
        // Maps the reward type to a displayed count of 3, 2 or 1. Any type not listed also shows
        // 1.
        val times = when (reward.type) {
            AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> 3
            AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type -> 2
            AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type -> 1
            else -> 1
        }
        binding.tvRewardTimes.text = String.format(StringDecoder.decode("", ""), times)
        RadioButtonHelper.applyStyle(context, binding.tvRewardTimes, false, StringDecoder.decode("", ""))
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()
        updateCongratulationText()
        // A remainNum of zero or less hides both the draw-again button and its tag, and no pulse
        // is started.
        if (reward.remainNum <= 0) {
            binding.ivBtnOneMoreTime.visibility = View.GONE
            binding.tvRemainTimesTag.visibility = View.GONE
        } else {
            binding.ivBtnOneMoreTime.visibility = View.VISIBLE
            startButtonPulseAnimation()
            binding.tvRemainTimesTag.run {
                // The tag appears only when remainTimesToEarnVip is positive, so the default of -1
                // or a value of 0 hides it.
                if (remainTimesToEarnVip <= 0) {
                    visibility = View.GONE
                } else {
                    text = String.format(StringDecoder.decode("", ""), remainTimesToEarnVip)
                    visibility = View.VISIBLE
                }
            }
        }
        updateRewardTimes()
        EffectTracker.trackShow(trackPage, source)
        return super.onBeforeShow()
    }

    /**
     * Cancelling here stops the infinite pulse from running after the popup closes. The set is
     * null if the draw-again button was never shown.
     */
    override fun onBeforeDismiss(): Boolean {
        animatorSet?.cancel()
        return super.onBeforeDismiss()
    }

    /**
     * Callbacks for the three buttons. Each is called after that button's tracking event is
     * recorded.
     */
    interface RewardButtonListener {
        fun onClose()
        fun onMultiTimes()
        fun onOneMoreTime()
    }
}
