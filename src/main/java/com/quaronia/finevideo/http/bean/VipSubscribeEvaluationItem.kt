package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** A user's review shown on the VIP page. */
@Keep
class VipSubscribeEvaluationItem
