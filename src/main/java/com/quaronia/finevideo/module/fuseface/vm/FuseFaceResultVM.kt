/*
 * Runs a keyword video search and publishes the response for a result screen, which observes
 * getRecommendLiveData. The keyword stored by setKeyword is only kept for the screen to read back.
 * searchVideos takes its own argument and neither reads nor updates the stored keyword.
 */
package com.quaronia.finevideo.module.fuseface.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.StringDecoder

class FuseFaceResultVM : ViewModel() {

    private val recommendLiveData = UnPeekLiveData<RecommendVideoResponse>()
    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun getKeyword(): String? = keyword

    fun searchVideos(keyword: String) {
        // ======== API 请求入口 ========
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoListRequest(1, 10, keyword),
            object : HttpCallback<HttpResult<RecommendVideoResponse>>() {
                override fun onSuccess(result: HttpResult<RecommendVideoResponse>) {
                    // A failed search posts nothing, so observers are not notified of it.
                    recommendLiveData.postValue(result.data)
                }
            }) { }
    }

    fun getRecommendLiveData(): ProtectedUnPeekLiveData<RecommendVideoResponse> = recommendLiveData
}
