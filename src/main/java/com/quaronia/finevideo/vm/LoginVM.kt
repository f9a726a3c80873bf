package com.quaronia.finevideo.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.blankj.utilcode.util.StringUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AuthCodeRequestData
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import unnamed.AdConfig
import unnamed.ApiUrls
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.MessageBus

/**
 * The login page's work: asks for an SMS code, logs in by phone and code or by the one-key login's
 * token; a login saves the user in AdConfig and posts 10002. Failures go to errorMessage.
 */
class LoginVM : ViewModel() {
    var pageName: String = ""
    var sourceName: String = ""

    val errorMessage = MutableLiveData<String>()
    val loginResult = MutableLiveData<LoginResponse>()

    /** The user must tick the agreement before logging in. */
    fun needsAgreement(): Boolean = true

    fun requestCode(phone: String) {
        RetrofitHelper.post(ApiUrls.authCodePath, AuthCodeRequestData(phone), object : HttpCallback<HttpResult<Any>>() {
            override fun onSuccess(t: HttpResult<Any>) {
                if (t.code != 0) errorMessage.value = t.message ?: loginFailed()
            }
        }, Consumer { errorMessage.value = it.message ?: loginFailed() })
    }

    fun loginByPhone(phone: String, code: String) = login(LoginRequest(PHONE_LOGIN_TYPE, code, phone))

    fun loginOneKey(activity: Activity) {
        JVerificationInterface.loginAuth(activity, 5000) { resultCode, content, _ ->
            if (resultCode == 6000 && !content.isNullOrEmpty()) {
                login(LoginRequest(PHONE_LOGIN_TYPE, loginToken = content))
            } else {
                errorMessage.postValue(loginFailed())
            }
        }
    }

    private fun login(request: LoginRequest) {
        RetrofitHelper.post(ApiUrls.loginPath, request, object : HttpCallback<HttpResult<LoginResponse>>() {
            override fun onSuccess(t: HttpResult<LoginResponse>) {
                val user = t.data
                if (t.code == 0 && user != null) {
                    AdConfig.saveLoginResponse(user, true, true)
                    MessageBus.getInstance().post(EventMessage(10002))
                    loginResult.value = user
                } else {
                    errorMessage.value = t.message ?: loginFailed()
                }
            }
        }, Consumer { errorMessage.value = loginFailed() })
    }

    private fun loginFailed() = StringUtils.getString(R.string.toast_login_faild)

    private companion object {
        const val PHONE_LOGIN_TYPE = 2
    }
}
