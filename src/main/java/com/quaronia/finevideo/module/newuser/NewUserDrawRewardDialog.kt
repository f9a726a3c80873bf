/*
 * Shows a popup for a wheel reward that gives the reward's award count, plays a background
 * animation and highlights part of a congratulation text. It records a show event before display
 * and a click event on either button, each tagged with text chosen from where the dialog was
 * opened. The content view is inflated in init, and onViewCreated assigns the binding that init
 * then uses to attach the button handlers. Both buttons and every show write the same cache flag
 * as true.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserDrawRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.main.bean.OnShowNewUserDrawDialogSource
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.CacheConfig
import unnamed.EffectTracker
import unnamed.RadioButtonHelper
import unnamed.StringDecoder

class NewUserDrawRewardDialog(
    context: Context,
    private val reward: AdFocusedUserWheelReward,
    private val listener: () -> Unit,
    private val source: OnShowNewUserDrawDialogSource?
) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated, which must run during the setContentView call in init; otherwise
     * the listener setup below throws on this uninitialized lateinit.
     */
    private lateinit var binding: DialogNewUserDrawRewardBinding
    private val pageId = StringDecoder.decode("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_draw_reward))
        // Outside taps never close it, but back does, and that path skips the listener, the click
        // tracking and the flag write that the buttons perform.
        setOutSideDismiss(false)
        setBackPressEnable(true)
        // The caller's callback runs first, before tracking, the flag write and dismiss(), so it
        // fires while the popup is still showing.
        binding.ivBtnConfirm.setOnClickListener {
            listener()
            EffectTracker.trackClick(
                pageId,
                StringDecoder.decode("", ""),
                this.getSourceText(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            CacheConfig.putBoolean(StringDecoder.decode("", ""), true)
            dismiss()
        }
        // The close button repeats the confirm steps in the same order, so both exits notify the
        // caller identically.
        binding.ivBtnClose.setOnClickListener {
            listener()
            EffectTracker.trackClick(
                pageId,
                StringDecoder.decode("", ""),
                this.getSourceText(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            CacheConfig.putBoolean(StringDecoder.decode("", ""), true)
            dismiss()
        }
    }

    // Colours the highlighted part of the congratulation text.
    private fun highlightCongratulation() {
        // The highlight covers the first occurrence of limitTime inside congratulation, so that
        // text must contain it or setSpan gets an invalid range.
        val limitTime = StringDecoder.decode("", "")
        val congratulation = StringDecoder.decode("", "")
        val colorString = StringDecoder.decode("", "")
        val spannableString = SpannableString(congratulation)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(colorString))
        spannableString.setSpan(
            foregroundColorSpan,
            congratulation.indexOf(limitTime),
            congratulation.indexOf(limitTime) + limitTime.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCongratulation.text = spannableString
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()
        // The reward's award number is formatted into a pattern and then restyled by the helper
        // call below.
        binding.tvTimesCardRewardTimes.text = String.format(StringDecoder.decode("", ""), reward.awardNum)
        RadioButtonHelper.applyTextStyle(
            context,
            binding.tvTimesCardRewardTimes,
            false,
            StringDecoder.decode("", "")
        )
        EffectTracker.trackShow(pageId, this.getSourceText())
        highlightCongratulation()
        CacheConfig.putBoolean(StringDecoder.decode("", ""), true)
        // Returns the base result, which decides whether showing goes ahead.
        return super.onBeforeShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().withAnimationRes(AnimationResIds.SHOW).build()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserDrawRewardBinding.bind(contentView)
    }

    private fun getSourceText(): String {
        // A null source returns empty text at once; otherwise each of the three enum values maps
        // to its own label, so the when is exhaustive.
        return when (this.source ?: return "") {
            OnShowNewUserDrawDialogSource.LAUNCH -> {
                StringDecoder.decode("", "")
            }
            OnShowNewUserDrawDialogSource.FLOAT_DIALOG -> {
                StringDecoder.decode("", "")
            }
            OnShowNewUserDrawDialogSource.CONVERTED_MARK -> {
                StringDecoder.decode("", "")
            }
        }
    }
}
