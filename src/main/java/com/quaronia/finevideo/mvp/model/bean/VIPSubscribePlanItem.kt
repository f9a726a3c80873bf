package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** A VIP plan on sale. */
@Keep
data class VIPSubscribePlanItem(
    val commodityId: String,
    val commodityName: String,
    val unitPrice: Double,
    val commodityProperty: String? = null,
    val complianceCopywrite: String? = null,
    val deductionMoney: String? = null,
    val configJson: String? = null,
    val showDayAmountStr: String? = null,
    val showDoc: String? = null,
    val showTotalAmountStr: String? = null,
    val specialTag: Int = 0,
    val countDown: Long? = null,
    val agreementDto: AgreementDto? = null,
    val payChannel: List<PayChannel> = ArrayList(),
)
