package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ContainerEvent
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * The special-effects tab: its top banners, which sub-tab is shown (type 1 video show, 2 photo show,
 * 3 play way), refresh requests for the shown sub-tab, and a tab-jump that waits for its sub-tab.
 */
class SpecialEffectContainerVM : ViewModel() {

    val topBannerLiveData = MutableLiveData<List<SpecialEffectTopBannerConfig>?>()

    /** A jump to a sub-tab: its type() is the sub-tab's type. */
    val tabSwitchEvents = UnPeekLiveData<ContainerEvent>()

    /** The type of the sub-tab to reload. */
    val tabEventLiveData = UnPeekLiveData<Int>()

    val pendingStateLiveData = UnPeekLiveData<Int>()

    /** The jump that the sub-tab of its type() has yet to carry out. */
    var pendingState: ContainerEvent? = null
        private set

    var selectedTab = 0
        private set

    private var tabType = 1

    var videoShowData: SpecialEffectsResponse? = null
        private set
    val photoData = ArrayList<PhotoStudioTabItem>()
    val playWayData = ArrayList<FaceIcon>()

    fun loadTopBanners() {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<SpecialEffectsResponse>>() {
                override fun onSuccess(t: HttpResult<SpecialEffectsResponse>) {
                    videoShowData = t.data
                    topBannerLiveData.value = t.data?.activityList
                }
            },
        ) { topBannerLiveData.value = null }
    }

    fun refresh() {
        loadTopBanners()
        tabEventLiveData.value = tabType
    }

    fun getMessageData(): LiveData<Int> = tabEventLiveData

    fun setTabType(type: Int) {
        tabType = type
    }

    fun updateTabPosition(position: Int) {
        selectedTab = position
    }

    fun getRedirectInfo(redirectJson: String): SpecialEffectTopBannerRedirectInfo? = try {
        Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
    } catch (e: Exception) {
        null
    }

    /** A jump (bus 10034) to sub-tab event.id (1..3); any other id goes to the video show and its classify. */
    fun handleContainerEvent(event: ContainerEvent) {
        val state = ContainerEvent(if (event.id in 1..3) event.id else 1, event.id, event.classifyId)
        setPendingState(state)
        tabSwitchEvents.value = state
    }

    fun setPendingState(state: ContainerEvent?) {
        pendingState = state
        if (state != null) pendingStateLiveData.value = state.type()
    }

    fun getPlayWayEvent(): ContainerEvent? = pendingState

    fun setPlayWayEvent(state: ContainerEvent?) = setPendingState(state)

    fun getPlayWayEventData(): LiveData<Int> = pendingStateLiveData
}
