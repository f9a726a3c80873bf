package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The VIP plans on sale. */
@Keep
class VIPSubscribePlanResponse : ArrayList<VIPSubscribePlanItem>()
