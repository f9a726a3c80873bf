package com.quaronia.finevideo.module.user.vip.ui

/**
 * adapter
 */
internal val PlanAdapterProvider = {
    DialogVipSubscribePlanListAdapter()
}
