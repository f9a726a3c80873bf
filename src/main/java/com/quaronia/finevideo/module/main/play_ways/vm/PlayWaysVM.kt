/*
 * Holds the state for the play ways home page. Creating the view model starts a request, and its
 * result, or null on failure, is posted to homeInfoLiveData through HomeInfoObserver. Two helpers
 * turn a redirect JSON string into a single URL or into a SpecialEffectTopBannerRedirectInfo, and
 * both return a fallback instead of throwing.
 */
package com.quaronia.finevideo.module.main.play_ways.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AdAnalytics
import unnamed.DebugFlags
import unnamed.DispatcherProvider
import unnamed.StringDecoder

class PlayWaysVM : ViewModel() {
    val logTag: String = StringDecoder.decode("", "")

    val homeInfoLiveData = MutableLiveData<HomeResponse?>()

    /**
     * The fetch runs once per view model instance, before any observer attaches; LiveData keeps
     * the last posted value, so late observers still get it.
     */
    init {
        getHomeInfo()
    }

    /**
     * 从重定向 json 中读取跳转地址，解析失败时返回空字符串
     */
    fun parseRedirectUrl(redirectJson: String?): String {
        var firstRedirectUrl = ""
        try {
            firstRedirectUrl =
                JSONObject(redirectJson ?: "").getString(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            if (DebugFlags.isDebug()) {
                AdAnalytics.e(logTag, StringDecoder.decode("", "") + redirectJson + StringDecoder.decode("", ""))
            }
        }
        return firstRedirectUrl
    }

    /**
     * 将重定向 json 解析为跳转信息，解析失败时返回 null
     */
    fun parseRedirectInfo(redirectJson: String): SpecialEffectTopBannerRedirectInfo? {
        var redirectInfo: SpecialEffectTopBannerRedirectInfo? = null
        try {
            redirectInfo = Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
        } catch (e: Exception) {
        }
        return redirectInfo
    }

    /**
     * 请求首页数据，失败时推送 null
     */
    fun getHomeInfo() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        // The trailing lambda is the failure path, and posting null tells observers the load
        // produced no data.
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            HomeInfoObserver(this@PlayWaysVM)
        ) {
            // 页面变化，通知页面
            homeInfoLiveData.postValue(null)
        }
    }
}
