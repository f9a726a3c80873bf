/*
 * Sends feedback, profile updates and user-detail requests, registering each subscription so that
 * detachView cancels it. Successful results are routed by the view's runtime type. A
 * PersonEdContract.IView receives them through onHttpError, a ResultContract.ResultCallback
 * through onResult, and a view of neither type receives nothing. Request errors reach only an
 * IView, as a toast of the error message.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.FeedbackRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import unnamed.ApiUrls
import unnamed.HttpCallback
import unnamed.PersonEdContract
import unnamed.ResultContract

/**
 * Sends the feedback and the profile's changes and fetches the user's details; each answer goes to
 * the attached view under its request path: a feedback view (PersonEdContract.IView) through
 * onHttpError (which acts on code 0), a profile view (ResultContract.ResultCallback) through onResult.
 */
class PersonEdPresenter : RxPresenter<Any>() {

    fun submitFeedback(request: FeedbackRequest) = send(ApiUrls.userFeedbackPath, request,
        object : HttpCallback<HttpResult<Any>>() {
            override fun onSuccess(t: HttpResult<Any>) = deliver(ApiUrls.userFeedbackPath, t)
        })

    fun updateUser(request: UpdateUserRequest) = send(ApiUrls.userUpdateInfoPath, request,
        object : HttpCallback<HttpResult<Any>>() {
            override fun onSuccess(t: HttpResult<Any>) = deliver(ApiUrls.userUpdateInfoPath, t)
        })

    fun getUserInfo(request: UserDeRequest) = send(ApiUrls.userDetailPath, request,
        object : HttpCallback<HttpResult<LoginResponse>>() {
            override fun onSuccess(t: HttpResult<LoginResponse>) = deliver(ApiUrls.userDetailPath, t)
        })

    private fun send(path: String, body: Any, callback: HttpCallback<out HttpResult<*>>) {
        @Suppress("UNCHECKED_CAST")
        addDisposable(RetrofitHelper.request(path, body, callback as HttpCallback<HttpResult<*>>, Consumer { error ->
            (view as? PersonEdContract.IView)?.showToast(error.message ?: "")
        }))
    }

    private fun deliver(path: String, result: HttpResult<*>) {
        // IView is checked first, so a view that implements both interfaces is answered only
        // through onHttpError.
        when (val v = view) {
            is PersonEdContract.IView -> v.onHttpError(path, result)
            is ResultContract.ResultCallback -> v.onResult(path, result)
        }
    }
}
