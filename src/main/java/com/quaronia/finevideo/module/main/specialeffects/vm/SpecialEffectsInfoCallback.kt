/*
 * Forwards a successful special effects response to the given SpecialEffectsVM by posting its data
 * on effectsLiveData. Failures are handled by the view model's own error lambda.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback

class SpecialEffectsInfoCallback(
    private val vm: SpecialEffectsVM
) : HttpCallback<HttpResult<SpecialEffectsResponse>>() {
    override fun onSuccess(result: HttpResult<SpecialEffectsResponse>) {
        vm.effectsLiveData.postValue(result.data)
    }
}
