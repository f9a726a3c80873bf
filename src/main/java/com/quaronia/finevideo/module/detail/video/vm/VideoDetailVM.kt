/*
 * Holds the state of a video detail screen and passes its results to observers through four
 * LiveData streams. It fetches template details over HTTP, caches details by list position and
 * sends collect requests. It also counts stored upload rows and downloads a material file while
 * reporting progress. Callers must set materialUrl and materialPath before calling
 * downloadMaterial, because it reads only those fields. Most fields are public vars that the
 * screen reads and writes directly.
 */
package com.quaronia.finevideo.module.detail.video.vm

import android.util.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.scope.AndroidScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.litepal.LitePal
import java.io.File
import unnamed.HttpCallback
import unnamed.StringDecoder

class VideoDetailVM : ViewModel() {

    var shareUrl: String? = null
    var currentDetail: VideoDetailResponse? = null
    var downloading = false
    var collected = false
    var videoTemplateId: String? = null
    var previewDetail: VideoDetailResponse? = null
    var paused = false
    var coverPath: String? = null
    var materialUrl: String? = null
    var retryCount: Int = 0
    var videoPath: String? = null
    var materialPath: String? = null
    var favorite = false
    var downloadScope: AndroidScope? = null
    var originalDetail: VideoDetailResponse? = null
    var coverUrl: String? = null
    var initialized = false
    var loaded = false
    var autoPlay = true
    var showProgress = true
    var templateItems = ArrayList<VideoTemplateItem>()
    /**
     * Maps a list position, widened to a long key, to the detail already loaded for it.
     */
    var detailCache: LongSparseArray<VideoDetailResponse> = LongSparseArray()
    var currentPosition: Int = -1
    private val detailLiveData = MutableLiveData<VideoDetailResponse?>()
    private val collectLiveData = MutableLiveData<Boolean>()
    private val countLiveData = MutableLiveData<Int>()
    private val downloadLiveData = MutableLiveData<Boolean>()

    fun getDetailLiveData(): LiveData<VideoDetailResponse?> {
        return detailLiveData
    }

    fun getCollectLiveData(): LiveData<Boolean> {
        return collectLiveData
    }

    fun getCountLiveData(): LiveData<Int> {
        return countLiveData
    }

    fun getDownloadLiveData(): LiveData<Boolean> {
        return downloadLiveData
    }

    /**
     * Types 2 and 3 are treated alike both here and in getPlayMode.
     */
    fun isSpecialVideoType(detail: VideoDetailResponse?): Boolean {
        return detail?.videoType == 2 || detail?.videoType == 3
    }

    fun isDetailValid(detail: VideoDetailResponse?): Boolean {
        if (detail == null) {
            return false
        }
        val specialType = isSpecialVideoType(detail)
        val detailFieldsPresent = (((!detail.coverUrl.isNullOrEmpty() && !detail.videoId.isNullOrEmpty())
                && !detail.videoTemplateId.isNullOrEmpty()) && !detail.materialUrl.isNullOrEmpty())
        // A type 2 or 3 detail passes even with blank fields. Any other type needs all four fields
        // non-empty, so a type 1 detail with an empty materialUrl fails.
        return specialType || detailFieldsPresent
    }

    /**
     * Runs on the IO dispatcher, so results are sent with postValue and not setValue.
     */
    fun getVideoDetail(templateId: String?): Job {
        return this.viewModelScope.launch(Dispatchers.IO) {
            if (templateId.isNullOrEmpty()) {
                // With a null or empty id, observers get no update at all, not even null.
                return@launch
            }
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                VideoDetailRequest(templateId, 1),
                object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                        detailLiveData.postValue(result.data)
                    }
                }
            ) {
                // On failure it posts null, so observers must treat null as a failed load.
                detailLiveData.postValue(null)
            }
        }
    }

    fun cacheDetail(position: Int, detail: VideoDetailResponse) {
        detailCache.put(position.toLong(), detail)
    }

    fun findDetail(position: Int): VideoDetailResponse? {
        // Key lookup is by position, so position 5 reads the entry stored under 5L by cacheDetail.
        if (detailCache.indexOfKey(position.toLong()) >= 0) {
            return detailCache[position.toLong()]
        }
        return null
    }

    /**
     * Runs on the calling thread and is not tied to a coroutine scope.
     */
    fun collect(id: String, collect: Int) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            CollectRequest(id, collect),
            object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    collectLiveData.postValue(true)
                }
            }
        ) {
            // On failure it only prints the stack trace, so collectLiveData never receives false.
            it.printStackTrace()
        }
    }


    /**
     * 根据详情状态获取播放模式
     */
    fun getPlayMode(): Int {
        // Returns 3 for types 2 and 3, and 1 otherwise, including when currentDetail is null.
        return if (isSpecialVideoType(currentDetail)) {
            3
        } else {
            1
        }
    }


    /**
     * Read once when the ViewModel is built, then refreshed by setupDetail.
     */
    var uploadCount = LitePal.count(UploadVideo::class.java)


    fun setupDetail(templateId: String?): Job {
        return this.viewModelScope.launch(Dispatchers.IO) {
            // Counts rows again on IO before each detail request, so the count reflects uploads
            // saved since construction.
            uploadCount = LitePal.count(UploadVideo::class.java)
            // Starts a separate coroutine on viewModelScope, so the returned Job can finish before
            // the detail response arrives.
            getVideoDetail(templateId)
        }
    }

    /**
     * 下载素材
     */
    fun downloadMaterial(): AndroidScope {

        return scopeNetLife {
            // If either field is empty, the block does nothing and downloadLiveData gets no value.
            if (!materialUrl.isNullOrEmpty() && !materialPath.isNullOrEmpty()) {
                Get<File>(materialUrl!!) {
                    VXX(materialPath!!)
                    addDownloadListener(object : ProgressListener() {
                        override fun onProgress(p: Progress) {
                            countLiveData.postValue(p.progress())
                        }
                    })
                    setDownloadTempFile()
                }.await()
                // Runs only after await returns, so true means the file request finished.
                downloadLiveData.postValue(true)
            }
        }.catch {
            // Any exception thrown in the block, including a failed download, reports false.
            downloadLiveData.postValue(false)
        }
    }
}
