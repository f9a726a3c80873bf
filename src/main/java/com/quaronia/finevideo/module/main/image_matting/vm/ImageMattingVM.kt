/*
 * Keeps the classify tabs of the image-matting screen and routes a jump to a classify onto one of
 * them. Creating the model starts the tab request. showTabs stores the result (an empty list on
 * failure or missing data), publishes it and replays any jump that came too early. handleMainEvent
 * parks a jump while no tabs are known, so it does not matter whether the tabs or the jump arrive
 * first.
 */
package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTopRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ContainerEvent
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * The image-matting tab: its classify tabs (loaded at once), the selected one, and a jump (bus 10034,
 * type 14) to a classify, kept until the tabs are there.
 */
class ImageMattingVM : ViewModel() {
    val tabItems = UnPeekLiveData<List<ImageMattingTabItem>>()
    val selectedTabIndex = UnPeekLiveData<Int>()

    private var tabs: List<ImageMattingTabItem> = emptyList()
    private var position = 0
    private var tabName = ""
    private var loading = false
    private var pendingEvent: ContainerEvent? = null

    init {
        refresh()
    }

    fun refresh() {
        // A refresh while loading is marked is dropped rather than sending a second request.
        if (loading) return
        setLoading(true)
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            ImageMattingTopRequest(),
            object : HttpCallback<HttpResult<List<ImageMattingTabItem>>>() {
                override fun onSuccess(t: HttpResult<List<ImageMattingTabItem>>) = showTabs(t.data.orEmpty())
            },
        ) { showTabs(emptyList()) }
    }

    private fun showTabs(items: List<ImageMattingTabItem>) {
        tabs = items
        tabItems.value = items
        // Replays the parked jump; if the list is still empty, handleMainEvent simply parks it
        // again.
        pendingEvent?.let { handleMainEvent(it) }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun currentTab(): Int = position

    fun onTabPositionChanged(position: Int) {
        this.position = position
    }

    fun onTabNameChanged(name: String) {
        tabName = name
    }

    fun handleMainEvent(event: ContainerEvent) {
        if (tabs.isEmpty()) {
            pendingEvent = event
            return
        }
        pendingEvent = null
        // Example: with tabs whose ids are a, b and c, a jump to b selects index 1. An unknown id
        // selects nothing, yet the jump is still dropped.
        val index = tabs.indexOfFirst { it.id == event.classifyId }
        if (index >= 0) selectedTabIndex.value = index
    }
}
