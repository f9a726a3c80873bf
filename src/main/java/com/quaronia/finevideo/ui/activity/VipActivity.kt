/*
 * Shows a full-page VIP subscription screen. VipVM loads the plans, recent-purchase lamps and
 * evaluations, and LiveData observers set up in initView draw them. Every plan choice, by tap or
 * on reload, goes through onPlanChosen, which writes the selection into the view model and then
 * refreshes the channel toggles, the agreement line and the price block. The buy button passes the
 * agreement and login gates in purchase before startPay hands the order to the buy service.
 * Leaving the page can open a retention dialog, and its rewarded ad ends the page with RESULT_OK
 * when closed. A looping background video, a subtitle ticker, banner animators and a version check
 * run alongside and are released in onDestroy.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.module.user.vip.ui.FullPageVipSubscribePlanListAdapter
import com.quaronia.finevideo.module.user.vip.ui.PaymentComplianceTipsDialog
import com.quaronia.finevideo.module.user.vip.ui.SimpleSubscribeRuleDialog
import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationAdapter
import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationDividerItemDecoration
import com.quaronia.finevideo.module.vip.privilege.VipRightsAndInterestsGalleryAdapter
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import com.quaronia.finevideo.ui.widget.dialog.BuyVipSuccessDialog
import com.quaronia.finevideo.ui.widget.dialog.ExitVipWithTryTimesDialog
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.finevideo.vm.VipVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yao.guang.base.services.function.FunctionInnerBuy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdErrorInfo
import unnamed.AdEventListener
import unnamed.AdLoadParams
import unnamed.AdLoader2
import unnamed.AdSlot
import unnamed.AdStateHolder
import unnamed.AppEvent
import unnamed.AppEventBus
import unnamed.AppLogger
import unnamed.AppSwitches
import unnamed.AppToast
import unnamed.BuyServiceLocator
import unnamed.ClickGuard
import unnamed.DebugLog
import unnamed.DimensionUtils
import unnamed.EventTracker
import unnamed.ExitDialogListener
import unnamed.ImageLoadHelper
import unnamed.Md5Utils
import unnamed.PayError
import unnamed.PreferenceStore
import unnamed.ServiceChecker
import unnamed.StringDecoder
import unnamed.TextHelper
import unnamed.TrialDialogListener
import unnamed.UserManager

/**
 * Implements the cancel-dialog listener so onPayCancelChoice receives the user's answer after a
 * failed payment, and the new-version listener so the update dialog can report cancel, confirm and
 * dismiss.
 */
