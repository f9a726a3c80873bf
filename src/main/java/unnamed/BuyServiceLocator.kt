package unnamed

import com.yao.guang.base.services.function.FunctionInnerBuy

/** The ad and payment SDK's services: its in-app purchase, its environment, its event log. */
object BuyServiceLocator {
    private val innerBuy = FunctionInnerBuy()

    /** The SDK's test environment is never on in this build. */
    fun isTestEnv(): Boolean = false

    fun innerBuy(): FunctionInnerBuy? = innerBuy

    fun getInnerBuy(): FunctionInnerBuy? = innerBuy

    fun getBuyService(): FunctionInnerBuy? = innerBuy

    /** Records one of the SDK's events through the Sensors Data SDK. */
    fun track(code: Int, msg: String) = EditAnalytics.record("buyTrack", arrayOf(code, msg))
}

/** Why a purchase failed: the payment SDK's error. */
typealias PayError = FunctionInnerBuy.PayError
