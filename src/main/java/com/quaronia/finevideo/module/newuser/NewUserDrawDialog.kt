/*
 * Shows the new-user red-packet popup and reports the result through listener: true when the open
 * view is clicked, by the user or automatically, and false on close. On show it sets the bottom
 * tip from a cached status, starts both animations and tracks exposure with a source label. It
 * also makes the close button appear after 3 seconds and, if a positive countdown in seconds is
 * cached, posts autoOpenTask to click open automatically. The clicked and autoOpened flags decide
 * which click event gets tracked. onBeforeDismiss cancels a pending auto-open.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserDrawBinding
import com.quaronia.finevideo.module.adfocuseduser.main.bean.OnShowNewUserDrawDialogSource
import razerdp.basepopup.BasePopupWindow
import unnamed.AdAnalytics
import unnamed.AnimationFactory
import unnamed.AnimationResIds
import unnamed.CacheConfig
import unnamed.DelayedExecutor
import unnamed.EffectTracker
import unnamed.StringDecoder

class NewUserDrawDialog(
    context: Context,
    // 参数含义，true：点击了拆红包按钮，false：点击了关闭
    private val listener: (Boolean) -> Unit,
    private val source: OnShowNewUserDrawDialogSource
) : BasePopupWindow(context) {
    /**
     * Tag for AdAnalytics logs written by startCountdown.
     */
    private val TAG = StringDecoder.decode("", "")
    private val PAGE_ID = StringDecoder.decode("", "")
    private lateinit var binding : DialogNewUserDrawBinding
    /**
     * Set by either button, and also by autoOpenTask's performClick. The task checks it so it does
     * not open after the user has already chosen.
     */
    private var clicked = false
    // 是否已自动拆红包, 如果是，则不应该上报埋点
    private var autoOpened = false
    init {
        contentView = createPopupById(R.layout.dialog_new_user_draw)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(true)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.get()
            .load(AnimationResIds.SHOW)
            .build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.get()
            .load(AnimationResIds.DISMISS_FIRST)
            .load(AnimationResIds.DISMISS_SECOND)
            .buildForDismiss()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserDrawBinding.bind(contentView)
        // Close reports false, stores a cached flag and dismisses. Open does not dismiss, so the
        // listener handles what comes next.
        binding.ivBtnClose.setOnClickListener {
            clicked = true
            listener.invoke(false)
            EffectTracker.trackClickWithSource(
                PAGE_ID,
                StringDecoder.decode("", ""),
                getSourceName(),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            CacheConfig.putBoolean(StringDecoder.decode("", ""), true)
            dismiss()
        }
        binding.lavOpen.setOnClickListener {
            clicked = true
            // autoOpenTask sets autoOpened before performClick, so this tracking is skipped and
            // the task tracks its own click event instead.
            if (!autoOpened) {
                EffectTracker.trackClick(PAGE_ID, StringDecoder.decode("", ""), getSourceName())
            }
            listener.invoke(true)
        }
    }

    /**
     * when covers all three enum values without else, so a new source value will not compile until
     * it is mapped here.
     */
    private fun getSourceName(): String {
        return when (source) {
            OnShowNewUserDrawDialogSource.LAUNCH -> StringDecoder.decode("", "")
            OnShowNewUserDrawDialogSource.FLOAT_DIALOG -> StringDecoder.decode("", "")
            OnShowNewUserDrawDialogSource.CONVERTED_MARK -> StringDecoder.decode("", "")
        }
    }

    override fun onBeforeShow(): Boolean {
        // The tip is visible only when the cached status equals 1.
        binding.tvBottomTips.visibility = if (CacheConfig.getStatus(StringDecoder.decode("", "")) == 1) View.VISIBLE else View.GONE
        binding.lavBackground.playAnimation()
        binding.lavOpen.playAnimation()
        EffectTracker.trackExpose(PAGE_ID, getSourceName())
        scheduleShowCloseButton()
        startCountdown()
        return super.onBeforeShow()
    }

    /**
     * Runs only when the countdown ends before any click. It reuses the open button's listener by
     * calling performClick, so listener gets true.
     */
    private val autoOpenTask = Runnable {
        if (!clicked) {
            autoOpened = true
            binding.lavOpen.performClick()
            EffectTracker.trackClick(PAGE_ID, StringDecoder.decode("", ""), getSourceName())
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

    override fun onBeforeDismiss(): Boolean {
        // Removes a pending auto-open so it cannot click on a dismissed popup.
        DelayedExecutor.cancel(autoOpenTask)
        return super.onBeforeDismiss()
    }

    // 倒计时结束后自动拆红包
    private fun startCountdown() {
        val countdown = CacheConfig.getInt(StringDecoder.decode("", ""), -1)
        // A missing value reads as -1, so a missing value, zero or a negative number only logs and
        // skips auto-open.
        if (countdown <= 0) {
            AdAnalytics.log(TAG, StringDecoder.decode("", ""))
            return
        }
        AdAnalytics.log(TAG, StringDecoder.decode("", "") + countdown + StringDecoder.decode("", ""))
        // A cached 5 becomes 5000 ms. Multiplying by 1000L computes in Long, so large second
        // counts do not overflow Int.
        DelayedExecutor.postDelayed(autoOpenTask, countdown * 1000L)
    }
}
