/*
 * Sends the user-video requests through RetrofitHelper and reports each outcome to the attached
 * PageView, keyed by its request path. send registers each subscription, so detachView cancels it,
 * and on error it only calls finishLoading. answer delivers a success and then calls
 * finishLoading. downloadVideo streams a file to disk on an IO thread and reports an empty
 * HttpResult under the download key.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.Request
import unnamed.ApiUrls
import unnamed.HttpCallback
import unnamed.PageView

/**
 * The user's own videos: pages of the list, a video's download address, deleting one, and
 * downloading its file. Each answer goes to the page under its request path (a finished download
 * under ApiUrls.videoDownResultKey); every request ends with finishLoading.
 */
class MiVideoPresenter : RxPresenter<PageView>() {

    fun getUserVideos(request: UserVideoRequest) = send(ApiUrls.videoUserListPath, request,
        object : HttpCallback<HttpResult<VideosByDataResponse>>() {
            override fun onSuccess(t: HttpResult<VideosByDataResponse>) = answer(ApiUrls.videoUserListPath, t)
        })

    fun getVideoDownloadUrl(request: VideoDownLoadRequest) = send(ApiUrls.videoDownloadPath, request,
        object : HttpCallback<HttpResult<VideoDownResponse>>() {
            override fun onSuccess(t: HttpResult<VideoDownResponse>) = answer(ApiUrls.videoDownloadPath, t)
        })

    /**
     * Deletion reuses VideoDetailRequest, with a fixed 0 as its second argument.
     */
    fun deleteVideo(id: String) = send(ApiUrls.videoUserDelPath, VideoDetailRequest(id, 0),
        object : HttpCallback<HttpResult<Any>>() {
            override fun onSuccess(t: HttpResult<Any>) = answer(ApiUrls.videoUserDelPath, t)
        })

    fun downloadVideo(url: String?, dir: File, name: String) {
        addDisposable(Observable.fromCallable {
            // The folder is created first so the output stream can open the file inside it; mkdirs
            // leaves an existing folder as it is.
            dir.mkdirs()
            // A null url throws here. Like a status outside 2xx or an I/O error, it goes to the
            // error branch, which calls finishLoading without a result.
            RetrofitHelper.client.newCall(Request.Builder().url(url!!).build()).execute().use { response ->
                if (!response.isSuccessful) error("download failed: ${response.code}")
                File(dir, name).outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
            }
            // The empty result, with code 0 and null data, only marks completion; the file lies at
            // the dir and name the caller passed.
            HttpResult<Any>()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> answer(ApiUrls.videoDownResultKey, result) }, {
                view?.finishLoading(ApiUrls.videoDownResultKey)
            }))
    }

    private fun send(path: String, body: Any, callback: HttpCallback<out HttpResult<*>>) {
        // The cast only widens the callback's result type, so one helper serves every request;
        // each callback still declares its own type.
        @Suppress("UNCHECKED_CAST")
        addDisposable(RetrofitHelper.request(path, body, callback as HttpCallback<HttpResult<*>>, Consumer {
            view?.finishLoading(path)
        }))
    }

    /**
     * Both calls tolerate a missing view. The result is delivered before finishLoading, so the
     * page has the data before it is told loading ended.
     */
    private fun answer(path: String, result: HttpResult<*>) {
        view?.onHttpResult(path, result)
        view?.finishLoading(path)
    }
}
