package com.quaronia.finevideo.module.main.image_matting.gudie.vm

import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * The matting guide: the styles of the guide entry's classify (first extra: its id; second: its name;
 * third: the list's tab name; fourth: its picture) and the style on screen.
 */
class ImageMattingGuideVM : ViewModel() {
    private var classifyId = ""
    private var name = ""
    private var tabName = ""
    private var picture = ""
    private var current: VideoItem? = null

    private val videos = MutableStateFlow<List<VideoItem>>(emptyList())
    val videoList: StateFlow<List<VideoItem>> = videos

    fun setFirstExtra(value: String) {
        classifyId = value
    }

    fun setSecondExtra(value: String) {
        name = value
    }

    fun setThirdExtra(value: String) {
        tabName = value
    }

    fun setFourthExtra(value: String) {
        picture = value
    }

    fun materialId(): String = classifyId

    fun pageName(): String = tabName

    /** The position of the style on screen in the list. */
    fun currentIndex(): Int = videos.value.indexOf(current).coerceAtLeast(0)

    fun updateCurrentVideo(video: VideoItem) {
        current = video
    }

    /** Loads the page [page] of the classify's styles (1 when none is given). */
    fun loadVideos(page: Int) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoListRequest(page.coerceAtLeast(1), PAGE_SIZE, classifyId, false),
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(t: HttpResultList<VideoListResponse>) {
                    videos.value = t.data?.videos?.flatMap { it.videoTemplates.orEmpty() }.orEmpty()
                }
            },
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
