/*
 * Holds the special-effects list state for one screen. loadVideoShowList either reposts the cached
 * response or requests it on the IO dispatcher, then caches it, builds classifyNames and posts it.
 * selectTab turns a ContainerEvent's classifyId into an index in classifyList and posts that index
 * to selectedClassifyLiveData. If no response has arrived yet, the event waits in pendingTab and
 * applyPendingTab replays it after a successful load. isFeatureEnabled reads a stored flag once
 * per ViewModel instance.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.CacheConfig
import unnamed.ContainerEvent
import unnamed.HttpCallback
import unnamed.StringDecoder

class VideoShowVM : ViewModel() {

    private val _specialEffectsLiveData = UnPeekLiveData<SpecialEffectsResponse>()

    /**
     * Returns the same object under its read-only parent type, so observers outside this class
     * cannot post values.
     */
    val specialEffectsLiveData: ProtectedUnPeekLiveData<SpecialEffectsResponse>
        get() = _specialEffectsLiveData

    // 当前选中的小分类索引
    val selectedClassifyLiveData = UnPeekLiveData<Int>(-1) // 默认 -1

    // 小分类名称
    var classifyNames: List<String> = emptyList()

    // 当前选中分类索引
    var selectedPosition: Int = 0

    // 待跳转的小分类
    var pendingTab: ContainerEvent? = null

    // 缓存接口返回的数据
    var response: SpecialEffectsResponse? = null

    /**
     * Null means isFeatureEnabled has not been read yet; after the first read it holds that result
     * for the life of this instance.
     */
    private var cachedFlag: Boolean? = null

    val isFeatureEnabled: Boolean
        get() {
            if (cachedFlag != null) return cachedFlag!!

            // 读取一次后写回 false
            val localResult = CacheConfig.getBoolean(StringDecoder.decode("", ""), true)
            CacheConfig.putBoolean(StringDecoder.decode("", ""), false)
            // Later calls return this first value without touching CacheConfig again, even though
            // a value was just written.
            cachedFlag = localResult
            return cachedFlag!!
        }

    /**
     * 加载视频列表数据
     * @param force 是否强制刷新（true: 跳过缓存判断; false: 优先使用缓存）
     * @return Job
     */
    fun loadVideoShowList(force: Boolean = false): Job {
        // Runs on the IO dispatcher, which is why every update below uses postValue rather than
        // setValue. The returned Job lets callers wait for the launch or cancel it.
        return viewModelScope.launch(Dispatchers.IO) {
            // --- 缓存逻辑 ---
            // 非强制刷新模式 且 已有缓存数据 → 直接发送缓存数据
            if (!force && response != null) {
                // A non-forced call with a cached response reposts it and never reaches the
                // network.
                _specialEffectsLiveData.postValue(response)
                return@launch
            }

            // 无缓存 或 强制刷新 → 请求网络
            val request = BaseRequestData()
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                request,
                object : HttpCallback<HttpResult<SpecialEffectsResponse>>() {
                    override fun onSuccess(data: HttpResult<SpecialEffectsResponse>) {

                        // 缓存最新数据
                        response = data.data

                        // 提取分类名称
                        classifyNames = data.data?.classifyList?.map {
                            // If data.data is null, classifyNames ends up empty.
                            it.name
                        } ?: emptyList()

                        // 推送最新数据
                        _specialEffectsLiveData.postValue(data.data)
                        // Runs after response is stored, so a tab requested before the load
                        // resolves against the fresh classifyList.
                        applyPendingTab()
                    }

                })
            { error ->
                // 错误容错：清除缓存，推送 null
                response = null
                classifyNames = emptyList()
                // Posting null tells observers the load failed and that the cached response is
                // gone.
                _specialEffectsLiveData.postValue(null)
            }
        }
    }

    // 跳转小分类tab
    fun selectTab(event: ContainerEvent) {
        // Before any successful load only the latest event is kept, because a newer call
        // overwrites pendingTab.
        if (response == null) {
            pendingTab = event
            return
        }

        // For example, if classifyList ids are [a, b, c] and classifyId is b, index 1 is posted.
        // An unknown id posts nothing, but pendingTab is still cleared.
        val index = response!!.classifyList.indexOfFirst { it.id == event.classifyId }

        if (index != -1) {
            selectedClassifyLiveData.postValue(index)
        }
        pendingTab = null
    }

    // 加载缓存的小分类跳转
    private fun applyPendingTab() {
        pendingTab?.let {
            selectTab(it)
            pendingTab = null
        }
    }

}
