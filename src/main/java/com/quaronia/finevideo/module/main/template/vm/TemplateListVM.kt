/*
 * Fetches AI effect classify items for an action type and an optional classify id on an IO
 * coroutine. A filtered copy is kept in templateList, while the list as the server returned it is
 * posted to templateLiveData. A failure posts an empty list, so observers get a list either way.
 */
package com.quaronia.finevideo.module.main.template.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.HttpCallback
import unnamed.StringDecoder

class TemplateListVM : ViewModel() {

    val templateLiveData = MutableLiveData<List<AIEffectClassifyInfoItem>>()

    val templateList = ArrayList<AIEffectClassifyInfoItem>()

    fun fetchTemplateList(actionType: Int, classifyId: String = ""): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.instance.request(
                StringDecoder.decrypt("", ""),
                AIEffectClassifyInfoRequest(actionType = actionType, queryClassifyId = classifyId),
                object : HttpCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                    override fun onResult(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
                        // templateList is replaced on each successful response, not appended to,
                        // and the LiveData receives result.data unfiltered, including items of
                        // type 2.
                        templateList.clear()
                        // Items of type 2 are kept out of the local list
                        templateList.addAll(result.data.filter { it.itemType_2 == null || it.itemType_2 != 2; })
                        templateLiveData.postValue(result.data ?: emptyList())
                    }
                }
            ) { throwable ->
                templateLiveData.postValue(emptyList())
            }
        }
    }
}
