package com.quaronia.finevideo.module.main.main.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import unnamed.ContainerEvent

/**
 * The home's state shared with its tabs: each tab-jump request (bus 10034) that the home took is
 * handed on to the tabs, which act on the ones for them.
 */
class MainVM : ViewModel() {
    val containerEvent = UnPeekLiveData<ContainerEvent>()
    val redirectEvents = UnPeekLiveData<ContainerEvent>()

    fun dispatch(event: ContainerEvent) {
        containerEvent.value = event
        redirectEvents.value = event
    }
}
