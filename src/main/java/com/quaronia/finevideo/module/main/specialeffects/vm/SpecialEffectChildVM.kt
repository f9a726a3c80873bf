/*
 * Loads the face icon list for a special effects tab, caches it in faceIcons and tabNames, and
 * publishes it on facesLiveData. A ContainerEvent is matched to an icon by classifyId, and the
 * icon's position is posted on scrollToLiveData. An event that arrives while no icons are cached
 * is held in pendingEvent and replayed once a request succeeds. With the default argument, each
 * loadFaces call goes to the network.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ContainerEvent
import unnamed.HttpCallback
import unnamed.StringDecoder

class SpecialEffectChildVM : ViewModel() {
    var position: Int = 0
    private val _facesLiveData = UnPeekLiveData<List<FaceIcon>>(emptyList())
    val facesLiveData: ProtectedUnPeekLiveData<List<FaceIcon>>
        get() = _facesLiveData
    var faceIcons: List<FaceIcon> = emptyList()
    var tabNames: List<String> = emptyList()
    /**
     * Holds -1 until an event matches. When classifyId matches no icon, nothing is posted, but the
     * pending event is still cleared.
     */
    val scrollToLiveData = UnPeekLiveData<Int>(-1)
    var pendingEvent: ContainerEvent? = null

    // Cached icons are only reused when useCache is set; otherwise they are requested again.
    fun loadFaces(useCache: Boolean = false) {
        if (!useCache || faceIcons.isEmpty()) {
            RetrofitHelper.instance.request(
                StringDecoder.decode("", ""),
                TemplateTabRequest(),
                object : HttpCallback<HttpResult<HomeResponse>>() {
                    override fun onSuccess(result: HttpResult<HomeResponse>) {
                        faceIcons = result.data.faceIconList
                        tabNames = faceIcons.map { it.name }
                        _facesLiveData.postValue(result.data.faceIconList)
                        consumePendingEvent()
                    }
                },
                {
                    // A failed request empties the cache, so a later applyEvent parks its event
                    // again instead of scrolling.
                    tabNames = emptyList()
                    faceIcons = emptyList()
                    _facesLiveData.postValue(emptyList())
                }
            )
        } else {
            _facesLiveData.postValue(faceIcons)
        }
    }

    // Until the icons are loaded the event is kept and applied after loading.
    fun applyEvent(event: ContainerEvent) {
        if (faceIcons.isEmpty()) {
            pendingEvent = event
            return
        }
        val index = faceIcons.indexOfFirst { it.id == event.classifyId }
        if (index != -1) {
            scrollToLiveData.postValue(index)
        }
        pendingEvent = null
    }

    private fun consumePendingEvent() {
        pendingEvent?.let {
            applyEvent(it)
            // Runs after applyEvent, which parks the event again when the fetched list is empty,
            // so such an event is discarded rather than kept.
            pendingEvent = null
        }
    }
}
