// Stand-in for the yao.guang ad and payment SDK (com.yao.guang.base.services.function.FunctionInnerBuy): the in-app
// purchase service. No payment service can be had here: every purchase answers unpaid, through onFail on the main
// thread. A test may override YY96a. VX4a is the purchase request (wWP sets the commodity, dQN the count, VX4a()
// describes it); PayError is the failure handed to onFail.
package com.yao.guang.base.services.function

import android.app.Activity
import android.os.Handler
import android.os.Looper

open class FunctionInnerBuy {
    class VX4a {
        private var commodityId: String? = null
        private var count = 0

        fun wWP(commodityId: String?) {
            this.commodityId = commodityId
        }

        fun dQN(count: Int) {
            this.count = count
        }

        fun VX4a(): String = "commodityId=$commodityId, count=$count"
    }

    class PayError(private val reason: String) : Exception(reason) {
        fun reason(): String = reason

        fun message(): String = reason
    }

    open fun YY96a(
        activity: Activity?,
        payType: Int,
        request: VX4a,
        onSuccess: (Any?) -> Unit,
        onFail: (PayError) -> Unit
    ) {
        Handler(Looper.getMainLooper()).post { onFail(PayError("unpaid: no payment service")) }
    }
}
