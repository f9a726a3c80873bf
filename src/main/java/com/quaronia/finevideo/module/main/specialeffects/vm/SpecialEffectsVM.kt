/*
 * Fetches special effects data as soon as the view model is created and exposes it on
 * effectsLiveData, where null signals a failed request. The fetch itself never sets hasLoaded; the
 * screen marks it by calling setLoading(false).
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class SpecialEffectsVM : ViewModel() {

    val effectsLiveData = MutableLiveData<SpecialEffectsResponse?>()
    var hasLoaded = false

    fun isFirstLoad(): Boolean = !hasLoaded

    fun setLoading(loading: Boolean) {
        if (!loading) hasLoaded = true
    }

    init {
        getSpecialEffectsInfo()
    }

    /**
     * Launched on Dispatchers.IO inside viewModelScope, so the call starts off the main thread,
     * and the launching coroutine is cancelled when the view model is cleared.
     */
    fun getSpecialEffectsInfo(): Job = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.instance.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            SpecialEffectsInfoCallback(this@SpecialEffectsVM),
            {
                effectsLiveData.postValue(null)
            }
        )
    }
}
