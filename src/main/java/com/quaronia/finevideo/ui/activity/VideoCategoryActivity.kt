/*
 * Shows a two-column grid of videos for one category, under a collapsing header filled from the
 * first entry of each response. loadData reads the category id and a mode flag from the launching
 * intent, attaches the activity to a lazily built VideoPresenter and requests page 1, through
 * getVideoList in special mode and getCategoryVideos otherwise. Pull-to-refresh resets page to 1,
 * load-more increments it and onLoadFailed steps it back, so page names the page that showResult
 * will handle next. showResult fills the header, the adapter and the parallel templates list, and
 * onItemClick searches that list for the index it passes to the detail screens.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.activity_video_category.*
import unnamed.CustomLoadMoreView
import unnamed.EffectTracker
import unnamed.GlideImageLoader
import unnamed.PullRefreshListener
import unnamed.ScreenUtils2
import unnamed.StringDecoder
import unnamed.StringUtils3
import unnamed.TemplateTypeHelper
import unnamed.ViewUtils
import unnamed.VideoListContract
import kotlin.math.abs

/**
 * 视频分类
 */
class VideoCategoryActivity : BaseActivity(),
    VideoListContract.VideoListView, PullRefreshListener, VideoListAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read from the intent in loadData; when it is empty the activity finishes, and while it is
     * null refresh and load-more send no request.
     */
    private var categoryId: String? = null
    private var adapter: VideoListAdapter? = null
    /**
     * Still null when initViews builds the adapter, because only showResult sets it from the
     * response; tracking and detail screens receive the later value.
     */
    private var classifyName: String? = null
    private var adInfo: AdInfo? = null
    /**
     * Chooses getVideoList instead of getCategoryVideos for every request this screen makes.
     */
    private var isSpecialMode: Boolean = false

    override fun getLayoutId() = R.layout.activity_video_category

    /**
     * 1-based; showResult compares it with 1 to decide between replacing the list and appending to
     * it.
     */
    private var page = 1
    private val pageSize = 40

    /**
     * Holds only items of itemType 1, 5 or 3, converted to VideoTemplateItem, so its indices can
     * differ from adapter positions.
     */
    private val templates: ArrayList<VideoTemplateItem> = arrayListOf()

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes through goBack so the exit tracking runs; true is returned for every
        // item, so no menu item is passed on.
        if (item.itemId == android.R.id.home) {
            goBack()
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return true
    }

    override fun onLoadFailed(msg: String) {
        hideLoading()
        // Rolls back the increment from onLoadMoreRequested so the next load-more asks for the
        // same page again; page 1 is never lowered.
        if (page > 1) page--
        refresh_layout?.apply {
            finishRefresh()
            adapter?.loadMoreFail()
        }
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        // initViews must run first so the adapter and listeners exist before any result arrives.
        initViews()
        loadData()
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_new_video_category)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_new_video_category)
    }

    override fun getSensorTag(): String? {
        return null
    }

    fun initViews() {
        tb_toolbar.title = ""
        setSupportActionBar(tb_toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        // The same flag is read again in goBack; when set, the adapter is told to track and a
        // start mark is recorded below.
        val needTrack =
            intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        adapter = VideoListAdapter(
            R.layout.item_video_list,
            ArrayList(),
            classifyName,
            2,
            needTrack
        )
        // Two columns, matching the span value passed to the adapter above.
        video_list.layoutManager = GridLayoutManager(this, 2)
        val itemMargin = ScreenUtils2.dip2px(16f)
        val brandsDecoration = VideoListItemDecoration(itemMargin, itemMargin, itemMargin)
        brandsDecoration.setSpacing(ScreenUtils2.dip2px(4f))
        video_list.addItemDecoration(brandsDecoration)
        video_list.animation = null
        video_list.setHasFixedSize(true)
        adapter?.setItemClickListener(this)
        adapter?.bindToRecyclerView(video_list)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        // Load-more fires once the list is within 15 items of its end.
        adapter?.setPreLoadNumber(15)
        adapter?.initConfig(18, getSensorTitle(), 40)
        adapter?.setOnLoadMoreListener(this, video_list)
        refresh_layout?.apply {
            setEnableOverScrollBounce(false) // 是否启用越界回弹
            setEnableOverScrollDrag(false) // 是否启用越界拖动
            setOnRefreshListener(this@VideoCategoryActivity)
            // The refresh layout only pulls to refresh; paging is left to the adapter's load-more
            // listener.
            setEnableAutoLoadMore(false)
            setHeaderHeight(90f)
            setEnableLoadMore(false)
        }

        ViewUtils.adjustViewForStatusBar(this, tb_toolbar, false)
        app_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
        if (needTrack) {
            EffectTracker.markStart(StringDecoder.decode("", ""))
        }
    }

    fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        val totalScrollRange = layout.totalScrollRange
        // The fraction of the collapse becomes the toolbar opacity, e.g. range 300 and offset -150
        // give alpha 0.5, and a full collapse gives 1.
        if (abs(offset) <= totalScrollRange) {
            val alpha = (abs(offset).toFloat()) / layout.totalScrollRange
            tb_toolbar.alpha = alpha
        }
    }

    /**
     * Re-reads both extras and attaches the view on every call, since onActivityResult calls it
     * again to reload.
     */
    fun loadData() {
        categoryId = intent.getStringExtra(StringDecoder.decode("", ""))
        this.isSpecialMode = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (isNotEmpty(categoryId)) {
            getPresenter().attachView(this)
            if (!isSpecialMode) {
                // The isNotEmpty check above establishes that categoryId is non-null here.
                getPresenter().getCategoryVideos(
                    page, pageSize, categoryId!!
                )
            } else {
                getPresenter().getVideoList(
                    VideoListRequest(page, pageSize, categoryId, false)
                )
            }
        } else {
            finish()
        }
    }

    override fun goBack() {
        // Sends the tracking info recorded by markStart or setTrackInfo only when the flag is set
        // and some info exists.
        val needTrack = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (needTrack) {
            EffectTracker.getTrackInfo()?.let {
                EffectTracker.track(StringDecoder.decode("", ""), it)
            }
        }
        super.goBack()
    }

    override fun onPullRefresh(refreshLayout: RefreshLayout) {
        // Restarting at page 1 makes showResult replace the list and clear templates instead of
        // appending.
        page = 1
        categoryId?.let {
            if (!isSpecialMode) {
                getPresenter().getCategoryVideos(
                    page, pageSize, it
                )
            } else {
                // Unlike loadData and onLoadMoreRequested, the refresh request passes an extra
                // argument of 1.
                getPresenter().getVideoList(
                    VideoListRequest(page, pageSize, it, false, 1)
                )
            }
        }
    }

    /**
     * Only codes 1200 and 1600 are handled; for any other code the refresh and load-more states
     * are left unchanged.
     */
    override fun showResult(code: Int, result: IHttpResult<*>) {
        when (code) {
            1200, 1600 -> {
                (result.data as VideoCategoryResponse).let { data ->
                    if (page == 1) {
                        // Only a first-page result ends the pull-to-refresh; later pages end
                        // through the adapter's load-more calls below.
                        refresh_layout?.finishRefresh()
                    }
                    // Header content is taken from the first element of videos alone.
                    if (hasItems(data.videos) && data.videos[0] != null) {
                        val videos = data.videos[0]
                        classifyName = videos.classifyName
                        if (isNotEmpty(videos.topicUrl)) {
                            GlideImageLoader.loadWithPlaceholder(
                                this@VideoCategoryActivity,
                                videos.topicUrl,
                                iv_category_bg,
                                R.color.color_9e9e9e
                            )
                        }

                        // The name wins over classifyName; if both are empty the titles keep their
                        // previous text.
                        if (isNotEmpty(videos.name)) {
                            tv_toolbar_title.text = videos.name
                            tv_category_title.text = videos.name
                        } else if (StringUtils3.isNotEmpty(classifyName)) {
                            tv_toolbar_title.text = classifyName
                            tv_category_title.text = classifyName
                        }

                        if (!TextUtils.isEmpty(videos.topicColor)) {
                            try {
                                // parseColor throws on text it cannot read; the exception is
                                // caught and printed, and the old text colors remain.
                                val topicColor: Int = Color.parseColor(videos.topicColor)
                                tv_category_title.setTextColor(topicColor)
                                tv_category_desc_1.setTextColor(topicColor)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (isNotEmpty(videos.count)) {
                            // The count string is parsed as a float and truncated, e.g. "12345.0"
                            // becomes 12345, then formatted with the CHINESE style and a suffix
                            // appended.
                            tv_make_count.text = ArithHelper.formatNumber(
                                videos.count.toFloat().toInt(),
                                ArithHelper.NumericFormatTypeEnum.CHINESE
                            ) + StringDecoder.decode("", "")
                        }
                        ViewUtils.ensureVisible(iv_category_bottom)
                        if (isNotEmpty(videos.describe)) {
                            tv_category_desc_1.text = videos.describe
                        }
                        // 过滤掉 itemType 为 45 的条目
                        val templates = videos.videoTemplates.filter { it.itemType != 45 }
                        if (hasItems(templates)) {
                            // The first page replaces the adapter data and empties templates, and
                            // later pages append to both.
                            if (page == 1) {
                                this.templates.clear()
                                adapter?.setNewData(templates as MutableList<VideoItem?>?)
                            } else {
                                adapter?.addData(templates as MutableList<VideoItem>)
                            }
                            // Only types 1, 5 and 3 go into templates; e.g. with adapter items of
                            // types [1, 2, 1], the second type-1 item is templates index 1 but
                            // adapter position 2.
                            templates.forEach { templateItem ->
                                if (templateItem.itemType == 1
                                    || templateItem.itemType == 5
                                    || templateItem.itemType == 3
                                ) {
                                    VideoTemplateItem().apply {
                                        exchangeByVideoItem(templateItem)
                                    }.let {
                                        this.templates.add(it)
                                    }

                                }
                            }
                        }
                    }
                    // The hasNext flag decides between allowing more loads and showing the end
                    // view, even when no templates came back.
                    if (data.isHasNext) {
                        adapter?.loadMoreComplete()
                    } else {
                        adapter?.loadMoreEnd()
                    }
                }
            }
        }
    }

    override fun showSignInResult(result: IHttpResultSignIn<*>) {
    }

    override fun onItemClick(view: View?, position: Int) {
        // Subtracting headers turns a RecyclerView position into an index into the adapter data;
        // header clicks return early.
        val adjustPosition = position - adapter!!.headerLayoutCount
        if (adjustPosition < 0) {
            return
        }
        val item = (adapter?.getItem(adjustPosition)
            ?: return)
        // A missing templateType counts as 1 when testing for a face template.
        val isFaceEffect = TemplateTypeHelper.isFaceType(item.templateType ?: 1, item.videoType)
        // Type 1 opens either face or video detail and type 3 always opens face detail; clicks on
        // other types do nothing.
        if (item.itemType == 1) {
            EffectTracker.setTrackInfo(
                VideoEffectTrackInfo.fromVideoItem(item, classifyName ?: "", isFaceEffect)
            )
            if (isFaceEffect) {
                // Ad items are skipped, so selectIndex counts only non-ad templates and stays -1
                // when the id is not found.
                val ids = arrayListOf<String>()
                templates.forEach { templateItem ->
                    if (!templateItem.isAdItemType) {
                        ids.add(templateItem.templateId)
                    }
                }
                var selectIndex = -1
                for ((index, id) in ids.withIndex()) {
                    if (id == item.id) {
                        selectIndex = index
                        break
                    }
                }
                FaceDetailActivity.start(this, selectIndex, classifyName, ids)

                EffectTracker.getTrackInfo()?.let {
                    EffectTracker.track(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
                return
            }
            // This index is over all of templates, ad items included, which is not the same as
            // adjustPosition.
            var selectIndex = -1
            for ((index, template) in templates.withIndex()) {
                if (template.templateId == item.id) {
                    selectIndex = index
                    break
                }
            }
            val intent = Intent(this@VideoCategoryActivity, VideoDetailActivity::class.java)
            intent.putExtra(
                StringDecoder.decode("", ""),
                templates
            )
            intent.putExtra(StringDecoder.decode("", ""), 2)
            intent.putExtra(StringDecoder.decode("", ""), classifyName)
            // Sends the adapter position, while the next extra sends the index within templates.
            intent.putExtra(StringDecoder.decode("", ""), adjustPosition)
            intent.putExtra(
                StringDecoder.decode("", ""),
                selectIndex
            )  //当前模板在templates数组中的具体position
            openActivity(intent)

            EffectTracker.getTrackInfo()?.let {
                EffectTracker.track(
                    StringDecoder.decode("", ""),
                    it
                )
            }
        } else if (item.itemType == 3) {
            EffectTracker.setTrackInfo(
                VideoEffectTrackInfo.fromVideoItem(item, classifyName ?: "", isFaceEffect)
            )
            val ids = arrayListOf<String>()
            templates.forEach { templateItem ->
                if (!templateItem.isAdItemType) {
                    ids.add(templateItem.templateId)
                }
            }
            var selectIndex = -1
            for ((index, id) in ids.withIndex()) {
                if (id == item.id) {
                    selectIndex = index
                    break
                }
            }
            FaceDetailActivity.start(this, selectIndex, classifyName, ids)
            EffectTracker.getTrackInfo()?.let {
                EffectTracker.track(
                    StringDecoder.decode("", ""),
                    it
                )
            }
        }
    }

    fun openImageEdit(item: VideoItem, pageIndex: Int) {
        val intent = Intent(this@VideoCategoryActivity, ImageEditActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), item.id)
        intent.putExtra(StringDecoder.decode("", ""), item.name)
        intent.putExtra(StringDecoder.decode("", ""), item.templateType)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), classifyName)
        // pageIndex is incremented before it is sent, so a 0-based index arrives as 1-based.
        intent.putExtra(StringDecoder.decode("", ""), pageIndex + 1)
        openActivity(intent)
    }

    override fun setStatusBar() {
        // Transparent status bar with dark icons, matching the header that the toolbar covers.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * The presenter is created on the first getPresenter call, which loadData makes once a
     * category id is present.
     */
    private val videoPresenterLazy = lazy {
        VideoPresenter()
    }

    fun getPresenter(): VideoPresenter {
        return videoPresenterLazy.value
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request; onLoadFailed undoes it if the request fails.
        page++
        categoryId?.let {
            if (!isSpecialMode) {
                getPresenter().getCategoryVideos(
                    page, pageSize, it
                )
            } else {
                getPresenter().getVideoList(
                    VideoListRequest(page, pageSize, it, false)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A 1009 result with RESULT_OK reloads from page 1 through loadData, which attaches the
        // view again.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            page = 1
            loadData()

        }
    }
}
