package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationAdapter

/**
 * 会员评价列表 - 适配器工厂（Lazy）
 */
internal val evaluationAdapterFactory: () -> VipSubscribeEvaluationAdapter = {
    VipSubscribeEvaluationAdapter()
}
