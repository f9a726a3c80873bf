/*
 * Shows the signed-in user's earlier video creations in a three-column paged grid and lets the
 * user play, download or delete each one. Refresh and load-more go through loadVideos to the
 * presenter, and every reply comes back in onHttpResult, where the tag picks the branch. List
 * pages fill or extend the adapter, a delete reloads page one, a download URL starts a file
 * download, and a finished download is saved as an UploadVideo record. Item taps store
 * selectedVideo and selectedPosition first, and the later replies read that shared state. On
 * destroy, RxBus events are posted if something was exported or deleted.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.LikeInfoResponse
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse.VideoListBean.VideosBean
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.mvp.presenter.MiVideoPresenter
import com.quaronia.finevideo.ui.adapter.HistoryVideoAdapter
import com.quaronia.finevideo.utils.FileUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.ArrayList
import java.util.Date
import unnamed.AdConfig
import unnamed.ClickGuard
import unnamed.EditAnalytics
import unnamed.EventMessage
import unnamed.Logger2
import unnamed.OnLoadMoreListener
import unnamed.PageView
import unnamed.RefreshCallbacks.OnRefreshListener
import unnamed.RxBus
import unnamed.StringDecoder

class HistoryCreationActivity : BaseMvpActivity(), OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener,
    PageView, OnLoadMoreListener {

    /**
     * Created in initView before the first request, so every handler that calls the presenter
     * depends on initView having run.
     */
    private lateinit var presenter: MiVideoPresenter
    private var historyAdapter: HistoryVideoAdapter? = null
    /**
     * Last list page received; finishLoading reads its hasNext flag to decide whether load-more
     * stays enabled.
     */
    private var videosResponse: VideosByDataResponse? = null
    /**
     * Item from the most recent tap, read by the download, save, delete and like replies, so a
     * newer tap before a reply arrives makes that reply act on the newer item.
     */
    private var selectedVideo: VideosBean? = null
    /**
     * Target path of the current download, built when the download URL arrives and checked when
     * the download finishes.
     */
    private var localFilePath: String? = null
    /**
     * Page index starting at 1: onRefresh resets it to 1 and onLoadMore pre-increments it, so
     * after page 1 a load-more requests page 2.
     */
    private var pageNo = 1
    private var pageSize = 30
    /**
     * Set once a downloaded video has been saved locally; onDestroy then posts two events.
     */
    private var exported = false
    /**
     * -1 means no item is selected, and the delete reply does nothing in that case.
     */
    private var selectedPosition = -1
    private val disposables = CompositeDisposable()
    /**
     * Set after a successful delete so onDestroy can post its event.
     */
    private var hasDeletedVideo = false
    /**
     * Both counters are copied from each list response.
     */
    private var videoCount: Int = 0
    private var visitCount: Int = 0

    override fun getLayoutId() = R.layout.activity_history_creation
    override fun getSensorPageName() = null
    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_history_creation)

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_history_creation)
    }

    /**
     * Wires the refresh layout and the adapter, then requests page 1.
     */
    override fun initView(savedInstanceState: Bundle?) {
        presenter = MiVideoPresenter()
        bindPresenter(this, presenter)
        val textTitle = findViewById<TextView>(R.id.tv_title)
        textTitle.text = getString(R.string.title_my_history)
        val emptyView = View.inflate(this, R.layout.layout_mine_child_common_empty, null)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
            setOnRefreshListener(this@HistoryCreationActivity)
            setOnLoadMoreListener(this@HistoryCreationActivity)
            setHeaderHeight(90.0f)
            setEnableAutoLoadMore(true)
            setEnableLoadMore(true)
        }
        historyAdapter = HistoryVideoAdapter(
            R.layout.item_my_history,
            ArrayList()
        )
        findViewById<RecyclerView>(R.id.rv_my_creation).apply {
            layoutManager = GridLayoutManager(this@HistoryCreationActivity, 3)
            itemAnimator = null
        }
        historyAdapter?.setEmptyView(emptyView)
        // The empty view stays hidden until a reply actually has no items, so it does not show
        // before the first page arrives.
        historyAdapter?.emptyView?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_my_creation).setHasFixedSize(true)
        historyAdapter?.bindToRecyclerView(findViewById(R.id.rv_my_creation))
        historyAdapter?.onItemChildClickListener =  this
        loadVideos(pageNo)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        loadVideos(pageNo)
    }

    /**
     * Pre-increment so the request and pageNo name the same page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadVideos(++pageNo)
    }

    /**
     * Stops both refresh and load-more animations; before any list response exists, the
     * no-more-data state is left as it is.
     */
    override fun finishLoading(state: String) {
        val layout1 = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout1.finishRefresh()
        layout1.finishLoadMore()
        videosResponse?.let { videosResponse ->
            layout1.setNoMoreData(!videosResponse.isHasNext)
            if (!videosResponse.isHasNext) {
                layout1.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Sends no request when AdConfig has no user id.
     */
    private fun loadVideos(currPage: Int) {
        val currentUserId = AdConfig.getUserId()?:return
        presenter.getUserVideos(
            UserVideoRequest(
                currPage,
                currentUserId,
                pageSize
            )
        )
    }

    /**
     * Marks the export for onDestroy and shows the export toast.
     */
    private fun dismissDialog(success: Boolean) {
        exported = true
        showToast(R.string.text_export_to_creation)
    }

    /**
     * Each branch casts result.data to the response type it expects for its tag.
     */
    override fun onHttpResult(onTag: String, result: IHttpResult<*>) {
        when (onTag) {
            StringDecoder.decode("", "") -> {
                val response = result.data as VideosByDataResponse
                response.apply {
                    videosResponse = this
                    this@HistoryCreationActivity.videoCount = this.videoCount
                    this@HistoryCreationActivity.visitCount = this.visitCount
                    // Flattens the nested groups into one list, e.g. groups holding 3 and 0 videos
                    // give 3 grid items.
                    if (hasItems(response.videoList)) {
                        val vb: MutableList<VideosBean> = java.util.ArrayList<VideosBean>()
                        for (videoListBean in response.videoList) {
                            if (hasItems(videoListBean.videos)) {
                                vb.addAll(videoListBean.videos)
                            }
                        }
                        // Page 1 replaces the data and sets the tip header; any later page is
                        // appended after what is already shown.
                        if (response.currPage == 1) {
                            val headerView: View = LayoutInflater.from(getActivityContext())
                                .inflate(R.layout.layout_my_creation_header, null)
                            val headerTips = headerView.findViewById<TextView>(R.id.tv_header)
                            headerTips.text = getActivityContext().getString(R.string.text_mini_program_tip)
                            historyAdapter?.setHeaderView(headerView)
                            historyAdapter?.setNewData(vb)
                        } else {
                            historyAdapter?.addData(vb)
                        }
                    } else {
                        // A reply with no groups clears the grid, whatever page was requested, and
                        // shows the empty view.
                        historyAdapter?.setNewData(java.util.ArrayList())
                        historyAdapter?.emptyView!!.visibility = View.VISIBLE
                    }

                    val layout1 = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
                    layout1.finishRefresh()
                    layout1.finishLoadMore()
                    // Disables further load-more once the server reports no next page.
                    layout1.setNoMoreData(!isHasNext)
                    if (!isHasNext) {
                        layout1.finishLoadMoreWithNoMoreData()
                        layout1.finishLoadMore(true)
                    }
                }
            }
            StringDecoder.decode("", "") -> {
                // A successful delete is reflected by reloading page 1, not by removing the cell
                // locally; selectedPosition is cleared so a repeated reply is ignored.
                if (result.code == 0) {
                    if (selectedPosition == -1) return
                    if (historyAdapter?.data!!.size == 0) {
                        historyAdapter?.emptyView!!.visibility = View.VISIBLE
                    }
                    selectedPosition = -1
                    pageNo = 1
                    loadVideos(pageNo)
                    hasDeletedVideo = true
                }
            }
            StringDecoder.decode("", "") -> {
                val response = result.data as VideoDownResponse
                if (!android.text.TextUtils.isEmpty(response.downloadUrl)) {
                    // The same directory and id-based name are handed to the downloader, so the
                    // save branch later finds the file at this path.
                    localFilePath = FileUtils.getVideoDir() + File.separator + selectedVideo?.id + StringDecoder.decode("", "")
                    presenter.downloadVideo(
                        response.downloadUrl,
                        File(FileUtils.getVideoDir()), selectedVideo?.id + StringDecoder.decode("", "")
                    )
                } else {
                    showToast(R.string.toast_video_no_down)
                }
            }
            StringDecoder.decode("", "") -> {
                // Runs after a download finishes; it needs both the path and the selected video,
                // and saves a record only if the file really exists.
                localFilePath ?: return
                selectedVideo ?: return
                if (File(localFilePath!!).exists()) {
                    Logger2.log(StringDecoder.decode("", "") + localFilePath)
                    with(selectedVideo!!) {
                        val uploadVideo = UploadVideo()
                        uploadVideo.title = name
                        uploadVideo.filePath = localFilePath
                        uploadVideo.coverUrl = coverUrl
                        // File name is the text after the first match of the decoded marker in the
                        // path.
                        uploadVideo.setFileName(localFilePath?.substring(localFilePath!!.indexOf(StringDecoder.decode("", "")) + 1))
                        uploadVideo.templateId = videoTemplateId
                        uploadVideo.createDate = Date()
                        uploadVideo.needPonit = true
                        // When the asynchronous save reports back, dismissDialog marks the export
                        // and shows the toast.
                        uploadVideo.saveAsync()?.listen { success ->
                            dismissDialog(success)
                        }
                    }
                }
            }

            StringDecoder.decode("", "") -> {
                // Stores the like list on the selected item and redraws only that cell, at
                // selectedPosition.
                val response = result.data as LikeInfoResponse
                selectedVideo?.allLikeUser = response.likeUser
                selectedVideo?.showAllUser = true
                historyAdapter ?: return
                historyAdapter?.notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == com.high.texiao.R.id.iv_back) {
            finishPage()
        }
    }

    /**
     * Clears subscriptions and posts the pending events before the base class tears down.
     */
    override fun onDestroy() {
        disposables.clear()
        if (exported) {
            RxBus.getInstance().post(EventMessage<Any>(10011))
            RxBus.getInstance().post(EventMessage<Any>(10010))
        }
        if (hasDeletedVideo) {
            RxBus.getInstance().post(EventMessage<Any>(10012))
        }
        super.onDestroy()
    }


    /**
     * Rapid repeat taps are ignored; the selection is stored before branching so later replies
     * know which item they belong to.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (ClickGuard.isFastClick()) return
        adapter ?: return
        selectedVideo = adapter.getItem(position) as VideosBean
        selectedPosition = position

        when (view?.id) {
            R.id.tv_mine_download -> {
                // The check uses videoId while the download request sends id.
                if (TextUtils.isEmpty(selectedVideo?.videoId)) {
                    showToastText(getString(R.string.text_no_file))
                    return
                }
                presenter.getVideoDownloadUrl(VideoDownLoadRequest(selectedVideo!!.id, false, false))
                EditAnalytics.trackClick(StringDecoder.decode("", "") , StringDecoder.decode("", ""), "")
            }
            R.id.tv_mine_delete -> {
                // Deletion waits for the confirm dialog, and a video that isVideoBusy reports as
                // busy is not deleted.
                showConfirmDialog(StringDecoder.decode("", ""), StringDecoder.decode("", ""), { _, _ ->
                    if (!isVideoBusy(selectedVideo!!.id)) {
                        presenter.deleteVideo(selectedVideo!!.id) // 调用删除API
                        EditAnalytics.trackDelete(selectedVideo?.id, 1, selectedVideo?.name, selectedVideo!!.progressState)
                    }
                }, StringDecoder.decode("",""), null)
                EditAnalytics.trackClick(StringDecoder.decode("",""), StringDecoder.decode("",""), "")
            }
            R.id.iv_mine_cover -> {
                // Opens the full-screen player with the video's videoId, coverUrl and id as
                // extras.
                val intent = Intent(this, FullPlayActivity::class.java)
                intent.putExtra(StringDecoder.decode("",""), selectedVideo!!.videoId)
                intent.putExtra(StringDecoder.decode("",""), selectedVideo!!.coverUrl)
                intent.putExtra(StringDecoder.decode("",""), selectedVideo!!.id)
                startPage(intent)
                EditAnalytics.trackClick(StringDecoder.decode("",""), StringDecoder.decode("",""), "")
            }

        }
    }

}
