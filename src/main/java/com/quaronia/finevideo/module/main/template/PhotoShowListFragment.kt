/*
 * Shows a list of VideoItems whose category comes from fragment arguments. newInstance packs
 * classifyId, tabName and isNewMaterial into a Bundle, and initView passes it to PhotoShowListVM
 * before it builds the list, observes the ViewModel's LiveData and starts the first fetch. In
 * templateMode a vertical list uses NewMaterialListAdapter. Otherwise a two-column staggered grid
 * uses PhotoShowListAdapter, whose load-more requests go to the ViewModel. A click either posts a
 * tab-redirect event or opens FaceDetailActivity with the previewable ids, and then records
 * tracking info.
 */
package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentPhotoShowListBinding
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.template.adapter.PhotoShowListAdapter
import com.quaronia.finevideo.module.main.template.vm.PhotoShowListVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.adapter.NewMaterialListAdapter
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.ContainerEvent
import unnamed.CustomLoadMoreView
import unnamed.DimensionUtils
import unnamed.EffectTracker
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.StringDecoder
import unnamed.StringUtils3

class PhotoShowListFragment : BaseVBFragment<FragmentPhotoShowListBinding, PhotoShowListVM>(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        fun newInstance(
            classifyId: String,
            tabName: String,
            isNewMaterial: Boolean = false
        ): PhotoShowListFragment {
            val fragment = PhotoShowListFragment()
            val args = Bundle().apply {
                putString(StringDecoder.decode("", ""), classifyId)
                putString(StringDecoder.decode("", ""), tabName)
                putBoolean(StringDecoder.decode("", ""), isNewMaterial)
            }
            // These arguments are read back in initView through initFromBundle.
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null in templateMode, so the adapter?. handlers below do nothing in that mode.
     */
    private var adapter: PhotoShowListAdapter? = null

    /**
     * Lazy, so it is created only in templateMode or when the materials LiveData emits.
     */
    private val mNewMaterialAdapter: NewMaterialListAdapter by lazy {
        NewMaterialListAdapter(false)
    }

    /**
     * initFromBundle must run before setupRecyclerView, because templateMode and fromSource are
     * read there.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 从参数中初始化 ViewModel
        arguments?.let { viewModel.initFromBundle(it) }
        // 初始化 RecyclerView
        setupRecyclerView()

        // 观察数据
        viewModel.firstPageVideos.observe(this) { handleNewData(it) }
        // materials feeds the linear template adapter, while firstPageVideos and moreVideos feed
        // the grid adapter.
        viewModel.materials.observe(this) { handleNewMaterialData(it) }
        viewModel.moreVideos.observe(this) { handleMoreData(it) }
        viewModel.noMoreData.observe(this) { handleLoadMoreEnd(it) }
        viewModel.loadCompleted.observe(this) { handleLoadMoreComplete(it) }
        // Each errorMessage string is shown as a toast.
        viewModel.errorMessage.observe(this) { handleClassifyChange(it) }

        // 触发数据请求
        viewModel.fetchList(isRefresh = false)
    }

    private fun setupRecyclerView() {

        // The early return skips the spacing decoration, load-more setup and click listener for
        // the linear layout.
        if (viewModel.templateMode) {
            binding.rvPhotoShowList.layoutManager = LinearLayoutManager(requireContext())
            mNewMaterialAdapter.bindToRecyclerView(binding.rvPhotoShowList)
            return
        }

        // 设置 StaggeredGridLayoutManager 为两列
        binding.rvPhotoShowList.layoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        ).apply {
            // With GAP_HANDLING_NONE, items are not moved between the two columns to fill gaps
            // left by different heights.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        // 设置 ItemDecoration（间距）
        binding.rvPhotoShowList.addItemDecoration(
            StaggeredItemDecoration(
                DimensionUtils.dpToPx(16, requireContext()),
                DimensionUtils.dpToPx(16, requireContext()),
                DimensionUtils.dpToPx(16, requireContext())
            ).apply {
                setBottomSpace(DimensionUtils.dpToPx(4, requireContext()))
            }
        )

        adapter = PhotoShowListAdapter(emptyList(), viewModel.fromSource).apply {
            bindToRecyclerView(binding.rvPhotoShowList)
            // The ViewModel itself serves as the load-more listener, so scrolling near the end
            // calls into it directly.
            setOnLoadMoreListener(viewModel, binding.rvPhotoShowList) // 传入ViewModel作为请求处理
            // Stops load-more from firing when the first page does not fill the screen.
            disableLoadMoreIfNotFullPage()
            setLoadMoreView(CustomLoadMoreView()) // 使用自定义加载更多 View。
            // Asks for the next page once the last visible item is within 6 items of the end of
            // the list.
            setPreLoadNumber(6)
            setEnableLoadMore(true)
            setOnItemClickListener(this@PhotoShowListFragment)
        }
    }

    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Ignores clicks from any other adapter and out-of-range positions.
        val adapter = adapter1 as? PhotoShowListAdapter ?: return
        if (position < 0 || position >= adapter.itemCount) return

        val videoItem = adapter.getItem(position) as? VideoItem ?: return
        // 跳转类型的条目
        if (videoItem.itemType == 45) {
            // Type 45 items carry a JSON redirect instead of a playable item.
            handleRedirect(videoItem)
        } else {
            // 获取可预览的视频 ID 列表
            val previewIds = viewModel.videoList
                .filter { !it.isAdItemType && it.itemType == 3 }
                .mapTo(ArrayList<String?>()) { it.id.orEmpty() }

            // 找到当前视频在预览列表中的位置
            val previewPosition = previewIds.indexOfFirst { it == videoItem.id }
            // Only non-ad items of type 3 are previewable. For example, if videoList has types [3,
            // ad 3, 45, 3] with ids A, B, C, D, previewIds is [A, D] and tapping D gives
            // previewPosition 1. An id that is not in the list gives -1.
            FaceDetailActivity.start(
                requireContext(),
                previewPosition,
                viewModel.fromSource,
                previewIds
            )
        }
        // Runs for both branches, so redirects are tracked too. getInfo()!! relies on setInfo
        // having run just before.
        EffectTracker.setInfo(
            VideoEffectTrackInfo(
                videoItem.templateLockType,
                StringDecoder.decode("", ""),
                viewModel.fromSource,
                videoItem.name ?: "",
                "${viewModel.fromSource}-${videoItem.name}",
                videoItem.id ?: "",
            ),
        )
        // 通用埋点
        EffectTracker.trackEvent(
            StringDecoder.decode("", ""), EffectTracker.getInfo()!!
        )
    }

    private fun handleRedirect(item: VideoItem) {
        // Malformed redirect JSON is caught and treated as no redirect.
        val redirectModel = try {
            Gson().fromJson(item.redirectUrl, TemplateListTabItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The redirect is posted only with a positive tabId and a non-empty classifyId; otherwise
        // the click only records tracking.
        if (redirectModel != null && redirectModel.tabId > 0 && StringUtils3.isNotEmpty(redirectModel.classifyId)) {
            val containerEvent = ContainerEvent(
                redirectModel.tabId, -1, redirectModel.classifyId
            )
            EventBus.getInstance().post(EventMessage(10034, containerEvent))
        }
    }

    private fun handleNewData(list: List<VideoItem>) {
        // Replaces the grid's contents with the first page.
        adapter?.setNewData(list)
    }

    private fun handleNewMaterialData(list: List<VideoItem>) {
        mNewMaterialAdapter.setNewData(list)
    }

    private fun handleMoreData(list: List<VideoItem>) {
        // Appends a later page to the items already shown.
        adapter?.addData(list)
    }

    private fun handleLoadMoreEnd(isEnd: Boolean) {
        // A false value is ignored, so the load-more footer stays as it is.
        if (isEnd) adapter?.loadMoreEnd()
    }

    private fun handleLoadMoreComplete(completed: Boolean) {
        // The completed value is not checked: every emission ends the load-more state and posts
        // event 20019.
        adapter?.loadMoreComplete()
        EventBus.getInstance().post(
            EventMessage(20019, null)
        )
    }

    private fun handleClassifyChange(newClassifyId: String) {
        showToast(newClassifyId)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoShowListBinding {
        return FragmentPhotoShowListBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 强制刷新列表
     */
    fun refresh() {
        // Unlike the first fetch in initView, this fetch passes isRefresh true.
        viewModel.fetchList(isRefresh = true)
    }
}
