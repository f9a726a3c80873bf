/*
 * Keeps the wheel activity's state for its screen and bridges its network calls into coroutines.
 * fetchConfigs loads the activity config, keeps it and its win config, and posts it to observers.
 * requestReward turns a callback-style HTTP request into a suspending call that returns the reward
 * data, or null through ErrorResumeConsumer when the request fails. Both requestReward and
 * reportEvent read nextRewardConfig, which changes only when fetchConfigs runs.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelNextRewardConfig
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.EffectTracker
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.WheelConfigRepository

class AdFocusedUserWheelVM : ViewModel() {

    val trackKey = StringDecoder.decode("", "")
    /**
     * Writable only inside this class; observers get the read-only view below.
     */
    private val liveConfig = UnPeekLiveData<AdFocusedUserActivityWheelConfig>()
    val configLiveData: ProtectedUnPeekLiveData<AdFocusedUserActivityWheelConfig>
        get() = liveConfig
    var activityId = ""
    var userId = ""
    var nextRewardConfig: AdFocusedUserWheelNextRewardConfig? = null
    var wheelConfig: AdFocusedUserActivityWheelConfig? = null
    var doubleEnabled = false

    suspend fun fetchConfigs() {
        wheelConfig = WheelConfigRepository.fetchActivityConfig()
        // Cached here so tracking can read the reward name without going back to wheelConfig.
        nextRewardConfig = wheelConfig?.winConfigResponse
        liveConfig.postValue(wheelConfig)
    }

    fun hasRemainingDraw(config: AdFocusedUserActivityWheelConfig): Boolean {
        // Zero or a negative count means the user has no draws left.
        return config.remainDraw > 0
    }

    suspend fun requestReward(isDouble: Boolean): AdFocusedUserWheelReward? {
        // The continuation must be resumed exactly once. If the request reports neither success
        // nor failure, the caller stays suspended.
        return suspendCoroutine { continuation ->
            RetrofitHelper.request(
               if (isDouble) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                BaseRequestData(),
                object : HttpCallback<HttpResult<AdFocusedUserWheelReward>>() {
                    override fun onSuccess(result: HttpResult<AdFocusedUserWheelReward>) {
                        val reward = result.data
                        // Refresh the wheel config before handing the reward back
                        viewModelScope.launch {
                            // This runs before fetchConfigs, so the name tracked comes from the
                            // config that was current when the draw was made.
                            EffectTracker.trackWheelReward(nextRewardConfig?.name?:"")
                            // The config is refreshed before resuming, so the caller sees the
                            // updated remainDraw as soon as it gets the reward.
                            fetchConfigs()
                            continuation.resume(reward)
                        }
                    }
                },
                ErrorResumeConsumer(continuation)
            )
        }
    }
    fun reportEvent(type:String){
        EffectTracker.trackWheelEvent(trackKey, type,userId, nextRewardConfig?.name?:StringDecoder.decode("",""))
    }
}
