/*
 * Stores the recent VIP payload on NewUserCashActivityMgr when the request succeeds; failures are
 * not handled here.
 */
package com.quaronia.finevideo.module.newuser

import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import unnamed.HttpCallback

class RecentVipCallback : HttpCallback<HttpResult<RecentVipRecordResponse>>() {
    override fun onSuccess(data: HttpResult<RecentVipRecordResponse>) {
        NewUserCashActivityMgr.recentVipRecord = data.data
    }

}
