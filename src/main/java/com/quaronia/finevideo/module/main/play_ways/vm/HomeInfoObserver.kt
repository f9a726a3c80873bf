/*
 * Forwards the payload of each successful home request to homeInfoLiveData; postValue lets this
 * run off the main thread.
 */
package com.quaronia.finevideo.module.main.play_ways.vm

import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback

class HomeInfoObserver(private val vm: PlayWaysVM) : HttpCallback<HttpResult<HomeResponse>>() {
    override fun onSuccess(data: HttpResult<HomeResponse>) {
        // 页面变化，通知页面
        vm.homeInfoLiveData.postValue(data.data)
    }
}
