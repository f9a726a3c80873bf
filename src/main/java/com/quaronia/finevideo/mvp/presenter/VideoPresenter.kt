/*
 * Loads template pages through RetrofitHelper.requestVideoList, always on the same list path. Each
 * page goes to the attached view through showResult: resultCode1600 for a category page,
 * resultCode1200 for every other request. All requests share one error handler. Only the
 * list-loading members of VideoListContract do work.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import io.reactivex.functions.Consumer
import unnamed.ApiUrls
import unnamed.HttpCallback
import unnamed.VideoListContract

/**
 * Loads pages of templates for a list screen: a category's page (with its topic) is shown as
 * resultCode1600, a page by classify as resultCode1200; a failed request is shown (showError) and
 * told to the view (onLoadFailed).
 */
class VideoPresenter : VideoListContract.VideoListPresenter {
    private var view: VideoListContract.VideoListView? = null

    fun attachView(view: VideoListContract.VideoListView) {
        this.view = view
    }

    /**
     * Reads the view at the moment an error arrives, so nothing is shown if no view is attached. A
     * null message becomes an empty string in both calls.
     */
    private val onError = Consumer<Throwable> {
        view?.showError(it.message ?: "")
        view?.onLoadFailed(it.message ?: "")
    }

    /**
     * Builds the request with false as its fourth argument. The answer uses resultCode1600, which
     * keeps it apart from the plain pages' resultCode1200.
     */
    fun getCategoryVideos(page: Int, pageSize: Int, categoryId: String) {
        RetrofitHelper.requestVideoList(ApiUrls.videoListPath, VideoListRequest(page, pageSize, categoryId, false),
            object : HttpCallback<HttpResultList<VideoCategoryResponse>>() {
                override fun onSuccess(t: HttpResultList<VideoCategoryResponse>) {
                    view?.showResult(VideoListContract.resultCode1600, t)
                }
            }, onError)
    }

    fun getVideoList(request: VideoListRequest) {
        RetrofitHelper.requestVideoList(ApiUrls.videoListPath, request,
            object : HttpCallback<HttpResultList<VideoCategoryResponse>>() {
                override fun onSuccess(t: HttpResultList<VideoCategoryResponse>) {
                    view?.showResult(VideoListContract.resultCode1200, t)
                }
            }, onError)
    }

    /**
     * Sends the same request to the same path as getVideoList and reports the same code. The two
     * differ only in the response type their callbacks declare: VideoListResponse here,
     * VideoCategoryResponse there.
     */
    override fun loadVideoList(request: VideoListRequest) {
        RetrofitHelper.requestVideoList(ApiUrls.videoListPath, request,
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(t: HttpResultList<VideoListResponse>) {
                    view?.showResult(VideoListContract.resultCode1200, t)
                }
            }, onError)
    }

    /**
     * Paging uses the same call; the page number is whatever the request carries.
     */
    override fun loadVideoListPage(request: VideoListRequest) = loadVideoList(request)

    // The list screens ask for nothing else of the contract.
    override fun loadDetail() {}

    override fun loadSlidebar() {}

    override fun loadRechargeHorseLamp() {}

    override fun buyProduct() {}

    override fun submitVideoJob() {}

    override fun submitFeedback(rating: Int, tags: Int, text: String) {}

    override fun checkOldUserPurchase(prdId: Int) {}
}
