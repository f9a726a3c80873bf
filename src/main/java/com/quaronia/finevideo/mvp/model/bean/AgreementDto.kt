package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The subscription terms of a plan. */
@Keep
data class AgreementDto(val firstPurchaseStr: String?, val signRenewStr: String?)
