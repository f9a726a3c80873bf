/*
 * Shows one category's video templates in a two-column grid and loads them from the presenter in
 * pages of 40. Pull-to-refresh resets to page 1. Nearing the end of the list asks for the next
 * page. Each response comes back through showResult, which either replaces or appends the adapter
 * data and rebuilds the template list handed to the detail screen. pageIndex is the state shared
 * by these paths: load-more raises it, refresh resets it and errors roll it back. Item clicks open
 * the detail screen or the image editor, depending on the item type.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration

import com.scwang.smartrefresh.layout.api.RefreshLayout
import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_video_list.*

import unnamed.VideoLoadMoreView
import unnamed.VideoListContract
import unnamed.PullRefreshListener
import unnamed.ScreenUtils
import unnamed.StringDecoder
import unnamed.EditAnalytics

/**
 * 视频分类
 */
class VideoClassifyActivity : BaseActivity(), VideoListContract.VideoListView,
    VideoListAdapter.OnVideoItemClickListener, PullRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Kept as a field so the scroll listener can read the first visible position.
     */
    private var layoutManager: GridLayoutManager? = null
    private var adapter: VideoListAdapter? = null
    private var emptyView: View? = null

    /**
     * One-based page number. showResult reads it to decide between replacing and appending, so it
     * must still hold the page of the request in flight.
     */
    private var pageIndex: Int = 1
    private val pageSize = 40
    private var sourceName: String? = null
    private var classifyId: String? = null

    private val disposables = CompositeDisposable()


    /**
     * Created on first access. initView attaches the view before the first load request.
     */
    private val videoPresenter: VideoPresenter by lazy {
        VideoPresenter()
    }

    /**
     * 传给视频详情页的模板列表
     */
    private val templateItems: ArrayList<VideoTemplateItem> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_list
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_category)
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_category)

    }

    override fun getPageTitle(): String? {
        return getString(R.string.title_video_collection)
    }

    override fun initView(savedInstanceState: Bundle?) {
        classifyId = intent.getStringExtra(StringDecoder.decode("", ""))
        videoPresenter.attachView(this)
        // Falls back to an empty string, so the non-null assertion on the next line cannot throw.
        sourceName = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        initPageTrack(sourceName!!, getString(R.string.title_video_collection))
        // Starts with an empty list. All rows arrive later through showResult.
        adapter = VideoListAdapter(
            R.layout.item_video_list, mutableListOf(), sourceName,
            2, false
        )
        layoutManager = GridLayoutManager(this, 2)
        video_list.layoutManager = layoutManager
        val space = ScreenUtils.dp2px(14f)
        video_list.addItemDecoration(VideoListItemDecoration(space, space, space).apply {
            setExtraOffset(-ScreenUtils.dp2px(7f))
        })
        video_list.animation = null
        video_list.setHasFixedSize(true)
        adapter?.setOnVideoItemClickListener(this)
        // The adapter is bound to the RecyclerView before the load-more view and listener are set
        // on it.
        adapter?.bindToRecyclerView(video_list)
        adapter?.setLoadMoreView(VideoLoadMoreView())
        // With a preload number of 15, load-more fires while 15 items are still below the visible
        // area, not only at the very end.
        adapter?.setPreLoadNumber(15)
        adapter?.setOnLoadMoreListener(this, video_list)
        // The refresh layout only handles pull-to-refresh. Its own load-more is off because paging
        // is driven by the adapter's load-more listener.
        refresh_layout?.apply {
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener(this@VideoClassifyActivity)
            setEnableAutoLoadMore(false)
            setHeaderHeight(90f)
            setEnableLoadMore(false)
        }

        video_list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // With two columns, positions 0 and 1 form the first row. The button shows once
                // position 2 or later is the first visible item, that is, after scrolling past the
                // top row.
                layoutManager?.findFirstVisibleItemPosition()?.let {
                    if (it > 1) {
                        btn_scroll_top?.visibility = View.VISIBLE
                    } else {
                        btn_scroll_top?.visibility = View.GONE
                    }
                }
            }
        })
        btn_scroll_top?.setOnClickListener(this)
        // First request for page 1 of this category. classifyId may be null if the extra was
        // absent.
        videoPresenter.loadVideoList(VideoListRequest(pageIndex, pageSize, classifyId, false))
    }

    override fun onPullRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes showResult clear templateItems and replace the adapter data instead
        // of appending.
        pageIndex = 1
        videoPresenter.loadVideoList(VideoListRequest(pageIndex, pageSize, classifyId, false))
    }

    override fun onVideoItemClick(view: View?, position: Int) {
        // 减去头部数量得到数据中的位置
        val realPosition = position - adapter!!.headerLayoutCount
        if (realPosition >= 0) {
            val template = adapter?.getItem(realPosition)
            if (template != null) {
                // Types 1 and 5 open the video detail screen, type 3 opens the image editor, and
                // other types do nothing.
                if (template.itemType == 1
                    || template.itemType == 5
                ) {
                    //视频模板
                    var positionTemplate = -1
                    val templates: List<VideoTemplateItem> = this@VideoClassifyActivity.templateItems
                    for (i in templates.indices) {
                        if (templates[i].templateId == template.id) {
                            positionTemplate = i
                            break
                        }
                    }

                    val id = template.id
                    val templateName = template.name
                    // A null templateType is reported as 1.
                    val templateType: Int = template.templateType ?: 1
                    val vipType = template.templateLockType
                    val intent = Intent(this, VideoDetailActivity::class.java)
                    // The full template list is sent together with both the data index and the
                    // template index.
                    intent.putExtra(
                        StringDecoder.decode(
                            "",
                            ""
                        ),
                        templateItems
                    )
                    intent.putExtra(StringDecoder.decode("", ""), 2)
                    intent.putExtra(StringDecoder.decode("", ""), sourceName)
                    intent.putExtra(StringDecoder.decode("", ""), realPosition)
                    intent.putExtra(StringDecoder.decode("", ""), positionTemplate)
                    launchActivity(intent)
                    EditAnalytics.trackTemplateClick(
                        id,
                        templateName,
                        sourceName,
                        templateType,
                        realPosition,
                        vipType,
                        2
                    )
                } else if (template.itemType == 3) {
                    //图文
                    openImageEditor(template, realPosition)
                }
            }
        }
    }

    override fun showResult(templateType: Int, iHttpResult: IHttpResult<*>) {
        // Only result type 1200 is treated as a list response. Any other type is ignored.
        if (templateType == 1200) {
            val videoListResponse =
                iHttpResult.getData() as VideoListResponse
            // On the first page the cached templates are dropped and the refresh animation stops
            // before new data is added.
            if (pageIndex == 1) {
                this.templateItems.clear()
                refresh_layout?.finishRefresh()
            }
            if (isNotEmptyList(videoListResponse.videos)) {
                // Only the first classify entry is used, both for its name and for its templates.
                val videoClassify = videoListResponse.videos[0]
                if (isNotEmptyText(videoClassify.classifyName)) {
                    bindPowerMsg(videoClassify.classifyName)
                }
                val videoList = videoClassify.videoTemplates
                if (isNotEmptyList(videoList)) {
                    if (pageIndex == 1) {
                        adapter?.setNewData(videoList)
                    } else {
                        adapter?.addData(videoList)
                    }
                    // Appends in adapter order, keeping the type 1 and 5 items in the same
                    // relative order as the adapter data. onVideoItemClick relies on this when it
                    // matches by id.
                    videoList.forEach {
                        if (it.itemType == 1 || it.itemType == 5) {
                            val videoTemplateItem =
                                VideoTemplateItem()
                            videoTemplateItem.exchangeByVideoItem(it)
                            templateItems.add(videoTemplateItem)
                        }
                    }
                }
            }
            // Runs even when the page had no videos. loadMoreComplete allows another load-more,
            // loadMoreEnd stops further ones.
            val hasNext: Boolean = videoListResponse.isHasNext
            if (hasNext) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
        }
    }


    override fun showError(iHttpMsgError: String) {
        // Undoes the increment from onLoadMoreRequested so the next attempt asks for the same
        // page. Page 1 is never reduced.
        if (pageIndex > 1) pageIndex--
        refresh_layout?.apply {
            finishRefresh()
            // Marks load-more as failed so the adapter can offer a retry.
            adapter?.loadMoreFail()
        }
    }

    override fun showSignInResult(iHttpResultSignIn: IHttpResultSignIn<*>) {

    }

    /**
     * 显示图文编辑界面
     */
    private fun openImageEditor(template: VideoItem, position: Int) {
        // Opens the image-text editor with the item's id, name and type plus the source name.
        val intent = Intent(this, ImageEditActivity::class.java)
        intent.putExtra(
            StringDecoder.decode(
                "",
                ""
            ),
            template.id
        )
        intent.putExtra(StringDecoder.decode("", ""), template.name)
        intent.putExtra(
            StringDecoder.decode(
                "",
                ""
            ), template.templateType
        )
        intent.putExtra(
            StringDecoder.decode(
                "",
                ""
            ), 1
        )
        intent.putExtra(
            StringDecoder.decode(
                "",
                ""
            ), sourceName
        )
        // Passes a one-based position, for example data index 0 becomes 1.
        intent.putExtra(StringDecoder.decode("", ""), position + 1)
        launchActivity(intent)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Jumps straight to the first item without smooth scrolling.
            com.high.texiao.R.id.btn_scroll_top -> video_list?.scrollToPosition(0)
        }
    }

    override fun onLoadMoreRequested() {
        // Raised before the request so showResult appends. showError lowers it again if the
        // request fails.
        pageIndex++
        videoPresenter.loadVideoList(VideoListRequest(pageIndex, pageSize, classifyId, false))
    }
}
