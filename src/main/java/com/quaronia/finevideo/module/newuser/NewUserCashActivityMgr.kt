/*
 * Runs the new-user cash activity: fetchConfig and requestReward turn callback-based
 * RetrofitHelper requests into suspend calls, with the callback classes resuming them and updating
 * CacheConfig, while the eligibility and status helpers only read that cache. A successful reward
 * request refreshes the config before its money string is returned.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import com.drake.net.scope.AndroidScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardTypeRequest
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import io.reactivex.functions.Consumer
import kotlin.coroutines.suspendCoroutine
import unnamed.AdAnalytics
import unnamed.CacheConfig
import unnamed.CashEntryHelper
import unnamed.StringDecoder

object NewUserCashActivityMgr {

    /**
     * Shared scope that RewardCallback launches its follow-up config fetch in; it is created on
     * first use.
     */
    val netScope: AndroidScope by lazy {
        AndroidScope()
    }

    private val cashKey = StringDecoder.decode("", "")
    /**
     * Set by RecentVipCallback on success and left at its last value when that request fails.
     */
    var recentVipRecord:RecentVipRecordResponse?= null

    suspend fun fetchConfig(): NewUserCashActivityConfig? {
        return suspendCoroutine { continuation ->
            fetchRecentVip()
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                BaseRequestData(),
                ConfigCallback(continuation),
                ConfigErrorConsumer(continuation)
            )
        }
    }

    fun fetchRecentVip() {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            RecentVipCallback(),
            // errors are ignored
            Consumer<Throwable> { })
    }

    fun getCachedConfig(): NewUserCashActivityConfig? {
        // A missing entry or a stored object of another type makes the cast throw, and that is
        // reported as null.
        return try {
            CacheConfig.getObject(
                StringDecoder.decode("", "")
            ) as NewUserCashActivityConfig
        } catch (e: Exception) {
            null
        }
    }

    fun getCachedStatus(): Int {
        return CacheConfig.getInt(StringDecoder.decode("", ""), 0)
    }

    fun isNewUserEligible(config: NewUserCashActivityConfig? = getCachedConfig()): Boolean {
        // True only when the cached status is nonzero and the config reports userStatus 1; a null
        // config gives false.
        return getCachedStatus() != 0 && config?.userStatus == 1
    }

    fun isToolCashPending(config: NewUserCashActivityConfig? = getCachedConfig()): Boolean {
        return config?.let { it.userDesktopUnloadToolCashStatus == 0 } ?: false
    }


    suspend fun requestReward(
        rewardType: NewUserCashRewardType,
        isDouble: Boolean = false
    ): String? {
        return suspendCoroutine { continuation ->
            val url = if (isDouble) {
                StringDecoder.decode("","")
            } else {
                StringDecoder.decode("","")
            }
            RetrofitHelper.request(
                url,
                NewUserCashRewardTypeRequest(rewardType.type),
                RewardCallback(continuation),
                RewardErrorConsumer(continuation)
            )
        }
    }


    fun showCashEntry(context: Context) {
        if (getCachedStatus() == 0) return
        AdAnalytics.report(cashKey, StringDecoder.decode("",""))
        CashEntryHelper.show(context)
    }
}
