package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** Recent VIP purchases, shown as a running line. */
@Keep
data class RecentVipRecordResponse(val lamps: List<LampsBean>) {
    @Keep
    data class LampsBean(
        val userHeadUrl: String?,
        val userName: String,
        val timeMinutes: Int,
        val vipPackage: String?,
    )
}
