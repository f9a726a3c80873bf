/*
 * Lets the user pick up to a limit of local images and returns their paths to the caller. Once
 * permission is granted, the presenter loads the image folders and hands them back through
 * onResult with type 1. That builds the folder popup and fills the grid with the selected folder's
 * files. Tapping a grid cover appends the file to a draggable bottom strip, tapping its delete
 * icon removes it, and commit returns the strip's paths in order with RESULT_OK. Both adapters are
 * created in init, so they exist before the first folder result arrives.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.mvp.presenter.ImageLoadPresenter
import com.quaronia.finevideo.ui.widget.SpacesItemDecoration

import unnamed.DpUtils
import unnamed.EditAnalytics
import unnamed.FolderListAdapter
import unnamed.GlideImageLoader
import unnamed.Listeners
import unnamed.PermissionList
import unnamed.PermissionRequester
import unnamed.StringLookup
import unnamed.ToastUtils2
import unnamed.ViewUtils

class BatchImportActivity : BaseActivity(), Listeners.ResultListener, AdapterView.OnItemClickListener {
    /**
     * Shows the current folder's files. It is assigned in init, before any load is requested, so
     * onResult can safely use it.
     */
    private lateinit var gridAdapter: BaseQuickAdapter<LocalFile, BaseViewHolder>
    private val imageLoadPresenter = ImageLoadPresenter()
    /**
     * Set only by onResult. onItemClick indexes it with the popup row position, which matches
     * because the popup adapter is built from this same list.
     */
    private lateinit var folders: ArrayList<LocalFolder>
    /**
     * Stays null until the first folder result, so tapping the folder label does nothing until
     * then.
     */
    private var folderPopup: ListPopupWindow? = null  // 文件夹弹出窗口
    /**
     * Maximum number of selections. The default of 4 is replaced in init by the intent extra when
     * one is present.
     */
    private var maxCount = 4
    /**
     * Side length in pixels of each grid cell, a quarter of the screen width. For example, 1080 /
     * 4 = 270, and integer division drops any remainder.
     */
    var imageWidth = 0
    /**
     * Holds the picked files in strip order, and that order becomes the order of the returned
     * paths.
     */
    private lateinit var selectedAdapter: BaseItemDraggableAdapter<LocalFile, BaseViewHolder>
    override fun <T : Any?> onResult(type: Int, result: T) {
        // Results of other types are ignored. Each type-1 result rebuilds the popup from scratch.
        if (1 == type) {
            folders = result as ArrayList<LocalFolder>
            showFolderPopup()
        }
    }

    private fun showFolderPopup() {
        // 创建弹出式列表对话框
        folderPopup = ListPopupWindow(mContext)
        folderPopup?.setModal(true)
        val dm = resources.displayMetrics
        folderPopup?.setContentWidth(dm.widthPixels)
        // Stops the popup 50dp above the bottom bar. For example, with the bar top at 1800px and a
        // density of 3, the height is 1800 - 150 = 1650px.
        folderPopup?.setHeight(findViewById<LinearLayout>(R.id.ll_bottom_layout).top - DpUtils.dpToPx(50f))
        val folderAdapter = FolderListAdapter(mContext, folders)
        folderPopup?.setAdapter(folderAdapter)
        folderPopup?.setAnchorView(findViewById<TextView>(R.id.tv_filepath)) // 设置在哪个 View 的上面显示

        folderPopup?.setAnimationStyle(R.style.PopupAnimation)
        folderPopup?.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(mContext, R.color.white))
        )
        folderPopup?.setOnItemClickListener(this)
        // Puts the down arrow back on every dismissal, whether it comes from a row pick, a tap on
        // the label or a touch outside the modal popup.
        folderPopup?.setOnDismissListener {
            ViewUtils.setDrawableRight(mContext, R.mipmap.ic_down, findViewById<TextView>(R.id.tv_filepath))
        }
        // Until the user picks a folder, the grid shows whichever folder the popup adapter reports
        // as selected.
        gridAdapter.setNewData(folderAdapter.selectedFolder()?.localFiles)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        ToastUtils2.show(StringLookup.decode("", "") + folders[position])
        val currentFolder: LocalFolder = folders[position]
        findViewById<TextView>(R.id.tv_filepath).text = currentFolder.name // 更新当前图片文件夹为用户选择的文件夹
        // Replaces only the grid contents. Files already in the bottom strip stay, so one
        // selection can span several folders.
        gridAdapter.setNewData( currentFolder.localFiles)
        folderPopup?.dismiss()
        EditAnalytics.track(StringLookup.decode("", ""), StringLookup.decode("", ""), StringLookup.decode("", ""))
    }

    override fun init(savedInstanceState: Bundle?) {

        imageLoadPresenter.attachView(this)
        maxCount = intent.getIntExtra(StringLookup.decode("", ""), 4)
        imageWidth = ScreenUtils.getScreenWidth() / 4
        // The tip starts at 0 of maxCount.
        findViewById<TextView>(R.id.tv_tips).text = String.format(getString(R.string.text_image_select_tip),0,maxCount)
        gridAdapter = object : BaseQuickAdapter<LocalFile, BaseViewHolder>(R.layout.layout_cover_list_item, ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: LocalFile) {
                GlideImageLoader.loadWithPlaceholder(
                    mContext,
                    item.path,
                    helper.getView(R.id.iv_album_cover),
                    R.color.color_d9d9
                )
                // Only the cover view reports child clicks, and those clicks drive selection.
                helper.addOnClickListener(R.id.iv_album_cover)
            }

            // Forces each cell to an imageWidth square so that four fit across the grid.
            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val itemView: View = mLayoutInflater.inflate(layoutResId, parent, false)
                itemView.layoutParams.height = imageWidth
                itemView.layoutParams.width = imageWidth
                return itemView
            }
        }
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_list)
            .addItemDecoration(MediaGridInset(4, resources.getDimensionPixelSize(R.dimen.dist_2), false))
        gridAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_list))
        // The count is read before adding, so the tip shows itemCount + 1. For example, with a
        // maximum of 4 and 3 selected, a tap adds the fourth and shows 4 of 4, and the next tap
        // takes the toast branch. Nothing here stops the same file being added twice.
        gridAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                val itemCount = selectedAdapter.itemCount
                if (itemCount < maxCount) {
                    selectedAdapter.addData(adapter.getItem(position) as LocalFile)
                    ViewUtils.smartScrollTo(adapter.itemCount - 1,  findViewById<RecyclerView>(R.id.rv_bottom_list))
                    findViewById<TextView>(R.id.tv_tips).text = String.format(getString(R.string.text_image_select_tip),itemCount + 1,maxCount)
                } else {
                    showToast(StringLookup.decode("", "") + maxCount + "")
                }
            }


        selectedAdapter = object : BaseItemDraggableAdapter<LocalFile, BaseViewHolder>(R.layout.item_feedback_img, arrayListOf<LocalFile>()) {
            override fun convert(helper: BaseViewHolder, item: LocalFile?) {
                helper.addOnClickListener(R.id.iv_delete)
                GlideImageLoader.loadWithPlaceholder(mContext, item!!.path, helper.getView<View>(R.id.iv_img) as ImageView,R.color.color_d9d9)

            }
            // Selected thumbnails are fixed 65dp squares whatever their image size.
            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val view: View = mLayoutInflater.inflate(layoutResId, parent, false);
                val lp = view.layoutParams as RecyclerView.LayoutParams
                lp.width = DpUtils.dpToPx(65f);
                lp.height = DpUtils.dpToPx(65f);
                return view
            }

        }

        findViewById<RecyclerView>(R.id.rv_bottom_list).layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_bottom_list).addItemDecoration(SpacesItemDecoration(12)) ;
        selectedAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_bottom_list))
        // Reordering works through the library's drag callback. fl_feedback_img is the drag
        // handle, and the trailing true starts the drag on a long press.
        val callback =   ItemDragAndSwipeCallback(selectedAdapter);
        val itemTouchHelper = ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView( findViewById<RecyclerView>(R.id.rv_bottom_list));
        selectedAdapter.enableDragItem(itemTouchHelper, R.id.fl_feedback_img,true);
        selectedAdapter.setOnItemDragListener(null)
        // iv_delete is the only child view registered, so any child click removes that position
        // and recomputes the tip from the new count.
        selectedAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectedAdapter.remove(position)
            findViewById<TextView>(R.id.tv_tips).text = String.format(getString(R.string.text_image_select_tip),selectedAdapter.itemCount,maxCount)
        }
        findViewById<TextView>(R.id.tv_filepath).setOnClickListener {
            // Toggles the popup and sets the up arrow when it opens. The dismiss listener restores
            // the down arrow when it closes.
            if (folderPopup != null) {
                if (!folderPopup!!.isShowing) {
                    folderPopup?.show()
                    ViewUtils.setDrawableRight(this, R.mipmap.ic_up, findViewById<TextView>(R.id.tv_filepath))
                } else {
                    folderPopup?.dismiss()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            // With nothing selected the tap is ignored and the screen stays open.
            if (selectedAdapter.itemCount!=0){
                    val intent = Intent()
                intent.putStringArrayListExtra(
                    StringLookup.decode("", ""),
                    ArrayList<String>().apply {
                        // Paths are collected in the strip's current order, including any
                        // reordering done by dragging.
                        for (media in selectedAdapter.data) {
                            add(media.path)
                        }
                    }
                )
                setResult(Activity.RESULT_OK, intent)
                EditAnalytics.track(StringLookup.decode("", ""), StringLookup.decode("", ""), StringLookup.decode("", ""))

                finish()
            }
        }
        // Images load only after permission is granted. The refusal callback does nothing, so the
        // grid stays empty and the popup is never built.
        PermissionRequester.request(this,
            PermissionList.of(StringLookup.decode("", "")),  StringLookup.decode("", ""),{
                imageLoadPresenter.loadImages(false)
            },{
            }, needRefuseOpen = true)

    }

    override fun release() {
        // Dismisses a showing popup before the base release, so its window does not outlive the
        // finishing activity.
        if (folderPopup != null && folderPopup!!.isShowing) {
            folderPopup?.dismiss()
        }
        super.release()
    }

    override fun initStatusBar() {
        ImmersionBar
            .with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringLookup.decode("", ""))
            .fitsSystemWindows(true)
            .init()
    }

    override fun getLayoutId(): Int = R.layout.activity_batch_import
    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_batch_import)
    override fun getSensorTitle(): String? = getString(R.string.sensor_title_batch_import)
    /**
     * This page reports no sensor page URL, unlike the event id and title above.
     */
    override fun getSensorPageUrl(): String? = null
}
