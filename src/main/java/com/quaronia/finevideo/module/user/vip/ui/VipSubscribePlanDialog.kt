/*
 * Runs the VIP purchase sheet. Fields set by create are read in onViewCreated, which wires the
 * view model's plans, channels and loading state, then requests the plans. A purchase starts in
 * buy, which raises paying. While paying is up, a user-refresh bus message ends the dialog as
 * granted, and loading that ends without that message opens the cancel dialog instead. finishWith
 * stores the outcome, and onDestroyView hands it to the caller, so each close reports one result.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogVipSubscribePlanBinding
import com.quaronia.finevideo.module.user.vip.vm.VipSubscribePlanViewModel
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.EventMessage
import unnamed.MessageBus
import unnamed.PermissionResult
import unnamed.ToastUtils2

/**
 * The VIP plan picker shown over a locked effect: the plans, the pay channel, the payment agreement,
 * and buying through the payment service; where the lock allows it (lockType other than 4), a reward
 * ad unlocks the effect once instead. The caller hears a purchase the payment service confirmed and
 * the user's details then refreshed (granted), an unlock by a watched ad (denied: goes on without
 * VIP), or neither when the dialog is closed.
 */
class VipSubscribePlanDialog : DialogFragment() {
    lateinit var binding: DialogVipSubscribePlanBinding
        private set
    val viewModel: VipSubscribePlanViewModel by lazy { ViewModelProvider(this)[VipSubscribePlanViewModel::class.java] }
    var pageSource: String? = null
        private set

