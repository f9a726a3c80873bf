/*
 * Shows one category's VideoItem list in pages, in a staggered grid, and sends taps to other
 * screens. initView asks the view model for data, and each videoListLiveData emission goes into
 * handleListResult. That method fills the adapter and sets its load-more state. Both sides share
 * mViewModel.page: loadNextPage raises it before each fetch, and handleListResult reads it to
 * choose between appending and replacing. On the first page of the tab at position 0, the first
 * card's padded screen bounds can be posted on the EventBus so another screen can draw a guide
 * over it.
 */
package com.quaronia.finevideo.module.main.image_matting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentImageMattingListBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.adapter.ImageMattingListAdapter
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingGuidePosition
import com.quaronia.finevideo.module.main.image_matting.gudie.ImageMattingGuideActivity
import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingListVM
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.CacheConfig
import unnamed.ContainerEvent
import unnamed.DensityUtils
import unnamed.EffectTracker
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.ScreenUtils2
import unnamed.StringDecoder
import unnamed.isNotNullOrEmpty

class ImageMattingListFragment :
    BaseVBFragment<FragmentImageMattingListBinding, ImageMattingListVM>(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        val positionKey = StringDecoder.decode("", "")
        /**
         * The classify id, tab name and position are stored in the arguments Bundle; initView
         * reads them back, and the position falls back to -1 when it is absent.
         */
        fun newInstance(classifyId: String,tabName:String,position:Int): ImageMattingListFragment {
            val params = Bundle().apply {
                putString(StringDecoder.decode("", ""), classifyId)
                putString(StringDecoder.decode("", ""), tabName)
                putInt(StringDecoder.decode("", ""), position)
            }
            return ImageMattingListFragment().apply {
                arguments = params
            }
        }
    }

    /**
     * The adapter is created in initView, so any safe call made on it before then does nothing.
     */
    private var adapter: ImageMattingListAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageMattingListBinding {
        return FragmentImageMattingListBinding.inflate(inflater)
    }

    private fun loadNextPage(classId: String) {
        // The page is raised before the fetch so the result that comes back sees page > 1 and is
        // appended instead of replacing the list.
        mViewModel.page++
        mViewModel.getImageMattingClassIdList(classId)
    }

    private fun handleListResult(index : Int?,items: List<VideoItem>) {
        // 判断是否是加载更多
        val isLoadMore = mViewModel.page > 1
        if (isLoadMore) {
            adapter?.addData(items)
        } else {
            adapter?.setNewData(items)
        }
        // A full page keeps load-more on because more data may exist; a short page ends it, for
        // example 12 items with pageSize 20.
        if (items.size >= mViewModel.pageSize) {
            adapter?.loadMoreComplete()
        } else {
            adapter?.loadMoreEnd(true)
        }
        // The guide runs only on a first-page load, in the tab at position 0, while the cached
        // flag is false; the 1000 ms delay gives the RecyclerView time to lay out a child that can
        // be measured.
        if (!isLoadMore && index == 0 && !CacheConfig.getBoolean(
                StringDecoder.decode("", ""), false
            )){
            binding.rvList.postDelayed({
                if (binding.rvList.childCount>0) {
                    binding.rvList.getChildAt(0)?.let {
                        showGuideOnFirstItem(items[0])
                    }
                }
            },1000)
        }

    }

    private fun showGuideOnFirstItem(videoItem: VideoItem) {
        // The child count is checked again because the list may have changed during the delay.
        if(binding.rvList.childCount<=0){
            return
        }
        val firstChildItemView = binding.rvList.getChildAt(0) ?: return
        // The animated cover is used when present, then the static cover, and an empty string if
        // both are missing.
        val thumbUrl = if (videoItem.coverGifUrl.isNotNullOrEmpty()) {
            videoItem.coverGifUrl!!
        } else {
            videoItem.coverUrl.orEmpty()
        }
        val path = ""
        // The card's bounds are padded by 8 dp on every side. For a 300x400 px child at screen
        // (40, 200) with density 2, the posted rectangle is 332x432 at (24, 184).
        val w = firstChildItemView.measuredWidth +
                DensityUtils.dp2Px(16, AppContext.getContext())
        val h =
            firstChildItemView.measuredHeight +
                    DensityUtils.dp2Px(16, AppContext.getContext())
        // 获取view在屏幕坐标系中的位置
        val location = IntArray(2)
        firstChildItemView.getLocationOnScreen(location)
        val x = location[0] - DensityUtils.dp2Px(8,AppContext.getContext())
        val y = location[1] - DensityUtils.dp2Px(8,AppContext.getContext())

        EventBus.getInstance().post(
            EventMessage(
                10035,
                ImageMattingGuidePosition(
                    x,
                    y,
                    w,
                    h,
                    thumbUrl,
                    path,
                    videoItem.ringAdId ?: "",
                    videoItem.name ?: "",
                    if (videoItem.coverGifUrl.isNotNullOrEmpty()) {
                        videoItem.coverGifUrl!!
                    } else {
                        videoItem.coverUrl ?: ""
                    }
                )
            )
        )
    }

    override fun initView(state: Bundle?) {
        val classId = arguments?.getString(StringDecoder.decode("", "")).orEmpty()
        // 传递tabName作为分类名称到预览界面
        val keyword = arguments?.getString(StringDecoder.decode("", "")).orEmpty()
        // index is null only when there are no arguments; if the key is missing it is -1, so no
        // guide is shown.
        val index = arguments?.getInt(positionKey, -1)
        // 设置分类名称到ViewModel
        mViewModel.keyword = keyword
        adapter = ImageMattingListAdapter(mutableListOf(), mViewModel.keyword)
        adapter?.setOnItemClickListener(this)
        adapter?.setOnLoadMoreListener({
            loadNextPage(classId)
        }, binding.rvList)
        adapter?.setEnableLoadMore(true)
        // The adapter starts loading the next page once the user scrolls within 15 items of the
        // end.
        adapter?.setPreLoadNumber(15)
        val spaceDecoration = StaggeredItemDecoration(
            resources.getDimension(R.dimen.dist_10).toInt(),
            resources.getDimension(R.dimen.dist_12).toInt(),
            resources.getDimension(R.dimen.dist_12).toInt()
        )
        spaceDecoration.setExtraSpace(ScreenUtils2.dpToPx(4f))
        binding.rvList.addItemDecoration(spaceDecoration)
        binding.rvList.adapter = adapter

        // The observer is tied to this fragment's lifecycle; every emission goes through
        // handleListResult with the tab position.
        mViewModel.videoListLiveData.observe(this) {
            handleListResult(index = index,it)
        }

        // The first request does not raise the page, so it uses whatever value the view model
        // starts with.
        mViewModel.getImageMattingClassIdList(classId)
    }

    /**
     * 打开列表
     */
    private fun openTemplateList(item: VideoItem) {
        // redirectUrl is parsed as JSON into a TemplateListTabItem; a failed parse or a null
        // result makes the method return without posting anything.
        val tabItem = try {
            Gson().fromJson(item.redirectUrl, TemplateListTabItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        // The event is posted only when the tab id is positive and a classify id is present.
        if (tabItem.tabId > 0 && tabItem.classifyId.isNotNullOrEmpty()) {
            EventBus.getInstance().post(
                EventMessage(
                    10034,
                    ContainerEvent(tabItem.tabId, -1, tabItem.classifyId)
                )
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The bounds check skips positions that no longer exist in the adapter. The branches are:
        // videoType 2 opens the guide screen, item type 45 opens a template list, and anything
        // else opens the detail screen.
        if (adapter is ImageMattingListAdapter && position >= 0 && position < adapter.itemCount) {
            val item: VideoItem = adapter.getItem(position) ?: return

            if (item.videoType == 2) {
                val path = if (item.coverGifUrl.isNotNullOrEmpty()) {
                    item.coverGifUrl!!
                } else {
                    item.coverUrl.orEmpty()
                }
                ImageMattingGuideActivity.launch(
                    requireActivity(),
                    "${item.ringAdId}",
                    "${item.name}",
                    mViewModel.keyword,
                    path
                )
                EffectTracker.trackEvent(StringDecoder.decode("", ""))
            } else if (item.getItemType() == 45) {
                openTemplateList(item)
            } else {
                // The classify id is read again from the arguments, because initView keeps it only
                // as a local value.
                val classId = arguments?.getString(StringDecoder.decode("", "")).orEmpty()
                ImageMattingDetailActivity.startWithAllParams(
                    requireActivity(),
                    mViewModel.keyword,
                    item.id,
                    classId,
                    item.coverUrl,
                    item.videoUrl,
                    item.uiJsonUrl,
                    item.extraJsonUrl
                )
                //上报埋点
                EffectTracker.setTrackInfo(
                    VideoEffectTrackInfo.fromVideoItem(
                        item,
                        mViewModel.keyword,
                        StringDecoder.decode("", "")
                    )
                )
                // The effect event is sent only if the tracker returns stored info.
                EffectTracker.getTrackInfo()?.let {
                    EffectTracker.trackEffectEvent(
                        StringDecoder.decode("", ""),
                        it
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
