/*
 * Holds the VIP purchase page's state and fetches what the page shows. Three server requests
 * (plans, recent buyers, version check) go through RetrofitHelper and land in LiveData that the
 * page observes. An answer without data leaves the plans and the version untouched, but it clears
 * the recent records. The page writes the chosen plan, pay channel and source into the public
 * fields, and the tracking calls read them from there. Marking a payment as started holds back the
 * exit dialog.
 */
package com.quaronia.finevideo.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PayListRequest
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import unnamed.ApiUrls
import unnamed.AppSwitches
import unnamed.EventTracker
import unnamed.HttpCallback

/**
 * The VIP page's state: the plans on sale, recent buyers, the app's newest version, the chosen plan
 * and pay channel, where the page was opened from, and the purchase's tracking.
 */
class VipVM : ViewModel() {
    /**
     * Filled from the intent, replaced by updatePayEntrance, and sent with every click and payment
     * track call.
     */
    var pageSource: String = ""
    var videoPosition = 0
    var selectedPlanIndex = 0
    var featureIndex = 0
    var payChannel = 1
    /**
     * -1 means no feature entry; isFromFeatureEntry is true only for 0 or more.
     */
    var fromType = -1
    var selectedPlan: VIPSubscribePlanItem? = null
    var isSinglePayChannel = false

    val featureList: List<String> = StringUtils.getStringArray(R.array.vip_feature_list).toList()
    /**
     * Set only when checkVersion finds a different build, so it stays null after a check that
     * finds none or fails.
     */
    var checkVersionConfig: CheckVersionResponse.Config? = null
        private set

    /**
     * Given its own JVM name because the property's default getter would share the signature of
     * getBackgroundVideoPath().
     */
    @get:JvmName("backgroundVideoPathProp")
    val backgroundVideoPath: String get() = getBackgroundVideoPath()

    val planLiveData = MutableLiveData<VIPSubscribePlanResponse>()
    val recentVipRecordLiveData = MutableLiveData<RecentVipRecordResponse?>()
    val newVersionLiveData = MutableLiveData<CheckVersionResponse.Config>()
    val evaluationLiveData = MutableLiveData<List<VipSubscribeEvaluationItem>>()

    private var payStarted = false
    private var versionChecked = false

    fun getBackgroundVideoPath(): String = FileUtils.getVideoCacheDir() + File.separator + BACKGROUND_VIDEO

    fun parseIntent(intent: Intent) {
        // Both fields read the same extra key: a string there fills pageSource, and fromType keeps
        // -1 unless an int is found.
        pageSource = intent.getStringExtra(VipActivity.EXTRA_KEY) ?: ""
        fromType = intent.getIntExtra(VipActivity.EXTRA_KEY, -1)
    }

    fun requestSubscribePlans() {
        // Sent as the request's first field: 1 when the WeChat app is installed, else 0.
        val showWeChat = if (AppUtils.isAppInstalled(WECHAT_PACKAGE)) 1 else 0
        RetrofitHelper.post(ApiUrls.queryPayGearNewPath, PayListRequest(showWeChat, 1),
            object : HttpCallback<HttpResult<VIPSubscribePlanResponse>>() {
                override fun onSuccess(t: HttpResult<VIPSubscribePlanResponse>) {
                    // An answer without data keeps the last plans in place.
                    t.data?.let { planLiveData.value = it }
                }
            })
    }

    fun requestRecentVipRecords() {
        RetrofitHelper.post(ApiUrls.rechargeHorseLampPath, BaseRequestData(),
            object : HttpCallback<HttpResult<RecentVipRecordResponse>>() {
                override fun onSuccess(t: HttpResult<RecentVipRecordResponse>) {
                    // Null data is posted too, so observers must handle a cleared record.
                    recentVipRecordLiveData.value = t.data
                }
            })
    }

    /** The reviews have no source of their own: the page shows none until one is given. */
    fun requestEvaluations() {}

    fun checkVersion() {
        // Set before the request, so shouldCheckVersion turns false even if this check fails, and
        // no second check follows.
        versionChecked = true
        RetrofitHelper.post(ApiUrls.sysAppUpdatePath, BaseRequestData(),
            object : HttpCallback<HttpResult<CheckVersionResponse>>() {
                override fun onSuccess(t: HttpResult<CheckVersionResponse>) {
                    val config = t.data?.config ?: return
                    // Posted only with a download URL and a version name that differs from the
                    // installed one. For example, installed 2.0.1 against server 2.0.1 posts
                    // nothing, while any other name, older ones included, is posted.
                    if (!config.downUrl.isNullOrEmpty() && config.versionName != AppUtils.getAppVersionName()) {
                        checkVersionConfig = config
                        newVersionLiveData.value = config
                    }
                }
            })
    }

    /** App-store review: the auto-renewal terms are shown and the payment agreement must be ticked. */
    fun isComplianceMode(): Boolean = AppSwitches.isReviewMode()

    fun needAgreePaymentAgreement(): Boolean = isComplianceMode()

    fun isFromFeatureEntry(): Boolean = fromType >= 0

    /**
     * False once markPayStarted(true) is called, until it is called with false.
     */
    fun canShowExitDialog(): Boolean = !payStarted

    fun shouldCheckVersion(): Boolean = !versionChecked

    fun updatePayEntrance(entrance: String) {
        pageSource = entrance
    }

    fun markPayStarted(started: Boolean) {
        payStarted = started
    }

    /**
     * Sends a null id when no plan is selected.
     */
    fun trackPurchaseClick() = EventTracker.trackClick(VipActivity.PAGE_NAME, pageSource, selectedPlan?.commodityId)

    fun trackPayStart(price: Double, payType: String, name: String, id: String) =
        EventTracker.trackEvent(VipActivity.PAGE_NAME, pageSource, price, payType, name, id)

    fun trackPayResult(success: Boolean, reason: String?) =
        EventTracker.trackEvent(VipActivity.PAGE_NAME, pageSource, success, reason)

    fun trackAdEvent(event: String, msg: String? = null) = EventTracker.trackEvent(VipActivity.PAGE_NAME, event, msg)

    fun onPaySuccess(success: Boolean) = trackPayResult(success, null)

    /**
     * The page name is used as the event name.
     */
    fun onRewardAdClosed() = trackAdEvent(VipActivity.PAGE_NAME)

    private companion object {
        const val BACKGROUND_VIDEO = "vip_background.mp4"
        const val WECHAT_PACKAGE = "com.tencent.mm"
    }
}
