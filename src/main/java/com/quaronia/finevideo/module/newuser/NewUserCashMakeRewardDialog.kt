/*
 * Shows a cash reward popup with the amount and, depending on the cached activity config, a tip
 * counting the unfinished tasks. Each of the three button taps is tracked and passed to a
 * RewardActionListener. onViewCreated must run before onBeforeShow, because onBeforeShow uses
 * binding to start the background animation and to make the close button appear after 3 seconds.
 * Close and go-to-make notify the listener and then dismiss. Double-receive only notifies, so the
 * listener decides whether the popup stays open.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeRewardBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.DelayedExecutor
import unnamed.EffectTracker
import unnamed.StringDecoder

class NewUserCashMakeRewardDialog(
    context: Context,
    // 现金金额
    val money : String,

    private val listener :RewardActionListener
) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : DialogNewUserCashMakeRewardBinding
    init {
        contentView = createPopupById(R.layout.dialog_new_user_cash_make_reward)
        // Outside taps neither dismiss the popup nor pass through to views below, so only back
        // press or the buttons close it.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(true)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.get()
            .load(AnimationResIds.SHOW)
            .build()
    }

    /**
     * Exposure is tracked on every show. Returning super's result leaves it to the base class
     * whether the show goes ahead.
     */
    override fun onBeforeShow(): Boolean {
        EffectTracker.trackExpose(PAGE_ID, "")
        binding.lavBackground.playAnimation()
        scheduleShowCloseButton()
        return super.onBeforeShow()
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashMakeRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        val currentActivityConfig = NewUserCashActivityMgr.getCachedConfig()
        // 配置为空时不显示提示
        if (currentActivityConfig == null){
            binding.tvTips.visibility = View.GONE
        }else{
            // Status 1 hides the tip; any other value shows the remaining-task text.
            if (currentActivityConfig.materialCashStatus == 1){
                binding.tvTips.visibility = View.GONE
            }else{
                // 显示剩余未完成的任务数量
                val taskCountText = StringDecoder.decode("", "") +
                        (currentActivityConfig.taskTargetNum - currentActivityConfig.userCompleteTaskNum) +
                        StringDecoder.decode("", "")
                binding.tvTips.text = taskCountText
            }
        }

        binding.ivBtnClose.setOnClickListener {
            EffectTracker.trackClick(PAGE_ID, StringDecoder.decode("", ""), "")
            listener.onClose()
            dismiss()
        }
        // Unlike the other two buttons, this one does not dismiss.
        binding.ivBtnDoubleReceive.setOnClickListener {
            EffectTracker.trackClick(PAGE_ID, StringDecoder.decode("", ""), "")
            listener.onDoubleReceive()
        }
        binding.tvBtnGoToMake.setOnClickListener {
            EffectTracker.trackClick(PAGE_ID, StringDecoder.decode("", ""), "")
            listener.onGoToMake()
            dismiss()
        }
    }

    private fun scheduleShowCloseButton() {
        // 3秒后显示关闭按钮
        DelayedExecutor.postDelayed({
            showCloseButton()
        },3000L)
    }

    private fun showCloseButton() {
        binding.ivBtnClose.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Built once when the companion initializes and shared by every instance for tracking.
         */
        val PAGE_ID = StringDecoder.decode("", "")
    }

    interface RewardActionListener {
        fun onDoubleReceive()
        fun onGoToMake()
        fun onClose()
    }
}
