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
        private val trackPage: String = StringDecoder.decode("", "")
    }

    init {
        j(wWP(R.layout.dialog_new_user_cash_make_double_reward))
        N(true)
        yw8(true)
        P(true)

        binding.ivBtnClose.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
            GRg()
        }
        binding.ivBtnGoToMake.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
            listener.onConfirm()
            GRg()
        }
        binding.lavBackground.setOnClickListener {
            EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
            GRg()
        }
    }

    override fun xUi5(contentView: View) {
        super.xUi5(contentView)
        binding = DialogNewUserCashMakeDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        val cachedConfig = NewUserCashActivityMgr.getCachedConfig()
        if (cachedConfig == null) {
            binding.tvTips.visibility = View.GONE
        } else {
            if (cachedConfig.materialCashStatus == 1) {
                binding.tvTips.visibility = View.GONE
            } else {
                binding.tvTips.text =
                    StringDecoder.decode("", "") + (cachedConfig.taskTargetNum - cachedConfig.userCompleteTaskNum) + StringDecoder.decode("", "")
            }
        }
    }

    override fun rGV(): Animation {
        return AnimationFactory.create().withConfig(AnimationResIds.DIALOG_ANIMATION).build()
    }

    // Reports the close action before the default handling.
    override fun BVB(): Boolean {
        EffectTracker.trackClick(trackPage, StringDecoder.decode("", ""), "")
        return super.BVB()
    }

    override fun RW5FU(): Boolean {
        EffectTracker.trackEvent(trackPage, "")
        binding.lavBackground.OkPa()
        return super.RW5FU()
    }

    fun interface OnMakeClickListener {
        fun onConfirm()
    }
}
