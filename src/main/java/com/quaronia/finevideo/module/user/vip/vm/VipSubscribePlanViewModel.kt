/*
 * Loads subscription plans, lets the screen pick a plan and pay mode, starts an in-app purchase
 * for it, and reports order and payment events. launchPlanList or requestPlanList posts the plan
 * response to planList, and assigning planItem posts that plan's pay channels to payChannels.
 * startPurchase first calls saveLastOrder, which reports the order and stores lastOrderInfo, then
 * hands the commodity to the inner-buy service. reportPayEvent reads lastOrderInfo, so it only
 * carries order data after saveLastOrder has run. On purchase success, loading is raised and user
 * details are fetched again after 1000 ms, then saved, and EventMessage 10002 is posted.
 */
package com.quaronia.finevideo.module.user.vip.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.PayListRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.module.user.vip.bean.VipLastOrderInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.PayChannel
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.yao.guang.base.services.function.FunctionInnerBuy
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.BuyServiceLocator
import unnamed.CacheConfig
import unnamed.DelayedExecutor
import unnamed.EffectTracker
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.ToastUtils2

class VipSubscribePlanViewModel : ViewModel() {

    companion object {
        private val TAG = StringDecoder.decode("", "")
        private val TRACK_EVENT = StringDecoder.decode("", "")
        private val DEFAULT_SOURCE = StringDecoder.decode("", "")
    }

    private var planListLiveData = UnPeekLiveData<VIPSubscribePlanResponse>()
    /**
     * Starts as an empty list and is replaced only when planItem is set to a non-null plan.
     */
    private val payChannelsLiveData = UnPeekLiveData<ArrayList<PayChannel>>(ArrayList())

    val planList: ProtectedUnPeekLiveData<VIPSubscribePlanResponse>
        get() = planListLiveData

    val payChannels: ProtectedUnPeekLiveData<ArrayList<PayChannel>>
        get() = payChannelsLiveData

    var planItem:VIPSubscribePlanItem? = null
        set(value) {
            // Setting null clears the selection but leaves the previous plan's channel list
            // posted.
            field = value
            if (value != null) {
                payChannelsLiveData.postValue(value.payChannel as ArrayList<PayChannel>)
            }
        }

    /**
     * 是否为包月
     */
    private var isMonthly = false

    /**
     * 是否为续费
     */
    private var isRenewal = false
    /**
     * 查询订单的次数
     */
    var retryCount = 0

    /**
     * 最后一次订单的信息
     */
    private var lastOrderInfo: VipLastOrderInfo? = null

    /**
     * These three flags are read once when the view model is built, so later changes to
     * CacheConfig do not reach this instance.
     */
    val isVip = CacheConfig.isEnabled(StringDecoder.decode("", ""))
    val isSpecialPlan = CacheConfig.isEnabled(StringDecoder.decode("", ""), false)
    val isPremium = CacheConfig.isEnabled(StringDecoder.decode("", ""))

    var loadingLiveData = UnPeekLiveData<Boolean>(false)

    /**
     * While payMode is -1, startPurchase does nothing, because only 1 and 2 are handled.
     */
    var payMode = -1

    private var trackSource = ""

    private var pageSource = StringDecoder.decode("", "")

    fun setSubscribeFlags(isRenewal: Boolean, isMonthly: Boolean) {
        this.isRenewal = isRenewal
        this.isMonthly = isMonthly
    }

    fun updatePageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    fun getPayTypeName(): String? {
        // Renewal wins over monthly when both flags are set; with neither set the null result goes
        // into the order and pay reports.
        return if (isRenewal) {
            StringDecoder.decode("", "")
        } else if (isMonthly) {
            StringDecoder.decode("", "")
        } else {
            null
        }
    }

