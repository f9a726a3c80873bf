/*
 * Backs a video-detail fragment with two requests. loadVideoDetail fetches the details into one
 * live-data holder. collectVideo sends a collect call, and its success sets a second holder to
 * true. The fragment observes both through the getters, which return read-only types, so only this
 * view model writes.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils3

class FuseFaceDetailFragmentVM : ViewModel() {

    private val videoDetailLiveData = UnPeekLiveData<VideoDetailResponse>()
    private val collectStatusLiveData = MutableLiveData<Boolean>()

    fun restoreArguments(bundle: Bundle?) {
    }

    fun loadVideoDetail(videoId: String?) {
        // An empty id returns before any request is made. The !! below depends on this guard also
        // stopping null.
        if (StringUtils3.isEmpty(videoId)) return
        // ======== API 请求入口 ========
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoDetailRequest(videoId!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                    videoDetailLiveData.postValue(result.data)
                }
            }) { e ->
                e.printStackTrace()
            }
    }

    fun collectVideo(videoId: String, type: Int) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            CollectRequest(videoId, type),
            object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    // Only a successful response posts here, and it only ever posts true. A
                    // failure just prints its stack trace, so observers see no change and cannot
                    // tell a failed attempt from one still pending.
                    collectStatusLiveData.postValue(true)
                }
            }) { e ->
                e.printStackTrace()
            }
    }

    fun getVideoDetail(): ProtectedUnPeekLiveData<VideoDetailResponse> {
        return videoDetailLiveData
    }

    fun getCollectStatus(): LiveData<Boolean> {
        return collectStatusLiveData
    }
}