class VipActivity : BaseVBActivity<ActivityVipBinding, VipVM>(), BuyVipCancelDialog.Listener,
    NewVersionDialog.Listener {
    private var animatorSet: AnimatorSet? = null
    /**
     * Kept so onCancelUpdate and onConfirmUpdate can dismiss the dialog that showNewVersionDialog
     * opened last; each new config replaces it.
     */
    private var newVersionDialog: NewVersionDialog? = null
    /**
     * Subtitle ticker from startFeatureIntroLoop; it is disposed before a restart and in
     * onDestroy, so at most one interval drives onTimerTick.
     */
    private var disposable: Disposable? = null
    /**
     * Built on the first failed payment and reused afterwards, so later failures reopen the same
     * instance with a new price; vm.pageSource is read once, when the dialog is created.
     */
    private val buyVipCancelDialog by lazy {
        BuyVipCancelDialog(
            this,
            this, vm.pageSource
        )
    }
    private var subscriptionDisposable: Disposable? = null
    /**
     * Rewarded-ad loader; each loadRewardAd call builds a fresh instance here, and
     * onTrialAdRequested shows this one directly when adState reports LOADED.
     */
    private var adLoader: AdLoader2? = null
    /**
     * Tracks the ad lifecycle from the loader callbacks; onTrialAdRequested reads it to choose
     * between showing at once and loading with show-on-load.
     */
    private val adState = AdStateHolder()
    private var isAdPending = false
    /**
     * Slide animator of the recent-record banner; startVipRecordAnimator cancels the previous pair
     * before building a new one, so a restart does not run two pairs at once.
     */
    internal var slideAnimator: ObjectAnimator? = null
    /**
     * Fade-in animator of the same banner, replaced together with slideAnimator on every round.
     */
    internal var lampAnimator: ObjectAnimator? = null
    internal var isRecentRecordShowing = false
    internal val backgroundVideoProvider get() = vm
    /**
     * Lazy, so showEvaluations binds and feeds one adapter instance however often evaluations
     * arrive.
     */
    private val evaluationAdapter by lazy { VipSubscribeEvaluationAdapter() }

    // Pauses, resumes and releases the background video together with the page
    internal val lifecycleObserver by lazy {
        // On pause the current position is saved into vm.videoPosition, and on resume playback
        // seeks back to it. On destroy the view is suspended and its completion listener is
        // cleared, so the loop restart set in initBackgroundVideo cannot fire afterwards. The
        // observer is only registered once the video file exists, so without a video none of these
        // branches run.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    val vvBg = binding.vvBg
                    vvBg.suspend()
                    vvBg.setOnCompletionListener(null)
                }
                Lifecycle.Event.ON_RESUME -> {
                    val vvBg = binding.vvBg
                    vvBg.seekTo(vm.videoPosition)
                    vvBg.start()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    val vvBg = binding.vvBg
                    vm.videoPosition = vvBg.currentPosition
                    vvBg.pause()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Click span for the payment-agreement words; its click handling lives in
     * PaymentAgreementSpan, which receives this activity.
     */
    private val paymentAgreementClickSpan by lazy { PaymentAgreementSpan(this) }

    private val autoRenewalAgreementClickSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Reads the selection at click time, so the dialog matches the plan chosen last;
                // before any plan is chosen the click does nothing.
                vm.selectedPlan?.let {
                    SimpleSubscribeRuleDialog.show(this@VipActivity, it.agreementDto)
                }
            }
        }
    }

    private val planListAdapter by lazy {
        FullPageVipSubscribePlanListAdapter().apply {
            // The index is stored in the view model before onPlanChosen, so a later plan reload in
            // showSubscribePlans selects the same position again; a null item is ignored.
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                if (item != null) {
                    vm.selectedPlanIndex = position
                    onPlanChosen(position, item)
                }
            }
        }
    }

    private val exitListener = object : ExitDialogListener {
        // Resumes the background video from the position that tryShowExitDialog saved before
        // pausing it.
        override fun onPlayAgain() {
            val vvBg = binding.vvBg
            vm.updatePayEntrance(StringDecoder.decode("", ""))
            vvBg.seekTo(vm.videoPosition)
            vvBg.start()
        }

        override fun onExit() {
            // Reports cancellation to the caller, which started this page through
            // startActivityForResult.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        override fun onBuyClick() {
            // Reuses the buy button's click handler, so the fast-click guard, plan check and
            // agreement flow all apply to purchases made from the dialog.
            binding.ivPurchaseNow.performClick()
        }
    }

    private val trialListener = object : TrialDialogListener {
        override fun onPlayAgain() {
            val vvBg = binding.vvBg
            vm.updatePayEntrance(StringDecoder.decode("", ""))
            vvBg.seekTo(vm.videoPosition)
            vvBg.start()
        }

        override fun onExit() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        override fun onTrialAdRequested() {
            // If an ad has already loaded, it is shown at once. Any other state, including LOADING
            // or SHOW_FAILED, starts a new load with showWhenLoaded set, so onAdLoaded shows that
            // ad; the new load replaces adLoader.
            if (adState.currentState() == AdState.LOADED) {
                adLoader?.show(this@VipActivity)
            } else {
                loadRewardAd(true)
            }
        }

        override fun onBuyClick() {
            binding.ivPurchaseNow.performClick()
        }
    }

    /**
     * Page name and intent keys, each decoded once when the companion is initialised; PAGE_NAME
     * also labels the tracking events and the ad load params.
     */
    companion object {
        @JvmField
        val PAGE_NAME = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_KEY = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_VIDEO_DETAIL = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_EXIT_DIALOG_SOURCE = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_NAME = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_TAG = StringDecoder.decode("", "")

        /**
         * Every video-detail launcher forwards here; the page is started for a result so the
         * caller's onActivityResult sees the RESULT_OK or RESULT_CANCELED that this activity sets.
         */
        fun startFromVideoDetail(
            activity: Activity,
            videoDetail: VideoDetailResponse,
            requestCode: Int,
            source: String,
            subSource: String
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), videoDetail)
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), subSource)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.setClass(activity, VipActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Optional arguments are written only when given: a null source, subSource or extra is
         * left out, and fromType is added only when it is 0 or more, so the default -1 writes
         * nothing. entrance and extraInfo are always written, extraInfo even when null.
         */
        fun start(
            activity: Activity,
            source: String?,
            requestCode: Int,
            subSource: String? = null,
            fromType: Int = -1,
            extra: String? = null,
            entrance: String = "",
            extraInfo: String? = null
        ) {
            val intent = Intent(activity, VipActivity::class.java)
            if (source != null) {
                intent.putExtra(StringDecoder.decode("", ""), source)
            }
            if (subSource != null) {
                intent.putExtra(StringDecoder.decode("", ""), subSource)
            }
            if (extra != null) {
                intent.putExtra(StringDecoder.decode("", ""), extra)
            }
            if (fromType >= 0) {
                intent.putExtra(StringDecoder.decode("", ""), fromType)
            }
            intent.putExtra(StringDecoder.decode("", ""), entrance)
            intent.putExtra(StringDecoder.decode("", ""), extraInfo)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Writes from-type 104, the same number that tryShowExitDialog compares vm.fromType with
         * when it picks the try-times retention dialog.
         */
        fun startForTryTimes(activity: Activity, source: String, requestCode: Int, extraFlag: Boolean) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), extraFlag)
            intent.putExtra(StringDecoder.decode("", ""), 104)
            intent.setClass(activity, VipActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        fun startWithFromType(activity: Activity, source: String, subSource: String, requestCode: Int, fromType: Int) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), subSource)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), fromType)
            intent.setClass(activity, VipActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The overloads and aliases below only forward to the three launchers above, so every
         * entry point writes the same extras.
         */
        fun start(activity: Activity, videoDetail: VideoDetailResponse, requestCode: Int, source: String, subSource: String) =
            startFromVideoDetail(activity, videoDetail, requestCode, source, subSource)

        fun launch(activity: Activity, videoDetail: VideoDetailResponse, requestCode: Int, source: String, subSource: String) =
            startFromVideoDetail(activity, videoDetail, requestCode, source, subSource)

        fun startForVideo(activity: Activity, videoDetail: VideoDetailResponse, requestCode: Int, source: String, subSource: String) =
            startFromVideoDetail(activity, videoDetail, requestCode, source, subSource)

        fun start(activity: Activity, source: String, subSource: String, requestCode: Int, fromType: Int) =
            startWithFromType(activity, source, subSource, requestCode, fromType)

        fun launch(activity: Activity, source: String, subSource: String, requestCode: Int, fromType: Int) =
            startWithFromType(activity, source, subSource, requestCode, fromType)

        fun startForSource(activity: Activity, source: String, subSource: String, requestCode: Int, fromType: Int) =
            startWithFromType(activity, source, subSource, requestCode, fromType)

        /**
         * The parameter order differs from start: extra comes second and source last, and both are
         * passed on by name or position to match start's signature.
         */
        fun launch(activity: Activity, extra: String?, requestCode: Int, subSource: String?, source: String?) =
            start(activity, source, requestCode, subSource, extra = extra)

        fun openVip(
            activity: Activity, source: String?, requestCode: Int, subSource: String?, fromType: Int,
            extra: String?, entrance: String, extraInfo: String?,
        ) = start(activity, source, requestCode, subSource, fromType, extra, entrance, extraInfo)

        fun startForResult(activity: Activity, source: String, requestCode: Int, extraFlag: Boolean) =
            startForTryTimes(activity, source, requestCode, extraFlag)
    }

    /**
     * Runs the same purchase gates as the buy button, so checking the agreement never bypasses the
     * login check.
     */
    internal fun onPaymentAgreementChecked() = purchase()

    /**
     * Highlights the row and stores the plan in the view model before the three view updates.
     * updatePayChannels also resets vm.payChannel to the plan's first channel, so switching plans
     * discards a channel picked for the previous plan.
     */
    private fun onPlanChosen(position: Int, item: VIPSubscribePlanItem) {
        planListAdapter.setSelectedPosition(position)
        vm.selectedPlan = item
        updatePayChannels(item)
        updatePaymentAgreement(item)
        updateSelectedPlanInfo(item)
    }

    private fun onAlipayPayFailed(item: VIPSubscribePlanItem, error: PayError) {
        // The dialog is only shown while the activity is alive, to avoid opening a window on a
        // finishing page; tracking and logging run either way.
        if (!isDestroyed && !isFinishing) {
            buyVipCancelDialog.showWithPrice(item.unitPrice)
        }
        vm.trackPayResult(false, error.reason())
        AppLogger.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.reason(), null)
    }

    /**
     * Same handling as the channel-2 failure, but without the error log line.
     */
    private fun onWechatPayFailed(item: VIPSubscribePlanItem, error: PayError) {
        if (!isDestroyed && !isFinishing) {
            buyVipCancelDialog.showWithPrice(item.unitPrice)
        }
        vm.trackPayResult(false, error.reason())
    }

    private fun onTimerTick(timer: Long?) {
        // Advances the subtitle index cyclically: with three features the index runs 1, 2, 0, 1
        // and so on, starting from 0. The interval's first tick fires at once, so the first
        // subtitle shown is featureIndex + 1, not the stored index. The tick value itself is
        // unused.
        if (vm.featureIndex != vm.featureList.lastIndex) {
            vm.featureIndex++
        } else {
            vm.featureIndex = 0
        }
        binding.tvFeatureIntroSubtitle.text = vm.featureList[vm.featureIndex]
    }

    override fun initImmersionBar() {
        // Transparent status bar with light text, so the background video and header draw behind
        // it; keyboardEnable lets the layout make room for the soft keyboard.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.transparent)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun initView() {
        // Intent parsing has to come first, because the click handlers, observers and initData all
        // read view-model fields such as pageSource and fromType.
        vm.parseIntent(intent)
        binding.ivCloseBtn.setOnClickListener { view ->
            EventTracker.trackClick(PAGE_NAME, StringDecoder.decode("", ""), vm.pageSource)
            tryShowExitDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivPurchaseNow.setOnClickListener { view ->
            if (ClickGuard.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            vm.trackPurchaseClick()
            val item = vm.selectedPlan
            if (item != null) {
                // Plans whose commodityProperty matches the fixed value require the agreement box
                // only in compliance mode. If the box is unchecked, the tips dialog's confirm
                // ticks it and continues. purchase still applies its own needAgreePaymentAgreement
                // check afterwards.
                if (item.commodityProperty == StringDecoder.decode("", "") && vm.isComplianceMode()) {
                    if (binding.cbPaymentAgreement.isChecked) {
                        purchase()
                    } else {
                        PaymentComplianceTipsDialog.show(this) {
                            binding.cbPaymentAgreement.isChecked = true
                            purchase()
                        }
                    }
                } else {
                    purchase()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivAutoRenewalTips.setOnClickListener { view ->
            EventTracker.trackEvent(StringDecoder.decode("", ""))
            val item = vm.selectedPlan
            if (item != null) {
                SimpleSubscribeRuleDialog.show(this, item.agreementDto)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        vm.planLiveData.observe(this) { response -> showSubscribePlans(response) }
        // Records are shown only for a non-null response with lamps; otherwise the banner keeps
        // its layout visibility.
        vm.recentVipRecordLiveData.observe(this) { response ->
            if (response != null) {
                if (response.lamps.isNotEmpty()) {
                    showRecentVipRecords(response.lamps)
                }
            }
        }
        vm.newVersionLiveData.observe(this) { config -> showNewVersionDialog(config) }
        vm.evaluationLiveData.observe(this) { list -> showEvaluations(list) }
    }

    override fun initData() {
        // The plan list is configured and bound before the plans are requested, so the adapter is
        // ready when planLiveData delivers.
        initVIPSubscribePlanList()
        vm.requestSubscribePlans()
        vm.requestRecentVipRecords()
        vm.requestEvaluations()
        startFeatureIntroLoop()
        initBackgroundVideo()
        setupGallery()
        checkOutOfTrialModeView()
        checkNewVersion()
    }

    override fun performBack() {
        // The system back press takes the same tracking and retention path as the close button.
        EventTracker.trackClick(PAGE_NAME, StringDecoder.decode("", ""), vm.pageSource)
        tryShowExitDialog()
    }

    private fun showSubscribePlans(response: VIPSubscribePlanResponse) {
        // An empty response clears the list and skips selection. Otherwise the remembered
        // vm.selectedPlanIndex is reapplied: if the user picked index 2 and the plans reload,
        // index 2 is selected again. The scroll guide is posted so it measures views after layout.
        if (response.isEmpty()) {
            planListAdapter.setNewData(ArrayList())
            return
        }
        planListAdapter.setNewData(response)
        val item = response[vm.selectedPlanIndex]
        onPlanChosen(vm.selectedPlanIndex, item)
        binding.rvSubscribePlan.post { showScrollGuide() }
    }

    private fun showEvaluations(list: List<VipSubscribeEvaluationItem>) {
        val rvEvaluation = binding.rvEvaluation
        val context = rvEvaluation.context
        // Dividers are 1 dp high with a parsed colour; the list then gets a vertical layout
        // manager and the adapter's data is replaced with the new list.
        val dividerHeight = DimensionUtils.dp2px(1, context)
        val dividerColor = Color.parseColor(StringDecoder.decode("", ""))
        rvEvaluation.addItemDecoration(VipSubscribeEvaluationDividerItemDecoration(dividerHeight, dividerColor))
        rvEvaluation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        evaluationAdapter.bindToRecyclerView(rvEvaluation)
        rvEvaluation.adapter = evaluationAdapter
        evaluationAdapter.setNewData(list)
    }

    private fun setupGallery() {
        val rvRightsAndInterestsGallery = binding.rvRightsAndInterestsGallery
        rvRightsAndInterestsGallery.adapter =
            VipRightsAndInterestsGalleryAdapter(VipRightsAndInterestsGalleryAdapter.defaultItems())
        rvRightsAndInterestsGallery.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 8 dp after each gallery item; polling then starts on the gallery view with
                // step arguments 1 and 0.
                outRect.right = DimensionUtils.dp2px(8, rvRightsAndInterestsGallery.context)
            }
        })
        rvRightsAndInterestsGallery.setPollStep(1, 0)
        rvRightsAndInterestsGallery.startPoll()
    }

    private fun updatePaymentAgreement(item: VIPSubscribePlanItem) {
        // Builds the agreement line in one of three shapes. An auto-renewal plan in compliance
        // mode gets prefix, payment agreement and auto-renewal agreement. An auto-renewal plan
        // outside compliance mode uses the plan's compliance copy when it has one. Any other plan
        // gets a lead-in followed by the payment agreement. The span pass below then colours and
        // links whichever agreement texts are present.
        val isAutoRenewal = item.commodityProperty == StringDecoder.decode("", "")
        updateAgreementCheckBox()
        if (isAutoRenewal && vm.isComplianceMode()) {
            binding.clAutoRenewalTips.visibility = View.VISIBLE
            binding.tvAutoRenewalTips.text = item.complianceCopywrite
        } else {
            binding.clAutoRenewalTips.visibility = View.GONE
        }
        val prefix = StringDecoder.decode("", "")
        // The payment-agreement label includes the app name from resources, so the search below
        // looks for that exact text.
        val paymentAgreement = "" + getString(R.string.app_name) + StringDecoder.decode("", "")
        val autoRenewalAgreement = StringDecoder.decode("", "")
        val builder = SpannableStringBuilder()
        if (isAutoRenewal) {
            if (vm.isComplianceMode()) {
                builder.append(prefix)
                builder.append(paymentAgreement)
                builder.append(autoRenewalAgreement)
            } else if (TextHelper.isNotEmpty(item.complianceCopywrite)) {
                builder.append(item.complianceCopywrite)
            } else {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                item.deductionMoney?.replace(StringDecoder.decode("", ""), "")
                StringDecoder.decode("", "")
            }
        } else {
            builder.append(StringDecoder.decode("", "") + paymentAgreement)
        }
        // Spans are placed with indexOf, so only the first occurrence is linked, and everything
        // before it gets the second colour. For example, a 2-character lead-in followed by a
        // 6-character agreement gives click and colour spans on 2..8 and the lead-in colour on
        // 0..2.
        if (builder.contains(paymentAgreement)) {
            builder.setSpan(
                paymentAgreementClickSpan,
                builder.indexOf(paymentAgreement),
                builder.indexOf(paymentAgreement) + paymentAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                builder.indexOf(paymentAgreement),
                builder.indexOf(paymentAgreement) + paymentAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                0,
                builder.indexOf(paymentAgreement),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The auto-renewal link only exists when that text was appended, so only the
        // compliance-mode auto-renewal shape links it to the rule dialog.
        if (builder.contains(autoRenewalAgreement)) {
            builder.setSpan(
                autoRenewalAgreementClickSpan,
                builder.indexOf(autoRenewalAgreement),
                builder.indexOf(autoRenewalAgreement) + autoRenewalAgreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val cbPaymentAgreement = binding.cbPaymentAgreement
        // A zero highlight colour stops a tapped link from flashing, and LinkMovementMethod is
        // what routes taps to the ClickableSpans.
        cbPaymentAgreement.highlightColor = 0
        cbPaymentAgreement.movementMethod = LinkMovementMethod.getInstance()
        cbPaymentAgreement.text = builder
    }

    private fun showBuySuccess() {
        // Sets RESULT_OK before the dialog, so the caller sees success even if the page later ends
        // through login. Guests are sent to login, while others close the page; the app event is
        // posted in both cases.
        if (!isDestroyed && !isFinishing) {
            setResult(Activity.RESULT_OK)
            vm.onPaySuccess(true)
            BuyVipSuccessDialog(this, false, object : BuyVipSuccessDialog.Callback {
                override fun onConfirm() {
                    if (UserManager.isGuest(true)) {
                        LoginActivity.start(this@VipActivity)
                    } else {
                        finish()
                    }
                    AppEventBus.getInstance().post(AppEvent<Any?>(10002))
                }
            }).showPopupWindow()
        }
    }

    private fun showNewVersionDialog(config: CheckVersionResponse.Config) {
        // Stores the dialog so the update callbacks can dismiss it later.
        val dialog = NewVersionDialog(this, config, StringDecoder.decode("", ""), this)
        newVersionDialog = dialog
        dialog.showPopupWindow()
    }

    private fun startVipRecordAnimator(records: List<RecentVipRecordResponse.LampsBean>) {
        // Cancels the running pair first and makes the banner visible before the random pick; with
        // 5 records nextInt(5) returns 0..4.
        lampAnimator?.cancel()
        slideAnimator?.cancel()
        binding.clRecentVipRecord.visibility = View.VISIBLE
        val record = records[Random().nextInt(records.size)]
        ImageLoadHelper.load(this, record.userHeadUrl, binding.ivRecentVipRecordHead, true, false)
        val userName = record.userName
        // Only the first 4 characters of the user name are shown, so a 6-character name loses its
        // last 2.
        val content = userName.take(4) + "" + record.timeMinutes + StringDecoder.decode("", "")
        binding.tvRecentVipRecordContent.text = content
        val packageText = StringDecoder.decode("", "") + record.vipPackage
        binding.tvRecentVipRecordRight.text = packageText
        // Measured height is the slide distance; showRecentVipRecords posts the first call until
        // after layout so this is not 0.
        val recordHeight = binding.clRecentVipRecord.measuredHeight
        val alphaAnimator = ObjectAnimator.ofFloat(
            binding.clRecentVipRecord,
            StringDecoder.decode("", ""), 0.0f, 1.0f
        )
        // The fade and the slide both last 750 ms and start together through the AnimatorSet.
        alphaAnimator.duration = 750L
        lampAnimator = alphaAnimator
        val slideAnimator = ObjectAnimator.ofFloat(
            binding.clRecentVipRecord,
            StringDecoder.decode("", ""), 0.0f, recordHeight.toFloat()
        )
        slideAnimator.duration = 750L
        slideAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // launchWhenResumed holds the 3000 ms wait while the page is paused, so the loop
                // picks a new record only when the page is visible again; the lifecycle scope ends
                // the loop on destroy.
                lifecycleScope.launchWhenResumed {
                    delay(3000L)
                    startVipRecordAnimator(records)
                }
            }
        })
        this.slideAnimator = slideAnimator
        val set = AnimatorSet()
        set.playTogether(lampAnimator, slideAnimator)
        set.start()
    }

    private fun startPay() {
        val item = vm.selectedPlan
        if (item != null) {
            // Channel 2 first needs a specific app to be installed; if it is missing, a toast and
            // a failed result are tracked and no order starts. Otherwise both branches build the
            // same request from the commodity id and the value 1, pass their channel number to the
            // buy service, and send success to showBuySuccess. If the locator returns null, no
            // order starts and no callback runs.
            if (vm.payChannel == 2) {
                vm.trackPayStart(item.unitPrice, StringDecoder.decode("", ""), item.commodityName, item.commodityId)
                if (!AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                    AppToast.show(StringDecoder.decode("", ""), this)
                    vm.trackPayResult(false, StringDecoder.decode("", ""))
                } else {
                    val request = FunctionInnerBuy.VX4a()
                    request.wWP(item.commodityId)
                    request.dQN(1)
                    val buy = BuyServiceLocator.innerBuy()
                    buy?.YY96a(this, 2, request, { _ -> showBuySuccess() }, { error -> onAlipayPayFailed(item, error) })
                }
            } else {
                vm.trackPayStart(item.unitPrice, StringDecoder.decode("", ""), item.commodityName, item.commodityId)
                val request = FunctionInnerBuy.VX4a()
                request.wWP(item.commodityId)
                request.dQN(1)
                val buy = BuyServiceLocator.innerBuy()
                buy?.YY96a(this, 1, request, { _ -> showBuySuccess() }, { error -> onWechatPayFailed(item, error) })
            }
        }
    }

    private fun checkOutOfTrialModeView() {
        // Applies only to feature entries. fromType 8 with the trial used up selects the
        // out-of-trial image, and every other case selects the vip-only image. The image waits
        // 1000 ms, fades from 1 to 0 over 1000 ms, and is hidden when the fade ends.
        if (!vm.isFromFeatureEntry()) {
            return
        }
        lifecycleScope.launch {
            val isOutOfTrialType = vm.fromType == 8
            val trialUsedUp = UserManager.isTrialUsedUp()
            val imageRes = if (trialUsedUp && isOutOfTrialType)
                R.mipmap.img_activity_vip_toast_out_of_trial
            else
                R.mipmap.img_activity_vip_toast_vip_only
            val ivToastContainer = binding.ivToastContainer
            ivToastContainer.setImageResource(imageRes)
            ivToastContainer.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(
                ivToastContainer,
                StringDecoder.decode("", ""), 1.0f, 0.0f
            )
            animator.duration = 1000L
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ivToastContainer.visibility = View.GONE
                }
            })
            animator.startDelay = 1000L
            animator.start()
        }
    }

    private fun tryShowExitDialog() {
        // Retention applies only when the view model allows it and the user is not VIP; otherwise
        // back behaves normally. The video position is saved and playback paused before any
        // dialog, so onPlayAgain can resume it.
        if (vm.canShowExitDialog() && !UserManager.isVip()) {
            val vvBg = binding.vvBg
            vm.videoPosition = vvBg.currentPosition
            vvBg.pause()
            // fromType 104 opens the try-times dialog with the exit-dialog source, or an empty
            // string when that extra is absent.
            if (vm.fromType == 104) {
                val source = intent.getStringExtra(EXTRA_EXIT_DIALOG_SOURCE)
                ExitVipWithTryTimesDialog.showWithSource(this, source ?: "", trialListener)
            } else {
                // When the intent carries a video detail, the video dialog opens and a rewarded ad
                // is preloaded without auto-show, so a later trial request can show it at once;
                // without a video detail the page falls back to normal back.
                if (vm.canShowExitDialog() && intent.hasExtra(EXTRA_VIDEO_DETAIL)) {
                    val videoDetail = intent.getSerializableExtra(EXTRA_VIDEO_DETAIL) as VideoDetailResponse
                    ExitVipWithTryTimesDialog.showWithVideo(this, videoDetail, trialListener)
                    loadRewardAd()
                    return
                }
                super.performBack()
            }
            return
        }
        super.performBack()
    }

    private fun checkNewVersion() {
        if (vm.shouldCheckVersion()) {
            vm.checkVersion()
        }
    }

    override fun onCancelUpdate(isForceUpdate: Boolean) {
        // A forced update cannot be declined: cancelling exits the app, and otherwise the dialog
        // is only dismissed.
        if (isForceUpdate) {
            AppContext.instance().exitApp()
        } else {
            newVersionDialog?.dismiss()
        }
    }

    override fun onConfirmUpdate() {
        // Only one download runs at a time: while UpdateApkService is running, a toast is shown
        // and nothing else happens.
        if (ServiceChecker.isRunning(UpdateApkService::class.java)) {
            AppToast.show(StringDecoder.decode("", ""), this)
            return
        }
        // Needs both a download URL and a version name; if either is missing the dialog is just
        // dismissed. The APK path is derived from the version name, so each version gets its own
        // file.
        if (TextHelper.isNotEmpty(vm.checkVersionConfig?.downUrl)
            && TextHelper.isNotEmpty(vm.checkVersionConfig?.versionName)
        ) {
            val isForceUpdate = vm.checkVersionConfig?.forceUpdate == 1
            val apkPath = FileUtils.getApkPath(vm.checkVersionConfig?.versionName!!)
            val apkFile = File(apkPath)
            // A downloaded file is installed directly only when an expected MD5 is given and
            // matches the file's hash, with newlines stripped first; a mismatch falls through to a
            // fresh download.
            if (!TextUtils.isEmpty(vm.checkVersionConfig?.apkMd5) && apkFile.exists()) {
                val fileMd5 = Md5Utils.getFileMd5(apkFile)!!.replace("\n", "")
                if (vm.checkVersionConfig?.apkMd5 == fileMd5) {
                    FileUtils.installApk(this, apkPath)
                    if (!isForceUpdate) {
                        newVersionDialog?.dismiss()
                    }
                    return
                }
            }
            AppToast.show(StringDecoder.decode("", ""), this)
            // Hands URL, MD5 and target path to the download service; a forced update keeps its
            // dialog open, so the user cannot continue without updating.
            val intent = Intent(this, UpdateApkService::class.java)
            intent.putExtra(StringDecoder.decode("", ""), vm.checkVersionConfig?.downUrl)
            intent.putExtra(StringDecoder.decode("", ""), vm.checkVersionConfig?.apkMd5)
            val pathKey = StringDecoder.decode("", "")
            intent.putExtra(pathKey, FileUtils.getApkPath(vm.checkVersionConfig?.versionName!!))
            startService(intent)
            if (!isForceUpdate) {
                newVersionDialog?.dismiss()
            }
            return
        }
        newVersionDialog?.dismiss()
    }

    override fun onDialogDismiss() {}

    private fun startFeatureIntroLoop() {
        // Feature entries hide the rotating subtitle. Otherwise any earlier interval is disposed,
        // and a new one emits immediately and then every 3 seconds, with results delivered on the
        // main thread.
        if (vm.isFromFeatureEntry()) {
            binding.tvFeatureIntroSubtitle.visibility = View.GONE
            return
        }
        disposable?.dispose()
        disposable = Observable.interval(0L, 3L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onTimerTick(it) }
    }

    // Shows a swipe hint above the selected plan once, until the user scrolls down
    private fun showScrollGuide() {
        // The stored flag makes the guide a one-time hint across launches.
        if (PreferenceStore.getBoolean(StringDecoder.decode("", ""), false)) {
            return
        }
        // The guide is only needed when the selected-plan info starts less than 50 dp below the
        // rights section. If 50 dp comes to 150 px, a gap of 200 px marks the hint as done without
        // showing it.
        if (!(binding.clSelectedPlanInfo.top - binding.flRightsAndInterests.top < DimensionUtils.dp2px(50, this))) {
            PreferenceStore.putBoolean(StringDecoder.decode("", ""), true)
            return
        }
        val guideView = LottieAnimationView(this)
        guideView.id = View.generateViewId()
        guideView.adjustViewBounds = true
        guideView.setAnimation(StringDecoder.decode("", ""))
        // A repeat count of -1 is Lottie's infinite loop; cancelAnimation in the scroll listener
        // stops it.
        guideView.repeatCount = -1
        guideView.playAnimation()
        val params = ConstraintLayout.LayoutParams(DimensionUtils.dp2px(158, this), DimensionUtils.dp2px(34, this))
        params.setMargins(0, 0, DimensionUtils.dp2px(12, this), DimensionUtils.dp2px(14, this))
        binding.clVip.addView(guideView, params)
        val set = ConstraintSet()
        // Cloning first keeps the container's existing constraints; the guide is then pinned above
        // the plan info and to the container's right edge.
        set.clone(binding.clVip)
        set.connect(guideView.id, ConstraintSet.BOTTOM, binding.clSelectedPlanInfo.id, ConstraintSet.TOP)
        set.connect(guideView.id, ConstraintSet.RIGHT, binding.clVip.id, ConstraintSet.RIGHT)
        set.applyTo(binding.clVip)
        binding.nsView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (PreferenceStore.getBoolean(StringDecoder.decode("", ""), false)) {
                return@OnScrollChangeListener
            }
            // Only a downward scroll, where scrollY grows, hides the guide and records the flag;
            // scrolling up leaves it visible.
            if (scrollY > oldScrollY) {
                guideView.visibility = View.GONE
                guideView.cancelAnimation()
                PreferenceStore.putBoolean(StringDecoder.decode("", ""), true)
            }
        })
    }

    private fun initVIPSubscribePlanList() {
        val rvSubscribePlan = binding.rvSubscribePlan
        rvSubscribePlan.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = rvSubscribePlan.getChildAdapterPosition(view)
                // The first plan gets a 12 dp left inset, and every plan gets 8 dp on its right.
                outRect.left = if (position == 0) DimensionUtils.dp2px(12, this@VipActivity) else 0
                outRect.right = DimensionUtils.dp2px(8, this@VipActivity)
            }
        })
        rvSubscribePlan.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        planListAdapter.bindToRecyclerView(rvSubscribePlan)
        rvSubscribePlan.adapter = planListAdapter
    }

    private fun loadRewardAd(showWhenLoaded: Boolean = false) {
        // Each call builds a new loader and moves adState from PREPARING to INITIALIZED, then to
        // LOADING once load() returns; the callbacks move it on from there.
        vm.trackAdEvent(StringDecoder.decode("", ""))
        adState.updateState(AdState.PREPARING)
        val params = AdLoadParams()
        params.setPageName(PAGE_NAME)
        adLoader = AdLoader2(this, AdSlot(StringDecoder.decode("", "")), params, object : AdEventListener {
            override fun onAdShowFailed() {
                DebugLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                ToastUtils.showShort(StringDecoder.decode("", ""))
                adState.updateState(AdState.SHOW_FAILED)
            }

            override fun onVideoFinish() {
                DebugLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adState.updateState(AdState.VIDEO_FINISHED)
            }

            override fun onAdShowed() {
                DebugLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adState.updateState(AdState.SHOWED)
            }

            override fun onAdClosed() {
                // Closing the ad counts as earning the reward: the view model is told, a true flag
                // goes back with RESULT_OK, and the page finishes.
                DebugLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adState.updateState(AdState.CLOSED)
                vm.onRewardAdClosed()
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onAdFailed(msg: String?) {
                vm.trackAdEvent(StringDecoder.decode("", ""), msg)
                DebugLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg)
                adState.updateState(AdState.LOAD_FAILED)
                // The load-failure toast is suppressed in review mode; tracking and the
                // LOAD_FAILED state still apply.
                if (!AppSwitches.isReviewMode()) {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                }
            }

            override fun onAdLoaded() {
                DebugLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adState.updateState(AdState.LOADED)
                // Only a load requested from the trial dialog shows the ad as soon as it loads;
                // the preload from tryShowExitDialog keeps it for later.
                if (showWhenLoaded) {
                    adLoader?.show(this@VipActivity)
                }
            }

            override fun onSkippedVideo() {
                adState.markSkipped(true)
                DebugLog.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            override fun onAdShowError(info: AdErrorInfo?) {
                vm.trackAdEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + info?.errorCode() + StringDecoder.decode("", "") + info?.errorMessage()
                )
            }
        })
        adState.updateState(AdState.INITIALIZED)
        adLoader?.load()
        adState.updateState(AdState.LOADING)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1026 returning OK, the page closes when the result carries a true flag;
        // otherwise it closes only when login is not required.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra(StringDecoder.decode("", ""))
                && data.getBooleanExtra(StringDecoder.decode("", ""), false)
            ) {
                finish()
                return
            }
            if (!AppSwitches.isLoginRequired()) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet?.cancel()
        val countdownDisposable = subscriptionDisposable
        if (countdownDisposable != null && countdownDisposable.isDisposed) {
            subscriptionDisposable?.dispose()
            subscriptionDisposable = null
        }
        val featureDisposable = disposable
        // The subtitle ticker is disposed if it is still live, and the field is then cleared.
        if (featureDisposable != null) {
            if (!featureDisposable.isDisposed) {
                featureDisposable.dispose()
            }
            disposable = null
        }
        slideAnimator?.cancel()
        lampAnimator?.cancel()
        // Destroys the current loader and marks the ad state DESTROYED so later reads see the page
        // as gone.
        adLoader?.destroy()
        adState.updateState(AdState.DESTROYED)
    }

    private fun purchase() {
        // Gates in order: tracking, then the agreement (toast if required and unchecked), then
        // login (toast and open the login page). Only then does payment start. markPayStarted runs
        // even when startPay returns early without a selected plan.
        BuyServiceLocator.track(10965, StringDecoder.decode("", ""))
        if (vm.needAgreePaymentAgreement() && !binding.cbPaymentAgreement.isChecked) {
            ToastUtils.showShort(getString(R.string.please_read_and_agree_payment_agreement))
            return
        }
        if (AppSwitches.isLoginRequired() && !UserManager.isLoggedIn()) {
            AppToast.show(R.string.please_login, this)
            LoginActivity.start(this)
            return
        }
        startPay()
        vm.markPayStarted(true)
    }

    private fun updateAgreementCheckBox() {
        val cbPaymentAgreement = binding.cbPaymentAgreement
        // When no agreement is required the checkbox drawable is removed, so only the agreement
        // text remains.
        if (vm.needAgreePaymentAgreement()) {
            cbPaymentAgreement.setButtonDrawable(R.drawable.selector_vip_subscribe_plan_checkbox_full_page)
        } else {
            cbPaymentAgreement.setButtonDrawable(null)
        }
    }

    // Channel code 1 is WeChat Pay, 2 is Alipay
    private fun updatePayChannels(item: VIPSubscribePlanItem) {
        // Both channel rows are hidden and unchecked first, so a plan change starts clean. An
        // empty channel list returns here and leaves vm.payChannel as the previous plan set it.
        val payChannel = item.payChannel
        val clPaymentAlipay = binding.clPaymentAlipay
        clPaymentAlipay.visibility = View.GONE
        binding.clPaymentWechat.visibility = View.GONE
        binding.cbPaymentAlipay.isChecked = false
        binding.cbPaymentWechat.isChecked = false
        if (payChannel.isEmpty()) {
            return
        }
        // The first channel becomes the default. For channels [2, 1], the default is 2, both rows
        // become visible, the channel-2 box is checked and the multi-channel gap is shown.
        val channelCode = payChannel[0].channelCode
        vm.payChannel = channelCode
        vm.isSinglePayChannel = payChannel.size == 1
        if (vm.isSinglePayChannel && payChannel[0].channelCode == 1) {
            binding.llPaymentContainer.visibility = View.GONE
            binding.clPaymentAlipay.visibility = View.VISIBLE
            binding.clPaymentWechat.visibility = View.VISIBLE
        } else {
            binding.llPaymentContainer.visibility = View.VISIBLE
            binding.viewMultiPaymentGap.visibility = if (!vm.isSinglePayChannel) View.VISIBLE else View.GONE
            for (channel in payChannel) {
                when (channel.channelCode) {
                    1 -> {
                        binding.clPaymentWechat.visibility = View.VISIBLE
                        if (channelCode == 1) {
                            binding.cbPaymentWechat.isChecked = true
                        }
                    }
                    2 -> {
                        binding.clPaymentAlipay.visibility = View.VISIBLE
                        if (channelCode == 2) {
                            binding.cbPaymentAlipay.isChecked = true
                        }
                    }
                }
            }
        }
        binding.cbPaymentAlipay.setOnClickListener { view ->
            if (!vm.isSinglePayChannel && vm.payChannel != 2) {
                binding.cbPaymentWechat.isChecked = false
                vm.payChannel = 2
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            binding.cbPaymentAlipay.isChecked = true
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.clPaymentAlipay.setOnClickListener { view ->
            binding.cbPaymentAlipay.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.cbPaymentWechat.setOnClickListener { view ->
            if (!vm.isSinglePayChannel && vm.payChannel != 1) {
                binding.cbPaymentAlipay.isChecked = false
                vm.payChannel = 1
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            binding.cbPaymentWechat.isChecked = true
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.clPaymentWechat.setOnClickListener { view ->
            binding.cbPaymentWechat.performClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun showRecentVipRecords(records: List<RecentVipRecordResponse.LampsBean>) {
        if (records.isEmpty()) {
            binding.clRecentVipRecord.visibility = View.GONE
            return
        }
        // Posting waits for layout, so startVipRecordAnimator reads a measured banner height.
        binding.clRecentVipRecord.post { startVipRecordAnimator(records) }
    }

    override fun onPayCancelChoice(continuePay: Boolean) {
        // Continuing resets the pay entrance and replays the buy click with its guards; declining
        // records the page name as the entrance.
        if (continuePay) {
            vm.updatePayEntrance(StringDecoder.decode("", ""))
            binding.ivPurchaseNow.performClick()
        } else {
            vm.updatePayEntrance(PAGE_NAME)
        }
    }

    private fun updateSelectedPlanInfo(item: VIPSubscribePlanItem) {
        binding.tvSelectedPlanSymbolRmb.visibility = View.VISIBLE
        val tvSelectedPlanTag = binding.tvSelectedPlanTag
        val complianceCopywrite: CharSequence? = item.complianceCopywrite
        // The tag is shown only when the plan has compliance copy, but its text is the
        // total-amount string.
        if (complianceCopywrite.isNullOrEmpty()) {
            tvSelectedPlanTag.visibility = View.GONE
        } else {
            tvSelectedPlanTag.visibility = View.VISIBLE
            tvSelectedPlanTag.text = item.showTotalAmountStr
        }
        binding.tvSelectedPlanPrice.text = item.unitPrice.toString()
        val tvSelectedPlanSuffix = binding.tvSelectedPlanSuffix
        // The suffix comes from a format pattern filled with the commodity name.
        val suffix = String.format(StringDecoder.decode("", ""), item.commodityName)
        tvSelectedPlanSuffix.text = suffix
    }

    private fun initBackgroundVideo() {
        lifecycleScope.launch {
            val videoPath = vm.backgroundVideoPath
            // Existence is checked once on the current thread and, if the file is missing, once
            // more on the IO dispatcher. With no file the page shows no video and registers no
            // lifecycle observer.
            var isVideoReady = File(videoPath).exists()
            if (!isVideoReady) {
                withContext(Dispatchers.IO) {
                    isVideoReady = File(videoPath).exists()
                }
            }
            if (!isVideoReady) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                val vvBg = binding.vvBg
                vvBg.setVideoPath(vm.backgroundVideoPath)
                // Restarting on completion loops the video. The observer is added last, and a
                // lifecycle already at RESUMED immediately delivers ON_RESUME to it, so playback
                // starts from vm.videoPosition.
                vvBg.setOnCompletionListener { vvBg.start() }
                lifecycle.addObserver(lifecycleObserver)
            }
        }
    }
}
