/*
 * Supplies the Mine page with the current user. loadUser first publishes the login response cached
 * in AdConfig. When a user ID exists, it then calls the user detail endpoint, saves the result
 * back to AdConfig, publishes it through userLiveData and announces it on MessageBus. Observers
 * see only the protected read-only view, so every write goes through this class.
 */
package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import unnamed.AdConfig
import unnamed.DebugUtils
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.MessageBus

class MineFragmentVM: ViewModel() {

    /**
     * Set when a request starts, not when it succeeds, so refreshUserIfExpired measures time since
     * the last attempt.
     */
    private var lastRequestTime: Long = 0

    var pageState: Int = 0

    private val userLiveData = UnPeekLiveData<LoginResponse?>()

    val protectedUserLiveData: ProtectedUnPeekLiveData<LoginResponse?> get() = userLiveData


    // 拉取用户信息
    fun loadUser() {
        val loginResponse = this.loginResponse
        userLiveData.postValue(loginResponse)
        AdConfig.getUserId().let {
            // Without a user ID no request is made, and observers keep only the cached value.
            if (it.length > 0) {
                requestUserDetail(UserDeRequest(it))
            }
        }
    }

    // 过期后重新请求用户信息
    fun refreshUserIfExpired() {
        if (DateTimeUtils.isExpired(lastRequestTime)) {
            refreshUser()
        }
    }

    private fun requestUserDetail(userDeRequest: UserDeRequest) {
        lastRequestTime = System.currentTimeMillis()

        RetrofitHelper.post(
            "nice-finevideo-service/api/user/detail",
            userDeRequest,
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(data: HttpResult<LoginResponse>) {
                    val loginResponse = data.data
                    AdConfig.saveLoginResponse(loginResponse)
                    try {
                        userLiveData.postValue(loginResponse)
                    } catch (e: Exception) {
                        if (DebugUtils.isDebug()) {
                            ToastUtils.showShort("MineVM 用户信息获取失败, e: ${e.message}")
                        }
                    }
                    MessageBus.getInstance().post(EventMessage(10033))
                }
            },
            ::onError,
        )
    }

    // 刷新用户信息
    fun refreshUser() {

        AdConfig.getUserId().let {
            if (it.length > 0) {
                requestUserDetail(UserDeRequest(it))
            } else {
                // Unlike loadUser, an absent user ID clears the published user to null.
                userLiveData.postValue(null)
            }
        }
    }

    /**
     * Failures are ignored, so the last published user stays as it was.
     */
    private fun onError(t: Throwable) {
    }


    // 是否登录
    fun isLoggedIn() = AdConfig.isLoggedIn()

    // 是否为未登录状态
    val isLoggedOut get() = !AdConfig.hasLoginInfo()

    val loginResponse: LoginResponse?
        get() = AdConfig.getLoginResponse()
}