    private var lockType = 0
    private var trackInfo: VideoEffectTrackInfo? = null
    private var title: String = ""
    private var onResult: (PermissionResult) -> Unit = {}
    /**
     * The result a plain close reports: neither granted nor unlocked by an ad.
     */
    private var result = PermissionResult(false, false)
    /**
     * Up from the start of a purchase until loading ends or the dialog finishes; both observers
     * below act only while it is up.
     */
    private var paying = false
    private var adLoader: AdLoader2? = null
    private var userRefreshed: Disposable? = null
    private val planAdapter = PlanAdapterProvider()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVipSubscribePlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setTrackInfo(trackInfo, pageSource ?: "")
        viewModel.updatePageSource(pageSource ?: "")
        binding.tvTitle.text = title
        binding.rvPlan.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvPlan.addItemDecoration(SubscribePlanItemDecoration(binding.rvPlan))
        planAdapter.bindToRecyclerView(binding.rvPlan)
        planAdapter.setOnItemClickListener { _, _, position -> choosePlan(position) }
        viewModel.planList.observe(viewLifecycleOwner) { plans ->
            planAdapter.setNewData(plans)
            // Each new plan list selects its first plan. With an empty list, choosePlan finds no
            // item and leaves the previous choice in place.
            choosePlan(0)
        }
        viewModel.payChannels.observe(viewLifecycleOwner) { channels ->
            val codes = channels.map { it.channelCode }
            // Codes 1 and 2 drive the two checkboxes, and the first code returned is pre-ticked.
            // For example, codes [2, 1] show both boxes and tick Alipay. An empty list hides both
            // boxes, and payMode becomes -1.
            binding.cbPaymentWechat.visibility = if (1 in codes) View.VISIBLE else View.GONE
            binding.cbPaymentAlipay.visibility = if (2 in codes) View.VISIBLE else View.GONE
            binding.cbPaymentWechat.isChecked = codes.firstOrNull() == 1
            binding.cbPaymentAlipay.isChecked = codes.firstOrNull() == 2
            refreshPayState()
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading && paying) {
                paying = false
                BuyVipCancelDialog(requireActivity(), BuyVipCancelResultListener(this), pageSource ?: "")
                    .showWithPrice(viewModel.planItem?.unitPrice)
            }
        }
        userRefreshed = MessageBus.getInstance().toObservable(EventMessage::class.java)
            .filter { it.code == 10002 && paying }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { finishWith(PermissionResult(true, false)) }
        // The two channel boxes act as a radio pair: a click always leaves exactly the clicked box
        // ticked.
        binding.cbPaymentWechat.setOnClickListener {
            binding.cbPaymentAlipay.isChecked = false
            binding.cbPaymentWechat.isChecked = true
            refreshPayState()
        }
        binding.cbPaymentAlipay.setOnClickListener {
            binding.cbPaymentWechat.isChecked = false
            binding.cbPaymentAlipay.isChecked = true
            refreshPayState()
        }
        binding.cbPaymentAgreement.setOnCheckedChangeListener { _, _ -> refreshPayState() }
        binding.clBuyVip.setOnClickListener { buy() }
        // Lock type 4 offers no ad unlock, only the purchase.
        binding.tvWatchAd.visibility = if (lockType == 4) View.GONE else View.VISIBLE
        binding.tvWatchAd.setOnClickListener { watchAd() }
        binding.ivBtnClose.setOnClickListener { dismiss() }
        viewModel.launchPlanList()
    }

    private fun choosePlan(position: Int) {
        val plan = planAdapter.getItem(position) ?: return
        planAdapter.setSelectedPosition(position)
        viewModel.planItem = plan
    }

    /** The pay channel that is ticked, and the buy button's state from the agreement. */
    fun refreshPayState() {
        // Alipay wins over WeChat if both are ticked; with neither ticked, -1 is stored.
        viewModel.payMode = when {
            binding.cbPaymentAlipay.isChecked -> 2
            binding.cbPaymentWechat.isChecked -> 1
            else -> -1
        }
        // The selected look only mirrors the agreement box. buy checks the agreement again, so the
        // button stays clickable either way.
        binding.clBuyVip.isSelected = binding.cbPaymentAgreement.isChecked
    }

    private fun buy() {
        if (!binding.cbPaymentAgreement.isChecked) {
            PaymentComplianceTipsDialog.showFromFragment(this, CheckPaymentAgreementAction(this))
            return
        }
        // Raised before the purchase starts, so the loading and bus observers already see it.
        paying = true
        viewModel.reportSubscribeClick()
        viewModel.startPurchase()
    }

    private fun watchAd() {
        // Any earlier loader is destroyed first, so repeated taps keep a single ad request alive.
        adLoader?.destroy()
        adLoader = AdLoader2(requireActivity(), AdRequest(AD_POSITION), null, object : AdEventListener {
            override fun onAdLoaded() {
                // The ad is shown as soon as it loads; a failure only shows a toast and leaves the
                // dialog open.
                adLoader?.show(activity)
            }

            override fun onAdShowed() {
                lifecycleScope.launch { setAdShowCenterTipView(false) }
            }

            override fun onAdFailed(message: String?) {
                ToastUtils2.show(getString(R.string.ad_load_failed_reloading_plz_wait), requireContext())
            }

            override fun onAdClosed() {
                lifecycleScope.launch { setAdShowCenterTipView(true) }
                // Any close of a shown ad ends the dialog as a one-time unlock without VIP.
                finishWith(PermissionResult(false, true))
            }
        })
        adLoader?.load()
    }

    private fun finishWith(result: PermissionResult) {
        paying = false
        this.result = result
        // A dismissal that tolerates state loss lets a late bus message or ad callback still close
        // the dialog after its state was saved.
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        userRefreshed?.dispose()
        adLoader?.destroy()
        // The stored result goes to the caller after the subscription and the ad are released. A
        // close without finishWith reports the initial result.
        onResult(result)
        super.onDestroyView()
    }

    companion object {
        private const val AD_POSITION = "vip_plan_dialog_reward"

        /**
         * Every factory ends here. Values go into fields, not arguments: the title comes from
         * actionName and the page source from tag.
         */
        fun create(
            lockType: Int,
            trackInfo: VideoEffectTrackInfo?,
            tag: String,
            actionName: String,
            actionType: Int,
            onPermission: (PermissionResult) -> Unit,
        ): VipSubscribePlanDialog = VipSubscribePlanDialog().also {
            it.lockType = lockType
            it.trackInfo = trackInfo
            it.title = actionName
            it.pageSource = tag
            it.onResult = onPermission
        }

        fun newInstance(
            instance: Int,
            effect: VideoEffectTrackInfo?,
            source: String,
            scene: String,
            callback: (PermissionResult) -> Unit,
        ): VipSubscribePlanDialog = create(instance, effect, source, scene, 0, callback)

        /**
         * Here title and tag keep their meaning, and scene is passed on as the action type.
         */
        fun newInstance(
            lockType: Int,
            trackInfo: VideoEffectTrackInfo?,
            title: String,
            tag: String,
            onDismissListener: (PermissionResult) -> Unit,
            scene: Int = 0,
            entranceType: Int = 0,
        ): VipSubscribePlanDialog = create(lockType, trackInfo, tag, title, scene, onDismissListener)

        /**
         * The argument order differs from the other overloads: vipType becomes the page source and
         * vipPageName becomes the title.
         */
        fun newInstance(
            lockType: Int,
            adPositionId: VideoEffectTrackInfo?,
            vipPageName: String,
            vipType: String,
            permissionResult: (PermissionResult) -> Unit,
            sceneType: Int,
        ): VipSubscribePlanDialog = create(lockType, adPositionId, vipType, vipPageName, sceneType, permissionResult)
    }
}
