/*
 * Turns a config response into the result of the suspended fetch: a null payload clears the cached
 * config and yields null, otherwise the payload is cached, announced through EventBus with code
 * 10033, and returned.
 */
package com.quaronia.finevideo.module.newuser

import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.CacheConfig
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecoder

class ConfigCallback(val cont: Continuation<NewUserCashActivityConfig?>) :
    HttpCallback<HttpResult<NewUserCashActivityConfig>>() {
    override fun onSuccess(data: HttpResult<NewUserCashActivityConfig>) {
        val result = data.data
        if (result == null) {
            //移除本地的缓存
            CacheConfig.remove(StringDecoder.decode("", ""))
            // The early return keeps this path from reaching the second resume below, since a
            // Continuation may be resumed only once.
            cont.resume(null)
            return
        }
        //更新本地的缓存
        CacheConfig.putObject(StringDecoder.decode("", ""), result)
        //发送通知
        EventBus.getDefault().post(EventMessage<Any>(10033))
        // Resuming last means the caller wakes up after the cache already holds this config.
        cont.resume(result)
    }

}
