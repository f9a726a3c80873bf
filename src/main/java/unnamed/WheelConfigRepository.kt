/*
 * Fetches the lottery wheel config from the app's API and keeps the last successful result in
 * config, which both getters return. The fetch wraps RetrofitHelper's callbacks in
 * suspendCoroutine, so a caller suspends until the success or the failure callback resumes it.
 */
package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The lottery wheel's config from the app's API, kept for the screens that read it after the last fetch. */
object WheelConfigRepository {
    /**
     * Without this name the property's JVM getter would be getConfig and clash with the function
     * of that name below.
     */
    @get:JvmName("configValue")
    @Volatile
    var config: AdFocusedUserActivityWheelConfig? = null
        private set

    fun getConfig(): AdFocusedUserActivityWheelConfig? = config

    fun getWheelConfig(): AdFocusedUserActivityWheelConfig? = config

    /** Fetches the config; null when the request fails. */
    suspend fun fetchActivityConfig(): AdFocusedUserActivityWheelConfig? = suspendCoroutine { continuation ->
        RetrofitHelper.request(
            ApiUrls.queryLottryConfigPath,
            BaseRequestData(),
            object : HttpCallback<HttpResult<AdFocusedUserActivityWheelConfig>>() {
                override fun onSuccess(result: HttpResult<AdFocusedUserActivityWheelConfig>) {
                    config = result.data
                    continuation.resume(result.data)
                }
            }
        ) { continuation.resume(null) }
    }
}

typealias AdFocusedUserActivityWheelManager = WheelConfigRepository
typealias AdFocusedUserWheelConfigMgr = WheelConfigRepository
typealias FocusedUserWheelConfig = WheelConfigRepository
