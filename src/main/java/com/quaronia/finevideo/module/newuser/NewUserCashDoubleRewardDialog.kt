/*
 * Shows a popup for a doubled new-user cash reward and reports the user's choice through a Boolean
 * callback. The init block picks tracking strings by reward type, inflates the layout and wires
 * three click targets. Each target tracks the click, reports a result and dismisses the popup.
 * onViewCreated binds the views and fills in text by reward type. Showing the popup tracks an
 * exposure and starts the background animation.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashDoubleRewardBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.EffectTracker
import unnamed.StringDecoder

class NewUserCashDoubleRewardDialog(
    context: Context,
    val rewardType: NewUserCashRewardType,
    private val money: String,
    private val listener: (Boolean) -> Unit,
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashDoubleRewardBinding
    /**
     * Overwritten in init for both reward types, so this initial value is replaced before any
     * tracking call.
     */
    private var trackLabel = StringDecoder.decode("", "")
    private var trackParam = ""

    init {
        trackLabel = if (rewardType == NewUserCashRewardType.NEW_USER) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        trackParam = if (rewardType == NewUserCashRewardType.NEW_USER) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        // Must come before the listeners below, because binding is assigned in onViewCreated and
        // every listener reads it.
        setContentView(createPopupById(R.layout.dialog_new_user_cash_double_reward))
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        setBackPressEnable(true)

        binding.ivBtnClose.setOnClickListener {
            EffectTracker.trackClick(trackLabel, StringDecoder.decode("", ""), trackParam)
            // Closing reports false; only the confirm button reports true.
            listener.invoke(false)
            dismiss()
        }
        binding.tvBtnConfirm.setOnClickListener {
            EffectTracker.trackClick(trackLabel, binding.tvBtnConfirm.text.toString(), trackParam)
            listener.invoke(true)
            dismiss()
        }
        // Tapping the animated background counts as a close.
        binding.lavBackground.setOnClickListener {
            EffectTracker.trackClick(trackLabel, StringDecoder.decode("", ""), trackParam)
            listener.invoke(false)
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        // For other reward types with no cached config, the method returns early, so the confirm
        // button keeps the layout's text.
        if (rewardType != NewUserCashRewardType.NEW_USER) {
            val cachedConfig = NewUserCashActivityMgr.getCachedConfig() ?: return
            binding.tvTips.text = StringDecoder.decode("", "")
            // For example, a target of 5 with 3 completed gives remain 2. At 0 or below, the tips
            // text above is already set, but the button text and the remaining-count line stay as
            // laid out.
            val remain = cachedConfig.taskTargetNum - cachedConfig.userCompleteTaskNum
            if (remain <= 0) return
            binding.tvBtnConfirm.text = StringDecoder.decode("", "")
            binding.tvRemainTemplateMakeTips.visibility = View.VISIBLE
            binding.tvRemainTemplateMakeTips.text =
                StringDecoder.decode("", "") + remain + StringDecoder.decode("", "")
        } else {
            binding.tvBtnConfirm.text = StringDecoder.decode("", "")
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().withConfig(AnimationResIds.DIALOG_ANIMATION).build()
    }

    // Reports the close action before the default handling.
    override fun onBackPressed(): Boolean {
        // The back key only tracks here and never calls the listener.
        EffectTracker.trackClick(trackLabel, StringDecoder.decode("", ""), trackParam)
        return super.onBackPressed()
    }

    override fun onBeforeShow(): Boolean {
        EffectTracker.trackEvent(trackLabel, trackParam)
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }
}
