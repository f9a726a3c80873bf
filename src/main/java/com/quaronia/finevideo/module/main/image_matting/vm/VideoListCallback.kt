/*
 * Turns a video list response into the ViewModel's state. It rebuilds videoTemplates from scratch
 * and posts all nested video items, in response order, as one flat list.
 */
package com.quaronia.finevideo.module.main.image_matting.vm

import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem

import unnamed.HttpCallback

class VideoListCallback(private val vm: ImageMattingListVM) :
    HttpCallback<HttpResultList<VideoListResponse>>() {
    override fun onSuccess(list: HttpResultList<VideoListResponse>) {
        vm.videoTemplates.clear()
        val videos = arrayListOf<VideoItem>()
        list.data.videos.forEach { item ->
            if (!item.videoTemplates.isNullOrEmpty()) {
                videos.addAll(item.videoTemplates)
            }
            // Each nested item also becomes a VideoTemplateItem, so videoTemplates stays
            // index-aligned with the posted list. Null template lists are skipped here, as in the
            // check above.
            item.videoTemplates?.forEach { videoItem ->
                vm.videoTemplates.add(VideoTemplateItem().also { it.exchangeByVideoItem(videoItem) })
            }
        }
        vm.videoListLiveData.postValue(videos)
    }
}
