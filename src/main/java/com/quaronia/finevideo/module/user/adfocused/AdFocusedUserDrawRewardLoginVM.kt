/*
 * Drives the login screen's phone flows: it requests a verification code and runs either a one-key
 * carrier login through JVerification or a phone-plus-code login. Every network call runs in
 * viewModelScope on the IO dispatcher, so results reach the UI through postValue on the LiveData
 * fields. Each login entry point sets loginState before calling login, because LoginCallback later
 * reads it to cache it and report success tracking. A good response is saved, announced on
 * MessageBus and posted to loginResult; failures go to toastMessage or errorMessage.
 */
package com.quaronia.finevideo.module.user.adfocused

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.StringUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AuthCodeRequestData
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdConfig
import unnamed.AdFocusedUserConfig
import unnamed.CacheConfig
import unnamed.EffectTracker
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.MessageBus
import unnamed.StringDecoder
import unnamed.StringUtils3

class AdFocusedUserDrawRewardLoginVM : ViewModel() {
    companion object {
        /**
         * Values for loginState; only ONE_KEY_LOGIN_TYPE and PHONE_LOGIN_TYPE are assigned in this
         * class.
         */
        const val ONE_KEY_LOGIN_TYPE = 5
        const val PHONE_LOGIN_TYPE = 2
        const val AUTH_CODE_LOGIN_TYPE = 3
        const val OTHER_LOGIN_TYPE = 4
        const val NONE_LOGIN_TYPE = 0
    }

    var loginType = NONE_LOGIN_TYPE
    var isAgreed = false
    var phone = StringDecoder.decode("", "")
    var policyAccepted = false
    private var code = StringDecoder.decode("", "")
    /**
     * Starts at -1, matching no type constant, and keeps the last value set, so a direct call to
     * login reports whatever flow ran before.
     */
    var loginState = -1;

    val toastMessage: MutableLiveData<String> = MutableLiveData()
    val loginResult: MutableLiveData<LoginResponse> = MutableLiveData()
    val tipMessage: MutableLiveData<String> = MutableLiveData()
    val codeSentMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    fun getCode(): String {
        return code
    }

    fun setCode(code: String) {
        this.code = code
    }

    fun isVipLoginPopDisabled(): Boolean {
        val info = AdFocusedUserConfig.getBusinessInfo()
        // Missing business info counts as enabled, so only an explicit vipLoginPop of 0 disables
        // the popup; a value of 1 or null info both return false.
        return info != null && info.vipLoginPop == 0
    }

    /** The page may be closed without logging in. */
    fun shouldShowLoginPop(): Boolean = !isVipLoginPopDisabled()

    /**
     * 请求验证码
     */
    fun requestAuthCode(phone: String) = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            AuthCodeRequestData(phone),
            GetCodeCallback()
        ) {
            // Failure handler: a null throwable yields an empty message, which is still posted and
            // tracked.
            with(errorMessage) {
                val errorMsg = it?.message ?: ""
                postValue(errorMsg)
                EffectTracker.trackLoginError(StringDecoder.decode("", "") + "$errorMsg")
            }
        }
    }

    /**
     * 一键登录
     */
    fun oneKeyLogin(activity: Activity) = viewModelScope.launch(Dispatchers.IO) {
        loginState = ONE_KEY_LOGIN_TYPE
        // Success hands the token to login with loginState already set to ONE_KEY_LOGIN_TYPE; any
        // other result code or a blank token shows the failure toast and tracks the code.
        JVerificationInterface.loginAuth(activity, 5000) { resultCode, content, _ ->
            // 6000 表示成功获取到登录 token
            if (resultCode == 6000 && StringUtils3.hasText(content)) {
                login(LoginRequest(2, loginToken = content))
            } else {
                toastMessage.postValue(StringUtils.getString(R.string.toast_login_faild))
                EffectTracker.trackLoginError(StringDecoder.decode("", "") + resultCode)
            }
        }
    }

    /**
     * 手机号验证码登录
     */
    fun loginPhone(phone: String, code: String) = viewModelScope.launch(Dispatchers.IO) {
        // Set before login so LoginCallback records this flow; login then launches its own
        // coroutine for the request.
        loginState = PHONE_LOGIN_TYPE
        login(LoginRequest(2, code, phone))
    }

    fun login(loginRequest: LoginRequest) = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            loginRequest,
            LoginCallback(this@AdFocusedUserDrawRewardLoginVM)
        ) {
            // Transport failures always show the generic failure string; the throwable's message
            // goes only to tracking.
            with(toastMessage) {
                postValue(StringUtils.getString(R.string.toast_login_faild));
                EffectTracker.trackLoginError(StringDecoder.decode("", "") + (it.message ?: ""))
            }
        }
    };

    class LoginCallback(private val vm: AdFocusedUserDrawRewardLoginVM) :
        HttpCallback<HttpResult<LoginResponse>>() {
        override fun onSuccess(value: HttpResult<LoginResponse>) {
            // Only code 0 with non-null data counts as success; a non-zero code with a blank
            // message posts nothing, so the UI gets neither a result nor a toast.
            if (value.code == 0 && value.data != null) {
                AdConfig.saveLoginResponse(value.data, true, true);
                val lastLoginType = CacheConfig.getBoolean(StringDecoder.decode("", ""), true);
                CacheConfig.putInt(StringDecoder.decode("", ""), vm.loginState);
                // 通知登录状态已更新
                MessageBus.getInstance().post(EventMessage(10002));
                // Posted after the response is handed to AdConfig and the login type is cached, so
                // observers run after those steps.
                vm.loginResult.postValue(value.data!!);
                EffectTracker.trackLoginSuccess(vm.loginState, lastLoginType);
            } else if (StringUtils3.hasText(value.message)) {
                vm.toastMessage.postValue(value.message);
                EffectTracker.trackLoginError(StringDecoder.decode("", "") + value.message)
            }
        }
    }

    /**
     * Code requests get no success handling here; only failures reach the UI, through
     * errorMessage.
     */
    class GetCodeCallback : HttpCallback<HttpResult<LoginResponse>>() {
        override fun onSuccess(value: HttpResult<LoginResponse>) {
        }
    }

}
