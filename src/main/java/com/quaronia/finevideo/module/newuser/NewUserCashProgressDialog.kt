/*
 * Shows a popup with a new user's cash balance, the progress of a task gift and a withdrawal goal,
 * plus a looping banner of recent VIP records. When the content view is created, onViewCreated
 * binds the layout, wires the click handlers, then fills the views from any config and record list
 * cached in NewUserCashActivityMgr. The banner loops through a listener on translateAnimator: each
 * time it ends, a coroutine on the host's lifecycleScope sets new start and end values on both
 * animators and starts them again. The loop stops once the popup is no longer showing, and
 * onDismiss cancels both animators.
 */
package com.quaronia.finevideo.module.newuser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashProgressBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationType
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils

class NewUserCashProgressDialog(
    /** 宿主 Activity，动画回调中的协程依附其生命周期 */
    val hostActivity: AppCompatActivity
) : BasePopupWindow(hostActivity) {

    /**
     * Assigned only in onViewCreated, so bindConfig and startVipRecordAnimator must not run before
     * the content view is created, or this lateinit access throws.
     */
    private lateinit var binding: DialogNewUserCashProgressBinding
    private var translateAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * Flips after each banner cycle: false means the record has just slid in and is held, true
     * means it has just slid out and the next one should come in.
     */
    private var recordVisible = false

    /**
     * 点击蒙版行为
     * @param v View
     */
    fun onBackgroundClick(v : View){
        EffectTracker.track(trackPageId, StringDecoder.decode("", ""), "")
        dismiss()
    }

    /**
     * 点击去完成
     */
    fun onGoToFinishClick(v : View){
        EffectTracker.track(trackPageId, StringDecoder.decode("", ""), "")
        dismiss()
    }

    /**
     * 点击提现
     */
    fun onWithdrawClick(v : View){
        EffectTracker.track(trackPageId, StringDecoder.decode("", ""), "")
        ToastUtils.openPage(StringDecoder.decode("", ""),context)
    }

    /**
     * 点击规则说明
     */
    fun onQuestionClick(v : View){
        NewUserCashRuleDialog(context).showPopupWindow()
    }

    /**
     * 点击关闭
     */
    fun onCloseClick(v : View){
        EffectTracker.track(trackPageId, StringDecoder.decode("", ""), "")
        dismiss()
    }

    override fun onBackPressed(): Boolean {
        EffectTracker.track(trackPageId, StringDecoder.decode("", ""), "")
        // Records the event before the base class handles the back press, which is enabled in
        // init.
        return super.onBackPressed()
    }
    /**
     * 绑定配置到界面
     */
    fun bindConfig(config: NewUserCashActivityConfig) {
        binding.tvBalance.text = config.userCashMoney.toString()
        // When the completed count equals the target, the whole gift progress block is hidden and
        // its text and bar are left unset.
        if (config.taskTargetNum == config.userCompleteTaskNum) {
            binding.clProgressGift.visibility = View.GONE
        } else {
            binding.tvGiftMissionTitle.setText(
                "${StringDecoder.decode("", "")}${config.taskTargetNum}${StringDecoder.decode("", "")}"
            )
            // For example a target of 5 with 3 done shows "3/5", and the bar gets max 5 and
            // progress 3.
            binding.tvGiftProgress.text =
                "${config.userCompleteTaskNum}/${config.taskTargetNum}"
            binding.pbGiftProgress.max = config.taskTargetNum
            binding.pbGiftProgress.progress = config.userCompleteTaskNum
        }
        // 更新提现部分
        val targetWithdrawCash: Float = config.taskCash.toFloat() - config.userCashMoney.toFloat()
        val targetProgress = (config.userCashMoney / config.taskCash * 100).toInt()
        updateWithdrawRemain(targetWithdrawCash)
        // The bar's max and progress use integer parts of the cash values, while the indicator
        // text and its position use the percentage in targetProgress.
        binding.pbWithdrawProgress.max = config.taskCash.toInt()
        binding.pbWithdrawProgress.progress = config.userCashMoney.toInt()
        updateWithdrawIndicator(targetProgress)
        ConstraintSet().apply {
            // 设置后文字才会随着跟着bias而动
            clone(binding.clProgressWithdraw)
            // The bias is a fraction from 0 to 1, so a targetProgress of 40 places the indicator
            // at 0.4 of the container's width.
            setHorizontalBias(
                binding.tvProgressWithdrawIndicator.id,
                targetProgress / 100f
            )
            applyTo(binding.clProgressWithdraw)
        }
    }

    private fun updateWithdrawIndicator(targetProgress: Int) {
        val text = "${StringDecoder.decode("", "")}${targetProgress}%"
        val indicatorColor = Color.parseColor(StringDecoder.decode("", ""))
        val styledString = SpannableString(text).apply {
            // Colors only the part of the text that starts one character after the first marker's
            // index and ends at the second marker's index; the rest keeps the view's default
            // color.
            setSpan(
                ForegroundColorSpan(indicatorColor),
                text.indexOf(StringDecoder.decode("", "")) + 1,
                text.indexOf(StringDecoder.decode("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvProgressWithdrawIndicator.text = styledString
    }

    private fun updateWithdrawRemain(targetWithdrawCash : Float){
        // The remaining amount fills a format pattern, and part of the result is then colored with
        // the same marker-index method that updateWithdrawIndicator uses.
        val text = String.format(StringDecoder.decode("", ""), targetWithdrawCash)
        val lineColor = Color.parseColor(StringDecoder.decode("", ""))
        val styledString = SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(lineColor),
                text.indexOf(StringDecoder.decode("", "")) + 1,
                text.indexOf(StringDecoder.decode("", "")),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvWithdrawRemain.text = styledString
    }



    /**
     * 开始播放最近开通会员记录的轮播动画
     */
    fun startVipRecordAnimator(lamps: List<RecentVipRecordResponse.LampsBean>){
        // Cancels any running cycle before a new one starts, because this method replaces both
        // animator fields.
        alphaAnimator?.cancel()
        translateAnimator?.cancel()
        binding.clRecentVipRecord.visibility = View.VISIBLE
        // Picks a random record, so lamps must not be empty; onViewCreated checks this before
        // calling.
        val first = lamps[Random().nextInt(lamps.size)]
        GlideImageLoader.loadEmptyHeadColored(
            context,
            first.userHeadUrl,
            binding.ivRecentVipRecordHead, true, false
        )
        // The user name is cut to at most its first four characters.
        val recordText = "${
            first.userName.take(4).plus("")}${first.timeMinutes}${StringDecoder.decode("", "")}"
        binding.tvRecentVipRecordContent.text = recordText
        // The slide distance is one banner height: each record moves in from 0 to this height and
        // moves out from this height to twice it.
        val viewBlockHeight = binding.clRecentVipRecord.measuredHeight
        alphaAnimator = ObjectAnimator.ofFloat(
            binding.clRecentVipRecord,
            StringDecoder.decode("", ""),
            0f,
            1f
        ).apply {
            duration = 750
        }
        translateAnimator = ObjectAnimator.ofFloat(
            binding.clRecentVipRecord,
            StringDecoder.decode("", ""),
            0f,
            viewBlockHeight.toFloat()
        ).apply {
            duration = 750
            addListener(object : AnimatorListenerAdapter(){
                // Cancelling translateAnimator, as onDismiss does, also ends it and runs this
                // callback, so the coroutine below checks isShowing before it starts anything
                // again.
                override fun onAnimationEnd(animation: Animator) {
                    // The coroutine suspends until the host Activity is resumed, so the banner
                    // does not advance while the host is in the background.
                    hostActivity.lifecycleScope.launchWhenResumed {
                        alphaAnimator?.cancel()
                        // This branch loads a new record, puts the banner back at translation 0
                        // and sets both animators to run their entry range again.
                        if (recordVisible){
                            val nextRecord = lamps[Random().nextInt(lamps.size)]
                            GlideImageLoader.loadEmptyHeadColored(
                                hostActivity,
                                nextRecord.userHeadUrl,
                                binding.ivRecentVipRecordHead,
                                true,
                                false
                            )
                            val recordText = "${
                                nextRecord.userName.take(4).plus("")}${nextRecord.timeMinutes}${StringDecoder.decode("", "")}"
                            binding.tvRecentVipRecordContent.text = recordText
                            binding.clRecentVipRecord.translationY = 0f
                            translateAnimator?.setFloatValues(0f, viewBlockHeight.toFloat())
                            alphaAnimator?.setFloatValues(0f,1f)
                        }else{
                            // The record stays in place for 3000 ms, then both animators get
                            // reversed ranges so that it moves on from one height to two while the
                            // other animator goes from 1 to 0.
                            withContext(Dispatchers.Main) {
                                delay(3000)
                            }
                            translateAnimator?.setFloatValues(viewBlockHeight.toFloat(), viewBlockHeight.toFloat() * 2)
                            alphaAnimator?.setFloatValues(1f,0f)
                        }
                        if (!isShowing) return@launchWhenResumed
                        // The flag is toggled only when another cycle really starts, so it stays
                        // in step with the ranges that were just set.
                        recordVisible = !recordVisible
                        alphaAnimator?.start()
                        translateAnimator?.start()
                    }
                }
            })
        }

        // Only the first cycle runs through an AnimatorSet; later cycles start the two animators
        // one by one from the listener.
        AnimatorSet().apply {
            playTogether(alphaAnimator,translateAnimator)
        }.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops the banner loop; the resulting end callback reaches the isShowing check and
        // returns without restarting.
        translateAnimator?.cancel()
        alphaAnimator?.cancel()
    }
    companion object{
        @JvmField
        val trackPageId : String = StringDecoder.decode("", "")
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashProgressBinding.bind(contentView)
        binding.viewBg.setOnClickListener(this::onBackgroundClick)

        binding.ivBtnGoToFinish.setOnClickListener(this::onGoToFinishClick)

        binding.ivBtnWithdraw.setOnClickListener(this::onWithdrawClick)

        binding.ivBtnQuestion.setOnClickListener(this::onQuestionClick)

        binding.ivBtnClose.setOnClickListener(this::onCloseClick)

        // Each section is filled only if the manager has cached data for it; otherwise the layout
        // keeps its default content.
        NewUserCashActivityMgr.getCachedConfig()?.let {
            bindConfig(it)
        }
        NewUserCashActivityMgr.recentVipRecord?.let{
            if (!it.lamps.isNullOrEmpty()){
                startVipRecordAnimator(it.lamps)
            }
        }
    }

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_progress))
        // Touches outside the popup do not close it and pass through to the views below, while the
        // back key is still handled.
        setOutSideDismiss(false)
        setOutSideTouchable(true)
        setBackPressEnable(true)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.instance().create(AnimationType.ENTER).build()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.instance().create(AnimationType.EXIT).build()
    }
}
