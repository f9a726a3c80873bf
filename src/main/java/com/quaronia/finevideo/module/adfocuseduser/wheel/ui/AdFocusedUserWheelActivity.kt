/*
 * Runs a lottery wheel screen. A tap on the spin button checks the loaded config and the remaining
 * draws, then spins the pan view. When the spin ends, the view model is asked for the reward and a
 * reward dialog opens. From that dialog the user can watch a rewarded ad, whose close callback
 * claims the multiplied reward, or spin again. The view model's config LiveData feeds both the
 * wheel and the remaining-draw count, and wheelConfig must be loaded before any spin can start.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserWheelBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.view.AdFocusedUserWheelInnerPanView
import com.quaronia.finevideo.module.adfocuseduser.wheel.vm.AdFocusedUserWheelVM
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import kotlinx.coroutines.launch
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * The lottery wheel: it spins to the prize the server has drawn next, then claims it; the prize is
 * multiplied after a rewarded ad, and the user may draw again while draws are left.
 */
class AdFocusedUserWheelActivity : BaseVBActivity<ActivityAdFocusedUserWheelBinding, AdFocusedUserWheelVM>(),
    AdFocusedUserWheelInnerPanView.WheelListener, AdFocusedUserWheelNormalRewardDialog.RewardButtonListener {

    private val source by lazy { intent.getStringExtra(StringDecoder.decode("", "")).orEmpty() }
    private val rewardAd by lazy { NiceAdHelper(this, StringDecoder.decode("", "")) }
    private var rewardDialog: AdFocusedUserWheelNormalRewardDialog? = null

    override fun initData() {
        lifecycleScope.launch { viewModel.fetchConfigs() }
        // Only a close that reports the reward as earned leads to claiming the multiplied prize;
        // closing early claims nothing.
        rewardAd.closeCallback = { rewarded -> if (rewarded) claimMultipliedReward() }
        rewardAd.loadAd()
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivSpin.setOnClickListener { spin() }
        binding.panView.wheelListener = this
        viewModel.configLiveData.observe(this) { config ->
            binding.panView.setConfig(config)
            binding.tvRemainDraw.text = getString(R.string.text_wheel_remain_draw, config.remainDraw)
        }
    }

    private fun spin() {
        // There is no spin until fetchConfigs has filled wheelConfig, and none while the wheel is
        // already turning, so spins never overlap.
        val config = viewModel.wheelConfig ?: return
        if (binding.panView.wheeling) return
        if (!viewModel.hasRemainingDraw(config)) {
            ToastUtils2.show(R.string.text_wheel_no_draw_left, this)
            return
        }
        binding.panView.spin()
    }

    override fun onWheelStart() {}

    override fun onWheelEnd() {
        lifecycleScope.launch {
            // requestReward(false) asks for the normal prize; a null answer leaves no dialog open.
            val reward = viewModel.requestReward(false) ?: return@launch
            val config = viewModel.wheelConfig
            // The dialog gets the VIP count and the number of draws used so far. For example,
            // totalDrawNum 5 and remainDraw 3 give 2. Both values are -1 when no config is loaded.
            rewardDialog = AdFocusedUserWheelNormalRewardDialog(
                this@AdFocusedUserWheelActivity, reward, config?.haveNeedVipNum ?: -1,
                config?.let { it.totalDrawNum - it.remainDraw } ?: -1, this@AdFocusedUserWheelActivity, source
            ).apply { showPopupWindow() }
        }
    }

    override fun onClose() {}

    override fun onMultiTimes() {
        rewardAd.showAd { loading ->
            ToastUtils2.show(if (loading) R.string.loading_plz_wait else R.string.ad_load_failed_reloading_plz_wait, this)
            // The lambda returns true only when the ad is not loading, after a toast says either
            // to wait or that the ad is reloading.
            !loading
        }
    }

    override fun onOneMoreTime() {
        // spin repeats all its checks, so with no draws left this only closes the dialog and shows
        // a toast.
        rewardDialog?.dismiss()
        spin()
    }

    private fun claimMultipliedReward() {
        lifecycleScope.launch {
            val reward = viewModel.requestReward(true) ?: return@launch
            // The normal reward dialog closes only once the multiplied reward arrives; if
            // requestReward(true) yields null, it stays open.
            rewardDialog?.dismiss()
            AdFocusedUserWheelMultiRewardDialog(this@AdFocusedUserWheelActivity, reward, {}, source).showPopupWindow()
        }
    }

    companion object {
        /**
         * Opens the wheel with the caller's source string, which both reward dialogs receive.
         */
        fun start(activity: Activity, source: String) {
            activity.startActivity(
                Intent(activity, AdFocusedUserWheelActivity::class.java).putExtra(StringDecoder.decode("", ""), source)
            )
        }
    }
}
