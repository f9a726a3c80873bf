/*
 * On a successful reward request, refreshes the activity config in NewUserCashActivityMgr's scope
 * first, then resumes requestReward with the returned money string, so the cache already reflects
 * the reward.
 */
package com.quaronia.finevideo.module.newuser

import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.HttpCallback

class RewardCallback(val cont: Continuation<String?>) :
    HttpCallback<HttpResult<NewUserCashRewardResponse>>() {
    override fun onSuccess(data: HttpResult<NewUserCashRewardResponse>) {
        NewUserCashActivityMgr.netScope.launch {
            NewUserCashActivityMgr.fetchConfig()
            cont.resume(data.data.money)
        }
    }

}
