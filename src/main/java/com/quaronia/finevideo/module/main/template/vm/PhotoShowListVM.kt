/*
 * Loads either a paged list of video templates or, in template mode, a material list from the
 * network, and publishes the results through LiveData for a view to observe. initFromBundle has to
 * run before fetchList so that the source, classify id and mode are already set. fetchList picks
 * the branch on a background coroutine, and onLoadMoreRequested advances pageIndex before it
 * fetches. loadVideoList reads pageIndex both to build the request and to decide whether results
 * replace or extend videoList. Page one goes to firstPageVideos and later pages go to moreVideos,
 * followed by loadCompleted and noMoreData.
 */
package com.quaronia.finevideo.module.main.template.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.NewMaterialList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.HttpCallback
import unnamed.StringDecoder

class PhotoShowListVM : ViewModel(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object{
        /**
         * Number of items requested per page of the video list.
         */
        const val PAGE_SIZE = 50
    }
    var fromSource = ""
    private var classifyId = ""
    var templateMode = false

    private val _noMoreData = UnPeekLiveData<Boolean>()
    private val _loadCompleted = UnPeekLiveData<Boolean>()
    private val _firstPageVideos = UnPeekLiveData<List<VideoItem>>()
    private val _moreVideos = UnPeekLiveData<List<VideoItem>>()
    private val _errorMessage = UnPeekLiveData<String>()
    private val _materials = MutableLiveData<List<NewMaterialList>>()

    val noMoreData: ProtectedUnPeekLiveData<Boolean> get() = _noMoreData
    val loadCompleted: ProtectedUnPeekLiveData<Boolean> get() = _loadCompleted
    val firstPageVideos: ProtectedUnPeekLiveData<List<VideoItem>> get() = _firstPageVideos
    val moreVideos: ProtectedUnPeekLiveData<List<VideoItem>> get() = _moreVideos
    val errorMessage: ProtectedUnPeekLiveData<String> get() = _errorMessage
    val materials: LiveData<List<NewMaterialList>> get() = _materials

    /**
     * One-based page for the next video request; it is reset to 1 on refresh, incremented by
     * onLoadMoreRequested, and read again when the response arrives.
     */
    var pageIndex = 1
    /**
     * Templates accumulated across every loaded page; it is cleared only when a page-one response
     * arrives.
     */
    val videoList = ArrayList<VideoItem>()

    fun initFromBundle(bundle: Bundle) {
        fromSource = bundle.getString(StringDecoder.decrypt("", ""), "")
        classifyId = bundle.getString(StringDecoder.decrypt("", ""), "")
        templateMode = bundle.getBoolean(StringDecoder.decrypt("", ""), false)
    }

    // Template mode loads the material list, otherwise the paged video list is loaded
    fun fetchList(isRefresh: Boolean = false): Job {
        // Runs on the IO dispatcher, so the callbacks publish with postValue, which may be called
        // off the main thread.
        return viewModelScope.launch(Dispatchers.IO) {
            if (templateMode) {
                loadNewMaterials()
            } else {
                loadVideoList(isRefresh)
            }
        }
    }

    private fun loadVideoList(isRefresh: Boolean = false) {
        if (isRefresh) {
            pageIndex = 1
        }
        val request = VideoListRequest(pageIndex, PAGE_SIZE)
        // A classify id is sent only when it is non-empty and differs from the decoded value;
        // otherwise the field is null.
        request.classify = if (classifyId != StringDecoder.decrypt("", "") && classifyId.isNotEmpty()) {
            classifyId
        } else {
            null
        }
        // Shuffle is requested with 1 only on refresh; plain paging sends 0.
        request.shuffleStatus = if (isRefresh) 1 else 0
        request.showList = false

        val vm = this@PhotoShowListVM
        RetrofitHelper.instance.request(
            StringDecoder.decrypt("", ""),
            request,
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onResult(result: HttpResultList<VideoListResponse>) {
                    val videoList = result.data.videos.orEmpty()
                    // pageIndex is read when the response arrives rather than when the request is
                    // sent. A page-one response therefore replaces the accumulated list, while
                    // after two load-mores pageIndex is 3 and the results are appended.
                    if (vm.pageIndex == 1) vm.videoList.clear()
                    for (item in videoList) {
                        if (item.videoTemplates.isNullOrEmpty()) continue
                        // Each response item that has templates posts its own list, so one
                        // response can post several times; successive postValue calls made before
                        // the main thread runs deliver only the last value.
                        if (vm.pageIndex == 1) {
                            vm._firstPageVideos.postValue(item.videoTemplates)
                        } else {
                            vm._moreVideos.postValue(item.videoTemplates)
                        }
                        vm.videoList.addAll(item.videoTemplates)
                    }
                    vm._loadCompleted.postValue(true)
                    // noMoreData is the inverse of the server's isHasNext flag.
                    vm._noMoreData.postValue(!result.data.isHasNext)
                }
            }
        ) { throwable ->
            throwable.localizedMessage?.let { vm._errorMessage.postValue(it) }
            // On failure the message is posted only when one exists, and loadCompleted is false,
            // which lets the view tell a failure from a success.
            vm._loadCompleted.postValue(false)
        }
    }

    private fun loadNewMaterials() {
        val vm = this@PhotoShowListVM
        RetrofitHelper.instance.request(
            StringDecoder.decrypt("", ""),
            createMaterialRequest(),
            object : HttpCallback<HttpResultList<List<NewMaterialList>>>() {
                override fun onResult(result: HttpResultList<List<NewMaterialList>>) {
                    // A null data field is published as an empty list, and so is any request
                    // failure, so observers receive a list in every case.
                    if (result.data != null) {
                        vm._materials.postValue(result.data!!)
                    } else {
                        vm._materials.postValue(arrayListOf())
                    }
                }
            }
        ) { throwable ->
            vm._materials.postValue(arrayListOf())
        }
    }

    /**
     * Builds the material request positionally from the classify id and the constant 3.
     */
    fun createMaterialRequest() = VideoListRequest(classifyId, 3)

    /**
     * Called by BaseQuickAdapter when more items are wanted; the page advances before the fetch,
     * so the new request asks for the next page.
     */
    override fun onLoadMoreRequested() {
        pageIndex++
        fetchList(false)
    }
}
