/*
 * Fetches one video's details for a screen and publishes them through a read-only live-data view.
 * The screen calls loadVideoDetail with an id and observes getVideoDetailLiveData for the
 * response.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils3

class FuseFaceDetailActivityVM : ViewModel() {

    private val videoDetailLiveData = UnPeekLiveData<VideoDetailResponse>()

    fun onIntentReceived(intent: Intent) {
    }

    fun loadVideoDetail(videoId: String?) {
        // A blank id makes no request and publishes nothing. The !! below assumes this check also
        // turns away null.
        if (StringUtils3.isEmpty(videoId)) return
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoDetailRequest(videoId!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                    // postValue can be called from whatever thread runs the callback, and the
                    // value is delivered on the main thread. result.data is passed through
                    // unchecked.
                    videoDetailLiveData.postValue(result.data)
                }
            }) { it.printStackTrace() }
    }

    fun getVideoDetailLiveData(): ProtectedUnPeekLiveData<VideoDetailResponse> = videoDetailLiveData
}
