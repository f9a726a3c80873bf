/*
 * Loads one page of matting videos for a class id on the IO dispatcher and exposes the result
 * through LiveData. The request goes to a VideoListCallback, which refills videoTemplates and
 * posts the flattened list. A failed request posts an empty list instead, so observers receive a
 * value either way.
 */
package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.VideoItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.StringLookup

class ImageMattingListVM : ViewModel() {
    /**
     * Read each time a request is built. Nothing here advances it, so callers must change it to
     * move to another page.
     */
    var page = 1
    val pageSize = 20
    var keyword = ""

    val videoListLiveData: MutableLiveData<List<VideoItem>> = MutableLiveData()

    var videoTemplates: ArrayList<VideoTemplateItem> = ArrayList()
    fun getImageMattingClassIdList(id: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val videoListRequest = VideoListRequest(
                page,
                pageSize,
                id,
                false,
            )
            RetrofitHelper.request(
                StringLookup.decode("", ""),
                videoListRequest,
                VideoListCallback(this@ImageMattingListVM)
            ) { throwable ->
                videoListLiveData.postValue(emptyList())
            }
        }
    }

    // Has no effect; the arguments are not used.
    fun requestList(text: String, extra: String = "", option: String? = null) {
    }
}
