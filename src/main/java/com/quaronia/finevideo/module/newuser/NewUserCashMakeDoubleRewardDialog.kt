/*
 * Shows a popup that promotes making content for a doubled cash reward. It calls an
 * OnMakeClickListener only when the go-to-make button is tapped. The init block inflates the
 * layout and wires the close, go-to-make and background taps, each tracked under one page label
 * with an empty extra parameter. onViewCreated fills in the amount and a tips line from the cached
 * config. Showing the popup tracks an exposure and starts the background animation.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeDoubleRewardBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.EffectTracker
import unnamed.StringDecoder

class NewUserCashMakeDoubleRewardDialog(
    context: Context,
    val money: String,
    val listener: OnMakeClickListener,
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashMakeDoubleRewardBinding

    companion object {
        /**
         * Shared by every instance and set once, when the companion object is initialized.
         */
        private val trackPage: String = StringDecoder.decode("", "")
    }

    init {
        // Has to run before the listeners below, because binding is assigned in onViewCreated and
        // they read it.
        setContentView(createPopupById(R.layout.dialog_new_user_cash_make_double_reward))
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        setBackPressEnable(true)

        binding.ivBtnClose.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
            dismiss()
        }
        // The only path that calls the listener; close, background tap and the back key just track
        // and dismiss.
        binding.ivBtnGoToMake.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
            listener.onConfirm()
            dismiss()
        }
        binding.lavBackground.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashMakeDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        val cachedConfig = NewUserCashActivityMgr.getCachedConfig()
        // Tips are hidden when there is no cached config or when materialCashStatus is 1.
        // Otherwise they show the remaining task count.
        if (cachedConfig == null) {
            binding.tvTips.visibility = View.GONE
        } else {
            if (cachedConfig.materialCashStatus == 1) {
                binding.tvTips.visibility = View.GONE
            } else {
                // The difference is inserted unchecked, so a target of 5 with 2 completed gives 3,
                // and a fully completed count gives 0.
                binding.tvTips.text =
                    StringDecoder.decode("", "") + (cachedConfig.taskTargetNum - cachedConfig.userCompleteTaskNum) + StringDecoder.decode("", "")
            }
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().withConfig(AnimationResIds.DIALOG_ANIMATION).build()
    }

    // Reports the close action before the default handling.
    override fun onBackPressed(): Boolean {
        EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
        return super.onBackPressed()
    }

    override fun onBeforeShow(): Boolean {
        EffectTracker.trackEvent(trackPage, "")
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    /**
     * Single-method interface, so callers can pass a lambda.
     */
    fun interface OnMakeClickListener {
        fun onConfirm()
    }
}
