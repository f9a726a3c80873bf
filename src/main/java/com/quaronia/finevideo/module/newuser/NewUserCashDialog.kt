/*
 * Shows the reward popup with the amount and two buttons, reporting each show and click to
 * EffectTracker under a title and parameter chosen by reward type. Close calls listener(false) and
 * dismisses; the double button calls listener(true) and leaves the popup open for the caller. Each
 * show restarts the background animation and makes the close button visible three seconds later.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.DelayedExecutor
import unnamed.EffectTracker
import unnamed.StringDecoder

class NewUserCashDialog(
    context: Context,
    rewardType: NewUserCashRewardType,
    val money: String,
    private val listener: (isDouble: Boolean) -> Unit
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashBinding
    /**
     * NEW_USER selects the first tracking string of each pair; any other reward type selects the
     * second.
     */
    private var trackTitle: String = if (rewardType == NewUserCashRewardType.NEW_USER) StringDecoder.decode("", "") else StringDecoder.decode("", "")
    private var trackParam: String = if (rewardType == NewUserCashRewardType.NEW_USER) StringDecoder.decode("", "") else StringDecoder.decode("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash))
        // Outside taps neither dismiss nor pass through, but the back key still closes the popup.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(true)

        binding.ivBtnClose.setOnClickListener {
            EffectTracker.trackClick(trackTitle,StringDecoder.decode("",""),trackParam)
            listener(false)
            dismiss()
        }

        binding.ivBtnDoubleReceive.setOnClickListener {
            EffectTracker.trackClick(trackTitle,StringDecoder.decode("",""),trackParam)
            listener(true)
        }
    }

    override fun onBeforeShow(): Boolean {
        EffectTracker.trackShow(trackTitle, trackParam)
        binding.lavBackground.playAnimation()
        scheduleCloseButtonReveal()
        return super.onBeforeShow()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = DialogNewUserCashBinding.bind(view)
        // The amount is filled in once from the constructor argument.
        binding.tvMoney.text = money
    }

    private fun scheduleCloseButtonReveal() {
        val dialog = this

        fun showCloseButton() {
            dialog.binding.ivBtnClose.visibility = View.VISIBLE
        }

        // 3秒后显示关闭按钮
        DelayedExecutor.postDelayed({ showCloseButton() }, 3000)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.newBuilder().with(AnimationResIds.SHOW).toAnimation()
    }
}
