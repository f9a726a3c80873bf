/*
 * Shows the result image whose file path arrives in the launching Intent, lists recommended videos
 * from the view model in a two-column grid, and offers share and navigation buttons. initView
 * wires the listeners and observes the recommendation LiveData. initData loads the image, stores
 * its path as the view model keyword and starts the video search whose response reaches
 * bindRecommendVideos. Every share handler reads that keyword back, so sharing needs a path from
 * the Intent. A grid tap opens FuseFaceDetailActivity with the templates collected in
 * templateItems.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceResultBinding
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceResultVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.activity.SimpleActivity
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.ShareHelper
import unnamed.StringDecoder

/**
 * 合体生成结果页
 * 对应 activity_fuse_face_result.xml。
 * 展示结果图、相关推荐视频列表及分享入口。
 */
class FuseFaceResultActivity : BaseVBActivity<ActivityFuseFaceResultBinding, FuseFaceResultVM>() {
    /**
     * Kept so bindRecommendVideos can replace the grid data; while it is still null, the ?. call
     * there skips the update.
     */
    private var videoAdapter: VideoListAdapter? = null

    /**
     * Forwards grid taps to openDetail, reading the item from the adapter's data at the moment of
     * the tap rather than from a list captured earlier.
     */
    private class ItemClickListener(
        private val adapter: VideoListAdapter,
        private val activity: FuseFaceResultActivity
    ) : VideoListAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            val list: List<VideoItem> = adapter.data
            // Taps past the end are ignored: in a 5-item list lastIndex is 4, so position 5 opens
            // nothing.
            if (position <= list.lastIndex) {
                activity.openDetail(adapter.data[position] as VideoItem)
            }
        }
    }

    /**
     * Read from an Intent flag in initView; it gates the exposure event at the end of initView and
     * the event sent by goHome.
     */
    private var isFromEdit = false

    private val videoItems = arrayListOf<VideoItem>()
    /**
     * Template versions of the displayed items whose itemType is 1 or 3, rebuilt on each non-empty
     * response; openDetail builds both the detail list and the selected index from it.
     */
    private val templateItems = arrayListOf<VideoTemplateItem>()

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(com.quaronia.finevideo.R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringDecoder.decode("", ""))
            .fitsSystemWindows(true)
            .init()
    }

    override fun initData() {
        // 获取传入的图片路径并展示
        intent.getStringExtra(StringDecoder.decode("", "")).also { thumbPath: String? ->
            if (thumbPath != null) {
                // The path becomes the keyword that every share handler reads; whenever
                // getKeyword() returns null those handlers skip sharing and only record the click.
                viewModel.setKeyword(thumbPath)
                Glide.with(this).asBitmap().load(thumbPath).into(binding.ivResultCanvas)
            }
        }

        val effectType = intent.getStringExtra(StringDecoder.decode("", ""))
        // A missing extra is searched as an empty string instead of skipping the search.
        val effectTypeValue = effectType ?: ""
        viewModel.searchVideos(effectTypeValue)
    }


    override fun initView() {
        // Set before the tracking check at the end of this method, which reads it.
        isFromEdit = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        binding.refreshLayout.setEnableRefresh(false)

        initRecyclerView()

        binding!!.ivCantFindCreation2.setOnClickListener { v ->
            startSimpleActivity(v)
        }
        // 回到首页按钮
        binding!!.ivCallHome.setOnClickListener { v -> goHome(v) }

        // 返回按钮
        binding!!.ivBack.setOnClickListener { v -> onBackClick(v) }

        // 按条件替换导出保存提示
        val tvExportSaveTip = binding!!.tvExportSaveTip
        // The tip text is replaced only when this flag is true; otherwise the layout's own text
        // stays.
        intent.getBooleanExtra(StringDecoder.decode("", ""), false).also { isFromExport ->
            if (isFromExport) {
                tvExportSaveTip.setText(StringDecoder.decode("", ""))
            }
        }

        // 分享按钮
        binding!!.ivShareDouyin.setOnClickListener { v -> shareDouyin(v) }
        binding!!.ivShareKuaishou.setOnClickListener { v -> shareKuaishou(v) }
        binding!!.ivShareWechat.setOnClickListener { v -> shareWechat(v) }
        binding!!.ivSharePyq.setOnClickListener { v -> sharePyq(v) }
        binding!!.ivShareQq.setOnClickListener { v -> shareQq(v) }
        binding!!.ivShareMore.setOnClickListener { v -> shareVideo(v) }

        // Each emitted response rebuilds the grid; passing this activity as owner ties delivery to
        // its lifecycle.
        viewModel.getRecommendLiveData().observe(this) { videoListBean: RecommendVideoResponse ->
            bindRecommendVideos(
                videoListBean
            )
        }
        if (isFromEdit) {
            EffectTracker.trackExposure(StringDecoder.decode("", ""))
        }
    }

    /**
     * Flattens every category's templates into one grid list. Example: two categories with 3 and 2
     * templates, one of them itemType 1, give 5 grid items and 1 template item. A null or empty
     * response hides the grid and returns early, leaving the earlier templateItems and adapter
     * data untouched.
     */
    fun bindRecommendVideos(videoListBean: RecommendVideoResponse) {
        val videos = videoListBean.videos
        if (videos.isNullOrEmpty()) {
            binding.rvBottom.visibility = View.GONE
            return
        }
        // Cleared only after the empty check, so an empty response keeps the old templates.
        templateItems.clear()
        val displayItems = arrayListOf<VideoItem>()
        for (category in videos) {
            val templates = category.videoTemplates
            if (templates.isNullOrEmpty()) continue
            for (item in templates) {
                displayItems.add(item)
                // Every item is displayed, but only types 1 and 3 get a template version, so
                // openDetail can find only those.
                if (item.itemType == 1 ||
                    item.itemType == 3
                ) {
                    templateItems.add(VideoTemplateItem().apply {
                        exchangeByVideoItem(item)
                    })
                }
            }
        }
        videoAdapter?.setNewData(displayItems)
        // The title and grid become visible only on this non-empty path.
        binding.tvRecommendTitle.visibility = View.VISIBLE
        binding.rvBottom.visibility = View.VISIBLE
    }

    @SensorsDataInstrumented
    fun onBackClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(this, 2)
        binding.rvBottom.layoutManager = layoutManager
        // The same 16 dp value goes to all three spacing arguments; bottom spacing is set
        // separately to 4 dp.
        val col4Space = DensityUtils.dp2px(16, this)
        val videoItemDecoration = VideoListItemDecoration(col4Space, col4Space, col4Space)
        videoItemDecoration.bottomSpace = DensityUtils.dp2px(4, this)
        binding.rvBottom.addItemDecoration(videoItemDecoration)
        // Fixed size tells RecyclerView that adapter changes don't resize it; nested scrolling is
        // turned off for this list.
        binding.rvBottom.setHasFixedSize(true)
        binding.rvBottom.isNestedScrollingEnabled = false
        // Starts on the empty videoItems list; content arrives later through setNewData.
        val videoAdapter =
            VideoListAdapter(R.layout.item_video_list, videoItems, StringDecoder.decode("", ""), 1)
        videoAdapter.setEnableAnimation(true)
        videoAdapter.bindToRecyclerView(binding.rvBottom)

        this.videoAdapter = videoAdapter
        videoAdapter.setOnItemClickListener(ItemClickListener(videoAdapter, this))
    }

    @SensorsDataInstrumented
    fun startSimpleActivity(view: View?) {
        val intent = Intent().apply {
            // Opens SimpleActivity carrying one string extra.
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            setClass(this@FuseFaceResultActivity, SimpleActivity::class.java)
        }
        startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // --- 分享入口方法 ---
    @SensorsDataInstrumented
    fun shareVideo(view: View?) {
        // Without a keyword no share sheet opens, but the click is still tracked below.
        viewModel.getKeyword()?.let { path ->
            val shareTitle = getString(R.string.text_share_video)
            ShareHelper.shareFileToAnyApp(this,path,shareTitle)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun goHome(view: View?) {
        // 回到首页
        AppContext.getInstance().returnToActivity(MainActivity::class.java)
        
        // The home event is sent only for screens opened with the edit flag.
        if (isFromEdit) {
            val tag = StringDecoder.decode("", "")
            val refer = StringDecoder.decode("", "")
            val trackInfo = EffectTracker.currentTrackInfo()
            EffectTracker.trackEvent(tag, refer, null, "", trackInfo)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun shareDouyin(view: View?) {
        viewModel.getKeyword()?.let { shareToPlatform(2003, it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun shareKuaishou(view: View?) {
        viewModel.getKeyword()?.let { shareToPlatform(2004, it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun shareWechat(view: View?) {
        viewModel.getKeyword()?.let { shareToPlatform(2001, it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun sharePyq(view: View?) {
        viewModel.getKeyword()?.let { shareToPlatform(2002, it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Routes a platform code to one ShareHelper call, all using the same title string, then
     * records a share event with that channel's string. Example: sharePyq passes 2002, which calls
     * shareFileToWeChatMoments. A code with no branch does nothing.
     */
    private fun shareToPlatform(platform: Int, keyword: String) {
        when (platform) {
            2001 -> {
                ShareHelper.shareFileToWeChat(this,keyword,getString(R.string.text_share_video))
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2002 -> {
                ShareHelper.shareFileToWeChatMoments(this,keyword,getString(R.string.text_share_video))
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2003 -> {
                ShareHelper.shareFileToOtherApp(this,keyword,getString(R.string.text_share_video))
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2004 -> {
                ShareHelper.shareFileToAltApp(this,keyword,getString(R.string.text_share_video))
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2005 -> {
                ShareHelper.shareFileToQQ(this,keyword,getString(R.string.text_share_video))
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2007 -> {
                ShareHelper.shareFileToWeiboDirect(this,keyword,getString(R.string.text_share_video))
                trackShareEvent(StringDecoder.decode("", ""))
            }
        }
    }

    private fun trackShareEvent(channelId: String) {
        // With no current track info, no share event is recorded.
        val trackInfo = EffectTracker.currentTrackInfo() ?: return
        EffectTracker.trackEffectEvent(StringDecoder.decode("", ""), trackInfo, channelId)
    }

    @SensorsDataInstrumented
    fun shareQq(view: View?) {
        viewModel.getKeyword()?.let { shareToPlatform(2005, it) }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openDetail(videoItem: VideoItem) {
        // Ad items are left out of the list passed to the detail screen.
        val detailItems = ArrayList<VideoTemplateItem>()
        for (item in templateItems) {
            if (!item.isAdItemType) {
                detailItems.add(item)
            }
        }
        // Searched by matching templateId to the tapped item's id; it is -1 when the tapped item
        // has no template version, such as an itemType other than 1 or 3.
        val selectedIndex = templateItems.indexOfFirst { it.templateId == videoItem.id }
        Intent().apply {
            putExtra(StringDecoder.decode("", ""), detailItems)
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), selectedIndex)
            setClass(this@FuseFaceResultActivity, FuseFaceDetailActivity::class.java)
            // Inside apply, this is the Intent, so the activity is started with the extras set
            // above.
            startActivity(this)
        }
        // The effect is tracked after the detail screen has been launched.
        EffectTracker.trackEffect(VideoEffectTrackInfo.fromVideoItem(videoItem, StringDecoder.decode("", ""), false))
    }
}
