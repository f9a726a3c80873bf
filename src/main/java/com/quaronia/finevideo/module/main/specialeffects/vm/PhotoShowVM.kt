/*
 * Keeps the photo studio tab list, fetched through RetrofitHelper, in tabs and tabNames and
 * publishes it on tabsLiveData. A ContainerEvent is matched to a tab by classifyId, and the tab's
 * index is posted on scrollToLiveData. An event that arrives before any tabs are cached waits in
 * pendingEvent and is replayed after a successful load, so applyEvent and loadTabs may be called
 * in either order.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ContainerEvent
import unnamed.HttpCallback
import unnamed.StringDecoder

class PhotoShowVM : ViewModel() {
    private val _tabsLiveData = UnPeekLiveData<List<PhotoStudioTabItem>>(emptyList())
    val tabsLiveData: ProtectedUnPeekLiveData<List<PhotoStudioTabItem>>
        get() = _tabsLiveData
    /**
     * Starts at -1 so no real index is implied before an event matches. Only indexes actually
     * found in tabs are posted here.
     */
    val scrollToLiveData = UnPeekLiveData<Int>(-1)
    var currentIndex: Int = 0

    var tabs: List<PhotoStudioTabItem> = emptyList()
    var tabNames: List<String> = emptyList()

    var pendingEvent: ContainerEvent? = null

    fun loadTabs(forceRefresh: Boolean = false) {
        // With cached tabs and no forced refresh, the cache is posted again without a request, so
        // observers still get an emission.
        if (!forceRefresh && tabs.isNotEmpty()) {
            _tabsLiveData.postValue(tabs)
            return
        }
        RetrofitHelper.instance.request(
            StringDecoder.decode("", ""),
            TemplatePhotoStudioTabListRequest(),
            object : HttpCallback<HttpResult<TemplatePhotoStudioTabResponse>>() {
                override fun onSuccess(result: HttpResult<TemplatePhotoStudioTabResponse>) {
                    val list = result.data
                    tabs = list
                    tabNames = tabs.map { it.name }
                    _tabsLiveData.postValue(list)
                    consumePendingEvent()
                }
            },
            {
                // A failure clears the cache, so the next loadTabs call requests again. An event
                // already parked stays in pendingEvent because nothing here touches it.
                tabs = emptyList()
                tabNames = emptyList()
                _tabsLiveData.postValue(emptyList())
            }
        )
    }

    // Until the tabs are loaded the event is kept and applied after loading.
    fun applyEvent(event: ContainerEvent) {
        if (tabs.isEmpty()) {
            pendingEvent = event
            return
        }
        val index = tabs.indexOfFirst { it.id == event.classifyId }
        if (index != -1) {
            scrollToLiveData.postValue(index)
        }
        pendingEvent = null
    }

    private fun consumePendingEvent() {
        pendingEvent?.let {
            applyEvent(it)
            // If the loaded list was empty, applyEvent has just parked the event again, and this
            // line then clears it, so that event is dropped.
            pendingEvent = null
        }
    }
}