    /**
     * 获取套餐列表
     */
    fun requestPlanList() {
        // WeChat is requested as 1 only when the checked package is installed, and Alipay is
        // always sent as 0.
        val showWeChat = if (AppUtils.isAppInstalled(StringDecoder.decode("", ""))) 1 else 0
        val showAlipay = 0
        PayListRequest(showWeChat, showAlipay)
            .let {
                RetrofitHelper.post(StringDecoder.decode("", ""), it,
                    object : HttpCallback<HttpResult<VIPSubscribePlanResponse>>(){
                        override fun onSuccess(response: HttpResult<VIPSubscribePlanResponse>) {
                            val vipData = response.data
                            // An empty response posts nothing, so observers keep whatever plan
                            // list they last received.
                            if (vipData.isEmpty()) {
                                AdAnalytics.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)
                                return
                            }
                            planListLiveData.postValue(vipData)
                        }
                    }, {
                        // Request failures only print the stack trace, and planList is left
                        // unchanged.
                        it.printStackTrace()
                    })
            }
    }

    /**
     * Runs from the purchase success callbacks; loading is set true here and is not reset later in
     * this view model.
     */
    private fun showLoadingDelayed() {
        reportPayEvent(true)
        loadingLiveData.postValue(true)
        DelayedExecutor.postDelayed({
            fetchUserDetailLater()
        }, 1000)
    }

    /**
     * 支付接入
     */
    fun startPurchase() {
        // Without a selected plan no order is recorded and no purchase starts.
        val plan = planItem ?: return
        when(payMode){
            1-> {
                // The order is saved before the purchase so that the pay reports from the
                // callbacks carry this plan's price and type.
                saveLastOrder(plan.unitPrice, StringDecoder.decode("", ""), plan.commodityName, plan.commodityId)
                val purchaseInfo = FunctionInnerBuy.VX4a().apply {
                    wWP(planItem?.commodityId)
                    dQN(1)
                }
                AdAnalytics.d(TAG, StringDecoder.decode("", "") + purchaseInfo.VX4a())
                // If getInnerBuy returns null the call is skipped, so neither callback runs and
                // loading stays as it was.
                BuyServiceLocator.getInnerBuy()?.YY96a(ActivityUtils.getTopActivity(), 1, purchaseInfo, {
                    showLoadingDelayed()
                    AdAnalytics.d(TAG, StringDecoder.decode("", "") + purchaseInfo.VX4a())
                }, {
                    // The failure callback lowers loading and reports a failed payment with the
                    // exception message.
                    loadingLiveData.postValue(false)
                    reportPayEvent(false, it.message)
                    AdAnalytics.i(TAG, StringDecoder.decode("", "") + purchaseInfo.VX4a() + StringDecoder.decode("", "") + it.message)
                })
            }
            2 -> {
                saveLastOrder(plan.unitPrice, StringDecoder.decode("", ""), plan.commodityName, plan.commodityId)
                // The order has already been reported by this point, so a missing app still yields
                // an order report followed by a failed pay report.
                if (!AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                    ToastUtils2.showToast(StringDecoder.decode("", ""), ActivityUtils.getTopActivity())
                    return reportPayEvent(false, StringDecoder.decode("", ""))
                }
                val purchaseInfo = FunctionInnerBuy.VX4a().apply {
                    wWP(planItem?.commodityId)
                    dQN(1)
                }
                AdAnalytics.d(TAG, StringDecoder.decode("", "") + purchaseInfo.VX4a())
                BuyServiceLocator.getInnerBuy()?.YY96a(ActivityUtils.getTopActivity(), 2, purchaseInfo, {
                    showLoadingDelayed()
                    AdAnalytics.d(TAG, StringDecoder.decode("", "") + purchaseInfo.VX4a())
                }, {
                    loadingLiveData.postValue(false)
                    reportPayEvent(false, it.message)
                    AdAnalytics.i(TAG, StringDecoder.decode("", "") + purchaseInfo.VX4a() + StringDecoder.decode("", "") + it.message)
                })
            }
        }

    }

    /**
     * 上报订阅按钮点击事件
     */
    fun reportSubscribeClick() {
        val plan = planItem ?: return
        // Only payMode 2 picks the first label; 1, -1 and any other value pick the second.
        val paidType = if (payMode == 2) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        EffectTracker.reportEvent(
            TRACK_EVENT,
            plan.commodityName + "-" + plan.commodityId + StringDecoder.decode("", ""),
            false,
            paidType,
            trackSource,
            EffectTracker.getTrackInfo()
        )
    }

    /**
     * If no order has been saved, price, orderType and paidType are null and the track info is
     * filled with 0 and empty strings.
     */
    fun reportPayEvent(
        start: Boolean,
        message: String? = null
    ) {
        EffectTracker.reportPay(
            if (start) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
            lastOrderInfo?.price,lastOrderInfo?.orderType,pageSource, getPayTypeName(),
            lastOrderInfo?.paidType,
            VideoEffectTrackInfo(
                lastOrderInfo?.lockType ?: 0,
                lastOrderInfo?.templateType ?: "",
                lastOrderInfo?.templateCategory ?: "",
                lastOrderInfo?.templateName ?: "",
                lastOrderInfo?.template ?: "",
                lastOrderInfo?.templateId ?: ""
            ),
            message
        )
    }

    private fun saveLastOrder(
        price: Double,
        orderType: String,
        name: String,
        id: String
    ) {
        // For name "Gold" and id "7" this gives "Gold-7", the same form as the click label but
        // without its suffix.
        val paidType = "$name-$id"
        EffectTracker.reportOrder(price,orderType,pageSource, getPayTypeName(),EffectTracker.getTrackInfo(),paidType)
        // A snapshot of the current track info is kept, so later pay reports describe this order
        // even if the tracker's info is replaced.
        lastOrderInfo = VipLastOrderInfo(
            price,orderType,EffectTracker.getTrackInfo()?.templateType,
            EffectTracker.getTrackInfo()?.templateCategory,
            EffectTracker.getTrackInfo()?.templateName,
            EffectTracker.getTrackInfo()?.template,
            EffectTracker.getTrackInfo()?.templateId,
            EffectTracker.getTrackInfo()?.lockType,
            paidType
        )
    }


    fun setTrackInfo(trackInfo: VideoEffectTrackInfo?, source: String) {
        // A null trackInfo keeps the tracker's existing info, while the source is always replaced.
        trackInfo?.let {
            EffectTracker.setTrackInfo(it)
        }
        trackSource = source
    }

    private class LoginCallback : HttpCallback<HttpResult<LoginResponse>>() {
        override fun onSuccess(response: HttpResult<LoginResponse>) {
            // The response data is stored before the event is posted, so subscribers to message
            // 10002 can read the new login info.
            AdConfig.saveLoginInfo(response.data)
            EventBus.getInstance().post(EventMessage(10002))
        }
    }

    private fun fetchUserDetail(userId: String) {
        UserDeRequest(userId)
            .let {
                RetrofitHelper.post(StringDecoder.decode("", ""), it,
                        LoginCallback(),
                        {
                            // On failure nothing is saved and no event is posted.
                            AdAnalytics.e(TAG, StringDecoder.decode("", ""), it)
                        }
                    )
            }
    }

    private fun fetchUserDetailLater() {
        val userId = AdConfig.getUserId()
        // A null or empty user id skips the refresh.
        if (!TextUtils.isEmpty(userId)) {
            fetchUserDetail(userId)
        }
    }

    /**
     * 是否需要展示支付套餐
     */
    fun isPlanAvailable(): Boolean {
        // Returns true when isVip is set; otherwise true only when isSpecialPlan is set and the
        // selected plan's commodityProperty matches the decoded value, and false when no plan is
        // selected.
        if (!isVip) {
            if (isSpecialPlan) {
                if (planItem?.commodityProperty == StringDecoder.decode("", "")) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * 加载套餐列表
     */
    fun launchPlanList(): AndroidScope = scopeLife {
        requestPlanList()
    }

}
