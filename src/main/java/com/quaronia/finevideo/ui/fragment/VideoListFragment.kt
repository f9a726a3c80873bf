/*
 * Loads one classify's videos page by page through RetrofitHelper and shows them in a two-column
 * grid. The first time the user sees the list, and on pull-to-refresh, page 1 is loaded; load-more
 * asks for pageIndex + 1. onSuccess records the page, replaces or appends the data and says
 * whether more can be loaded. A click turns the whole loaded list into VideoTemplateItems and
 * opens VideoDetailActivity at the clicked position.
 */
package com.quaronia.finevideo.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentVideoListBinding
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.GlideImageLoader
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * The videos of one classify, two a row, page by page as the list is scrolled; a click opens the
 * video detail on the list's templates.
 */
class VideoListFragment : BaseVBFragment<FragmentVideoListBinding, ViewModel>(),
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The last page loaded successfully; a failed request leaves it unchanged, so the next
     * load-more asks for the same page again.
     */
    private var pageIndex = 1

    private val adapter = object : BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_video_list) {
        override fun convert(holder: BaseViewHolder, item: VideoItem) {
            GlideImageLoader.loadDefault(holder.itemView.context, item.coverUrl, holder.getView<ImageView>(R.id.iv_cover))
            holder.setText(com.quaronia.base.R.id.tv_title, item.name)
        }
    }

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment has none.
     */
    private val classifyId get() = requireArguments().getString(ARG_CLASSIFY_ID)
    private val classifyName get() = requireArguments().getString(ARG_NAME).orEmpty()

    override fun initView(savedInstanceState: Bundle?) {
        binding.videoList.layoutManager = GridLayoutManager(requireContext(), 2)
        adapter.bindToRecyclerView(binding.videoList)
        // Load-more comes from the adapter, and the refresh layout's own load-more is turned off,
        // so the layout handles pull-to-refresh only.
        adapter.setOnLoadMoreListener(this, binding.videoList)
        adapter.setOnItemClickListener(this)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadPage(1) }
    }

    /**
     * The first load waits until the user first sees this page.
     */
    override fun onFirstUserVisible(savedInstanceState: Bundle?) = loadPage(1)

    override fun onLoadMoreRequested() = loadPage(pageIndex + 1)

    private fun loadPage(page: Int) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            VideoListRequest(page, PAGE_SIZE, classifyId, false),
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(t: HttpResultList<VideoListResponse>) {
                    // The reply can arrive after the view is gone; it is then dropped.
                    if (!isViewReady()) return
                    pageIndex = page
                    // Each response holds groups of videos whose videoTemplates are flattened into
                    // one list, with null lists counting as empty; groups of 3 and 2 templates
                    // give 5 items.
                    val videos = t.data?.videos?.flatMap { it.videoTemplates.orEmpty() }.orEmpty()
                    // Page 1 replaces the data, so a refresh drops all pages loaded before it.
                    if (page == 1) adapter.setNewData(videos) else adapter.addData(videos)
                    // Only an explicit isHasNext of true allows another load-more; null data ends
                    // loading.
                    if (t.data?.isHasNext == true) adapter.loadMoreComplete() else adapter.loadMoreEnd()
                    binding.refreshLayout.finishRefresh()
                }
            },
        ) {
            if (!isViewReady()) return@request
            // Marks the load-more as failed so it can be retried, and stops the refresh spinner.
            adapter.loadMoreFail()
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Every loaded item is passed, not only the clicked one, and the clicked position indexes
        // into that list.
        val templates = this.adapter.data.mapTo(ArrayList()) { VideoTemplateItem().also { t -> t.exchangeByVideoItem(it) } }
        val intent = Intent(requireContext(), VideoDetailActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), templates)
        intent.putExtra(StringDecoder.decode("", ""), classifyName)
        intent.putExtra(StringDecoder.decode("", ""), position)
        startActivity(intent)
    }

    companion object {
        /**
         * Number of videos asked for per request.
         */
        private const val PAGE_SIZE = 40
        private const val ARG_CLASSIFY_ID = "classifyId"
        private const val ARG_NAME = "name"

        /**
         * Only classifyId and name go into the arguments.
         */
        fun newInstance(index: Int, classifyId: String, name: String, type: Int, first: Boolean): VideoListFragment =
            VideoListFragment().apply { arguments = bundleOf(ARG_CLASSIFY_ID to classifyId, ARG_NAME to name) }
    }
}
