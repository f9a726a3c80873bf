/*
 * Drives a screen where the user picks a template (a background image plus a foreground overlay)
 * from tabbed lists, places cut-out images on a canvas view and exports the composed frame as a
 * JPEG. initView copies the Intent extras into the view model, and observers set up in initEvent
 * turn the view model's LiveData (tabs, template pages, segment result, detail, collect result)
 * into adapter contents and template switches. Adding or replacing an image goes through a
 * subscription dialog or straight to the material picker. The picker's result in onActivityResult
 * either calls uploadImage or sets the picked file as the background. A later segmentResult path
 * is loaded through Glide as a CutoutElement, and replaceMode and isFirstLoad decide what happens
 * to the elements already on the canvas.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingDetailBinding
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailImageAdapter
import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailTabAdapter
import com.quaronia.finevideo.module.detail.image_matting.vm.ImageMattingDetailVM
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.stickerview.ElementContainerView
import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountHelper
import unnamed.ActivityTracker
import unnamed.AdError
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.ChannelConfig
import unnamed.ClickGuard
import unnamed.CutoutElement
import unnamed.DisplayHelper
import unnamed.EffectTracker
import unnamed.EventHub
import unnamed.EventMessage
import unnamed.ExportRecorder
import unnamed.GlideImageLoader
import unnamed.PermissionRequester
import unnamed.SimpleLoadTarget
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.ViewUtils
import unnamed.isEmptyString
import unnamed.isNotEmptyString

/**
 * 抠图详情页：选择模板、替换图片并保存结果
 */
class ImageMattingDetailActivity : BaseVBActivity<ActivityImageMattingDetailBinding, ImageMattingDetailVM>(),
    View.OnClickListener, ImageMattingView.OnReplaceClickCallBack {
    /**
     * Both adapters are created on first access, which is when initView attaches them to their
     * RecyclerViews; tabAdapter holds the tab items and imageAdapter holds the templates of the
     * selected tab, one page at a time.
     */
    private val tabAdapter by lazy { ImageMattingDetailTabAdapter() }
    private val imageAdapter by lazy { ImageMattingDetailImageAdapter() }
    /**
     * Null until the first showAdBanner call creates it; the same loader is then reused for every
     * later banner request and destroyed in onDestroy.
     */
    private var adManager: AdLoader2? = null

    /**
     * 展示加载动画
     */
    private fun showLoadingAnimation() {
        // Clears any rotation that is still running so that each call restarts the spinner from
        // the beginning instead of leaving a stale animation on the view.
        binding.ivLoading.clearAnimation()
        val rotate = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
        // Overrides whatever interpolator the animation resource declares, so the spinner turns at
        // a constant speed.
        rotate.interpolator = LinearInterpolator()
        binding.ivLoading.startAnimation(rotate)
        binding.llMaking.visibility = View.VISIBLE
        // The event is only tracked when a current track info exists; with none, the overlay is
        // still shown.
        EffectTracker.currentTrackInfo()?.let {
            EffectTracker.trackEvent(StringDecoder.decode("", ""), it)
        }
    }

    /**
     * Resets isAdLoaded before calling showAdBanner, so showAdBanner skips its show-cached-ad
     * shortcut and always resets and loads a fresh banner when loading ends.
     */
    private fun hideLoadingAnimation() {
        binding.ivLoading.clearAnimation()
        binding.llMaking.visibility = View.GONE
        viewModel.isAdLoaded = false
        showAdBanner()
    }

    private fun initFromIntent() {
        // When true, switchTemplate never loads the template's extraJsonUrl as a cutout.
        viewModel.isAdCompleted = intent.getBooleanExtra(EXTRA_AUTO_START, false)
        // isForceRefresh selects dialog instance 4 instead of 2. After a purchase, an unlock or a
        // 1009/1026 result, it makes the screen re-apply the current template instead of opening
        // the picker. It also changes how a picked file is handled in onActivityResult.
        viewModel.isForceRefresh = intent.getBooleanExtra(EXTRA_IS_FROM_DRAFT, false)
        viewModel.resultPath = intent.getStringExtra(EXTRA_MATERIAL_ID)
        viewModel.imagePath = intent.getStringExtra(EXTRA_ORIGINAL_PATH)
        viewModel.base64Data = intent.getStringExtra(EXTRA_ITEM_ID)
        // Defaults to an empty string, so the isNotEmptyString check further down always has a
        // non-null value to test.
        viewModel.classId = intent.getStringExtra(EXTRA_ACTION) ?: ""
        // tabId is copied from imagePath, which at this point holds the EXTRA_ORIGINAL_PATH value.
        viewModel.tabId = viewModel.imagePath
        viewModel.templateId = intent.getStringExtra(EXTRA_TEMPLATE_NAME)
        viewModel.detailId = intent.getStringExtra(EXTRA_CATEGORY_ID)
        viewModel.templateName = intent.getStringExtra(EXTRA_FOREGROUND_URL)
        viewModel.searchKeyword = intent.getStringExtra(EXTRA_SOURCE).orEmpty()
        // For ACTION_CREATE_NEW a selected tab is built by hand from resultPath as its name and
        // base64Data as its id; a missing value becomes an empty string rather than null.
        if (intent.getStringExtra(EXTRA_ACTION) == ACTION_CREATE_NEW) {
            val name = viewModel.resultPath ?: ""
            val id = viewModel.base64Data ?: ""
            val selectedTab = ImageMattingTabItem(0, "", id, 0, name, 0, 0)
            viewModel.selectedTab = selectedTab
            viewModel.tabTitle = name
        }
        // The background is only loaded when detailId is non-empty; otherwise ivBackgroundImage
        // keeps whatever the layout gives it.
        viewModel.detailId?.takeIf { it.isNotEmptyString() }?.let { backUrl ->
            GlideImageLoader.loadDefault(
                this, backUrl, binding.ivBackgroundImage
            )
        }
        // The foreground is loaded twice: once into the ImageView for display and once as a Bitmap
        // handed to the canvas as its element foreground.
        viewModel.templateName?.takeIf { it.isNotEmptyString() }?.let { foreUrl ->
            GlideImageLoader.loadDefault(
                this, foreUrl, binding.ivForegroundImage
            )
            loadBitmapInto(viewModel.templateName.orEmpty())
            { bitmap -> binding.cvImage.setElementForeground(bitmap) }
        }
        // A non-empty classId is loaded as an encrypted cutout; the load is posted to the canvas
        // view, so it runs after initFromIntent returns.
        viewModel.classId.takeIf { it.isNotEmptyString() }?.let {
            loadExtraJson(viewModel.classId.orEmpty(), true)
        }
        // The tabs arrive through the tabList observer. That observer reloads base64Data's tab
        // when it is set and otherwise selects the first tab.
        viewModel.loadLocalTabs()
    }

    /**
     * The last element can't be deleted: with an elementCount of 1 only a toast appears, while
     * with 2 or more the current element is removed and the foreground overlay, hidden while an
     * element is selected, is shown again. The click is tracked in both cases.
     */
    override fun onDeleteClick(elementCount: Int) {
        if (elementCount > 1) {
            binding.cvImage.deleteCurrentElement()
            binding.ivForegroundImage.visibility = View.VISIBLE
        } else {
            ToastUtils2.show(StringDecoder.decode("", ""), this)
        }
        EffectTracker.trackPageClick(
            viewModel.emptyText, StringDecoder.decode("", ""), null, "", EffectTracker.currentTrackInfo()
        )
    }

    private fun buildSavePath(title: String): String {
        // The folder sits under the external DCIM path; mkdirs' result is ignored, so a folder
        // that can't be created only shows up as a failure when the stream opens.
        val baseDir = File(PathUtils.getExternalDcimPath() + File.separator + StringDecoder.decode("", ""))
        baseDir.mkdirs()
        // The file name is the title plus a fixed suffix. exportCanvas passes the current time in
        // milliseconds as the title, so two exports get the same path only when they fall in the
        // same millisecond.
        return "${baseDir.absolutePath}${File.separator}${title}${StringDecoder.decode("", "")}"
    }

    private fun saveBitmapToFile(context: Context, bitmap: Bitmap, title: String): String? {
        return try {
            val filePath = buildSavePath(title)
            val fileOutputStream = FileOutputStream(filePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            // The bitmap is recycled once it has been written, so callers must not draw or reuse
            // it after this call; exportCanvas only creates it for this save.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            // Broadcasts an intent whose data URI is the saved file path behind a fixed prefix.
            val data = Uri.parse(StringDecoder.decode("", "") + filePath)
            val intent = Intent(StringDecoder.decode("", ""))
            intent.data = data
            context.sendBroadcast(intent)
            filePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun exportCanvas() {
        EffectTracker.trackExpose(
            viewModel.emptyText, StringDecoder.decode("", ""), null, viewModel.selectedTabLabel
        )
        // Elements are unselected before flImage is captured, so the capture shows the canvas in
        // its unselected state.
        binding.cvImage.unselectElements()
        binding.ivBack.visibility = View.GONE
        binding.ivCollect.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the bottom bar's space in the layout, so hiding it
        // can't resize flImage just before it is captured.
        binding.clBottomOptions.visibility = View.INVISIBLE
        saveWithPermission(
            this, ViewUtils.captureView(binding.flImage)!!,
            "${System.currentTimeMillis()}",
            {
                binding.ivBack.visibility = View.VISIBLE
                binding.ivCollect.visibility = View.VISIBLE
                binding.clBottomOptions.visibility = View.VISIBLE
                // A non-empty path counts as success: the result item is passed to
                // CompletedActivity, the export is recorded and the success event is tracked; a
                // null or empty path only shows a toast and tracks the failure event.
                if (it.isNotEmptyString()) {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""), this
                    )
                    CompletedActivity.start(
                        this,
                        viewModel.createResultItem(it!!),
                        false,
                        false,
                        true
                    )
                    ExportRecorder.recordExport()
                    EffectTracker.currentTrackInfo()?.let { effectInfo ->
                        EffectTracker.trackEvent(
                            StringDecoder.decode("", ""),
                            effectInfo
                        )
                    }
                } else {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                    // 保存数据异常
                    EffectTracker.currentTrackInfo()?.let { effectInfo ->
                        EffectTracker.trackEvent(
                            StringDecoder.decode("", ""),
                            effectInfo,
                            StringDecoder.decode("", "")
                        )
                    }
                }
            },
            {
                // 未获得存储权限
                ToastUtils2.show(StringDecoder.decode("", ""), this)
                // Permission denied: the controls hidden for the capture are restored here, as
                // they are in the result callback.
                binding.ivBack.visibility = View.VISIBLE
                binding.ivCollect.visibility = View.VISIBLE
                binding.clBottomOptions.visibility = View.VISIBLE
            })
    }

    /**
     * Centres the given item horizontally. For example, on a 1080-pixel-wide screen an item at x
     * 600 with width 200 has centre 700 against a screen centre of 540, so the list scrolls by
     * +160. It returns early when the position has no laid-out view, which is why switchTemplate
     * also calls scrollToPosition.
     */
    private fun scrollToImagePosition(selectedIndex: Int) {
        // 获取被点击项的视图
        val view = binding.rvImageList.layoutManager?.findViewByPosition(selectedIndex) ?: return
        // 计算被点击项在窗口中的中心位置
        val location = IntArray(2).apply {
            // Filling with -1 gives the array a defined value before getLocationInWindow
            // overwrites both entries.
            fill(-1)
            view.getLocationInWindow(this)
        }
        val itemCenterX = location[0] + view.width / 2
        // 计算滑动偏移量，以实现中心对齐
        val screenCenterX = DisplayHelper.getScreenWidth() / 2
        val scrollDx = itemCenterX - screenCenterX
        binding.rvImageList.scrollBy(scrollDx, 0)
    }

    private fun showVipDialog() {
        // The source is chosen by priority: isForceRefresh first, then isLoading (set when a
        // locked template is tapped), then a searchKeyword equal to ACTION_CREATE_NEW, and a
        // default otherwise.
        var source = StringDecoder.decode("", "")
        if (viewModel.isForceRefresh) {
            source = StringDecoder.decode("", "")
        } else if (viewModel.isLoading) {
            source = StringDecoder.decode("", "")
        } else if (viewModel.searchKeyword == ACTION_CREATE_NEW) {
            source = StringDecoder.decode("", "")
        } else {
            source = StringDecoder.decode("", "")
        }
        VipSubscribePlanDialog.newInstance(
            instance = if (viewModel.isForceRefresh) 4 else 2,
            effect = EffectTracker.currentTrackInfo(),
            source = source,
            scene = StringDecoder.decode("", ""),
            callback = { plan ->
                if (plan.isPurchased()) {
                    // A purchased plan still needs a logged-in account; without one the login
                    // screen opens and neither the template nor the picker is applied.
                    if (AccountHelper.needLogin(true)) {
                        LoginActivity.startLogin(this)
                    } else {
                        // The template to re-apply is the one stored by the last template tap
                        // (pageNumber and currentVideo); nothing is applied when currentVideo is
                        // null.
                        if (viewModel.isForceRefresh) {
                            // 替换当前选择的模板
                            viewModel.currentVideo?.let {
                                switchTemplate(viewModel.pageNumber, it)
                            }
                            viewModel.reportEvent(StringDecoder.decode("", ""))
                        } else {
                            if (viewModel.isForceRefresh) {
                                launchSelectMaterial(13)
                                viewModel.reportEvent(StringDecoder.decode("", ""))
                            } else {
                                launchSelectMaterial()
                                viewModel.reportEvent(StringDecoder.decode("", ""))
                            }
                        }
                    }
                } else if (plan.isUnlocked()) {
                    if (viewModel.isForceRefresh) {
                        viewModel.currentVideo?.let {
                            switchTemplate(viewModel.pageNumber, it)
                        }
                        viewModel.reportEvent(StringDecoder.decode("", ""))
                    } else {
                        if (!viewModel.isForceRefresh) {
                            launchSelectMaterial()
                            viewModel.reportEvent(StringDecoder.decode("", ""))
                        }
                    }
                }
            },
        ).show(supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Returns true at once when the permission is already held. Otherwise it waits one second,
     * then suspends until the requester calls the granted or denied lambda, which resumes the
     * coroutine with true or false. The requester must call exactly one of them once: a second
     * resume throws, and no call leaves the coroutine suspended until lifecycleScope is cancelled.
     */
    private suspend fun checkPermission(): Boolean {
        if (PermissionRequester.hasPermissions(
                listOf(StringDecoder.decode("", ""))
            )
        ) {
            return true
        }
        delay(1000)
        return suspendCoroutine { continuation ->
            PermissionRequester.requestPermissions(
                this,
                listOf(StringDecoder.decode("", "")),
                StringDecoder.decode("", ""),
                {
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
                true
            )
        }
    }

    /**
     * The defaults (type 12, request code 1028) match the 1028 branch of onActivityResult. It runs
     * in lifecycleScope, so a pending permission wait is cancelled with the activity, and a denial
     * simply opens nothing.
     */
    private fun launchSelectMaterial(actionType: Int = 12, requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (checkPermission()) {
                viewModel.reportEvent(
                    StringDecoder.decode("", ""),
                    reason = viewModel.selectedMaterialId,
                )
                SelectMaterialActivity.start(
                    activity = this@ImageMattingDetailActivity,
                    type = actionType,
                    requestCode = requestCode,
                    flag = false,
                    id = viewModel.selectedMaterialId
                )
            }
        }
    }

    /**
     * Applies a template to the canvas. The background ImageView loads videoUrl, but the canvas
     * element foreground is loaded from uiJsonUrl, and only when videoUrl is non-empty. The
     * foreground ImageView loads uiJsonUrl or is cleared. The template's extraJsonUrl cutout is
     * added only on the first load or when the canvas is empty, so switching templates keeps the
     * user's existing elements.
     */
    private fun switchTemplate(index: Int, template: VideoItem) {
        // 切换背景图
        template.videoUrl?.takeIf { it.isNotEmptyString() }?.let {
            GlideImageLoader.loadDefault(this, it, binding.ivBackgroundImage)
            loadBitmapInto(template.uiJsonUrl) {
                binding.cvImage.setElementForeground(it)
            }
        }
        // 切换前景图
        template.uiJsonUrl?.takeIf { it.isNotEmptyString() }?.let {
            GlideImageLoader.loadDefault(this, it, binding.ivForegroundImage)
        } ?: binding.ivForegroundImage.setImageBitmap(null)
        if (!viewModel.isAdCompleted && template.extraJsonUrl.isNotEmptyString() && (viewModel.isFirstLoad || binding.cvImage.getElementList().isEmpty())) {
            loadExtraJson(template.extraJsonUrl!!, true)
        }
        // imagePath now holds the template id; the item click handler compares against it to skip
        // re-applying the template that is already shown.
        viewModel.imagePath = template.id
        viewModel.loadClassVideos(viewModel.imagePath)
        imageAdapter.setSelectedPosition(index)
        // 滚动到当前选择元素的位置
        scrollToImagePosition(index)
        // scrollToPosition brings an off-screen index into view, which covers the case where
        // scrollToImagePosition returned early because the item had no view.
        binding.rvImageList.scrollToPosition(index)
        // The track info carries lockType, the tab title, the template name, the two joined, and
        // the id, with null name and id turned into empty strings. It is stored as the current
        // track info, so later events on this screen report this template.
        val map = VideoEffectTrackInfo(
            template.lockType,
            StringDecoder.decode("", ""),
            viewModel.tabTitle ?: "",
            template.name ?: "",
            viewModel.tabTitle + "" + template.name,
            template.id ?: "",
        )
        EffectTracker.trackEvent(StringDecoder.decode("", ""), map)
        EffectTracker.updateTrackInfo(
            map
        )
    }

    /**
     * A null URL clears the canvas element foreground immediately. Otherwise the bitmap loads
     * asynchronously, and because only onResourceReady is overridden here, onLoaded runs for
     * successful loads only.
     */
    private fun loadBitmapInto(imageUrl: String?, onLoaded: (Bitmap) -> Unit) {
        if (imageUrl != null) {
            Glide.with(this).asBitmap().load(imageUrl)
                .into(object : SimpleLoadTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        onLoaded(resource)
                    }
                })
        } else {
            binding.cvImage.setElementForeground(null)
        }
    }

    private fun showAdBanner() {
        // The loader is built once, with flAdContainer as its container; its listener hides the
        // container on any error, failure or close and shows it once an ad has loaded.
        if (adManager == null) {
            val requestConfig = AdRequestConfig()
            requestConfig.setAdContainer(binding.flAdContainer)
            adManager = AdLoader2(this, AdRequest(StringDecoder.decode("", "")), requestConfig, object : AdEventListener {
                override fun onAdError(error: AdError?) {
                    viewModel.printLog(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + error?.code + StringDecoder.decode("", "") + error?.message
                    )
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onAdClosed() {
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onAdFailed(message: String?) {
                    viewModel.printLog(StringDecoder.decode("", ""), message)
                    binding.flAdContainer.visibility = View.GONE
                }

                override fun onAdLoaded() {
                    // Marking the ad as loaded lets the next showAdBanner call, from the detail
                    // observer or onActivityResult, show it directly instead of loading again.
                    viewModel.isAdLoaded = true
                    binding.flAdContainer.removeAllViews()
                    binding.flAdContainer.visibility = View.VISIBLE
                }
            })
        }
        // The mutable property is copied to a local so the null check below smart-casts it.
        val loader = adManager
        // 已加载好的广告直接展示，否则重新加载
        if (viewModel.isAdLoaded && loader != null) {
            loader.showAd(this)
            return
        }
        adManager?.reset()
        adManager?.loadAd()
    }

    override fun initView() {
        ActivityTracker.attach(this)
        // The canvas is told not to unselect elements automatically; exportCanvas and the tap on
        // the add-image button unselect them explicitly.
        binding.cvImage.setNeedAutoUnSelect(false)
        imageAdapter.setEnableLoadMore(true)
        binding.rvTabList.adapter = tabAdapter
        binding.rvImageList.adapter = imageAdapter
        // initFromIntent runs after the adapters are attached, because it can load images and tabs
        // whose results fill those adapters.
        initFromIntent()
        EffectTracker.trackPageShow(viewModel.emptyText, "", EffectTracker.currentTrackInfo())
        EffectTracker.currentTrackInfo()?.let {
            EffectTracker.trackEvent(StringDecoder.decode("", ""), it)
        }
        EffectTracker.trackExpose(viewModel.emptyText, "", null, viewModel.selectedTabLabel)
    }

    override fun initEvent() {
        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.tvAddImage.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.llMaking.setOnClickListener(this)
        binding.cvImage.setOnReplaceClickCallBack(this)
        // While an element is selected the foreground overlay is hidden, so the element can be
        // handled. On unselect the overlay is shown again and brought to the front of its parent,
        // so it draws over the canvas.
        binding.cvImage.setOnSelectListener(object : ElementContainerView.OnSelectListener {
            override fun onUnselected() {
                binding.ivForegroundImage.visibility = View.VISIBLE
                binding.ivForegroundImage.bringToFront()
            }

            override fun onSelected() {
                binding.ivForegroundImage.visibility = View.GONE
            }

            override fun onElementChanged() {
            }
        })
        // A tab tap reloads only when no tab id is stored or the id or position differs. page is
        // reset to 1 so the classVideos observer replaces the list and auto-selects a template,
        // and isDownloadEnabled re-enables the skip-first rule there.
        tabAdapter.setOnItemClickListener { _, _, position ->
            val item = tabAdapter.getItem(position) ?: return@setOnItemClickListener
            if (viewModel.base64Data.isEmptyString() || viewModel.base64Data != item.id || viewModel.sourceType != position) {
                viewModel.sourceType = position
                viewModel.tabTitle = item.name
                viewModel.page = 1
                viewModel.isDownloadEnabled = true
                viewModel.base64Data = item.id
                viewModel.loadTabFromServer(item.id)
                imageAdapter.setEnableLoadMore(true)
                tabAdapter.setSelectedPosition(position)
            }
        }
        // Load-more asks for the next page of the same tab; because page becomes greater than 1,
        // the classVideos observer appends instead of replacing.
        imageAdapter.setOnLoadMoreListener({
            viewModel.base64Data?.let {
                viewModel.page = viewModel.page + 1
                viewModel.loadTabFromServer(it)
            }
        }, binding.rvImageList)
        // Rapid repeat taps are dropped. pageNumber and currentVideo are stored before the VIP
        // check, so the dialog callbacks and onActivityResult can apply this template later.
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) {
                return@setOnItemClickListener
            }
            val item = imageAdapter.getItem(position) ?: return@setOnItemClickListener
            viewModel.pageNumber = position
            viewModel.currentVideo = item
            // For a non-VIP user, lock types 2 and 4 open the subscription dialog, with isLoading
            // set so the dialog takes its locked-template source. Other templates switch only when
            // their id differs from imagePath.
            if (!AccountHelper.isVip() && (item.lockType == 2 || item.lockType == 4)) {
                viewModel.isLoading = true
                showVipDialog()
            } else if (viewModel.imagePath.isEmptyString() || viewModel.imagePath != item.id) {
                val map = VideoEffectTrackInfo(
                    item.lockType,
                    StringDecoder.decode("", ""),
                    viewModel.tabTitle ?: "",
                    item.name ?: "",
                    viewModel.tabTitle + "" + item.name,
                    item.id ?: "",
                )
                EffectTracker.updateTrackInfo(map)
                EffectTracker.trackEvent(StringDecoder.decode("", ""), map)
                switchTemplate(position, item)
            }
        }
        viewModel.loadingState.observe(this) { isShow ->
            if (isShow) {
                showLoadingAnimation()
            } else {
                hideLoadingAnimation()
            }
        }
        // A stored tab id is reloaded; otherwise the first tab, if any, becomes the current one
        // and is loaded. An empty list loads nothing.
        viewModel.tabList.observe(this) {
            tabAdapter.setNewData(it)
            if (viewModel.base64Data.isNotEmptyString()) {
                viewModel.loadTabFromServer(viewModel.base64Data!!)
            } else {
                // 默认加载第一个分类
                if (it.isNotEmpty()) {
                    viewModel.base64Data = it[0].id
                    viewModel.loadTabFromServer(it[0].id)
                }
            }
        }
        // On the first page, index 0 is selected, or index 1 when the first item's id matches a
        // fixed id and at least two items exist; that rule applies only while isDownloadEnabled is
        // set or imagePath is empty. For example, five items led by that id select index 1. Later
        // pages only append.
        viewModel.classVideos.observe(this) { images ->
            val isLoadMore = viewModel.page > 1
            if (isLoadMore) {
                imageAdapter.addData(images)
            } else {
                imageAdapter.setNewData(images)
            }
            // 加载第一页时展示选中的模板
            if (images.isNotEmpty() && !isLoadMore) {
                viewModel.pageNumber = 0
                if (viewModel.isDownloadEnabled || viewModel.imagePath.isEmptyString()) {
                    if (images[0].id == StringDecoder.decode("", "") && images.size >= 2) {
                        viewModel.pageNumber = 1
                    }
                }
                viewModel.currentVideo = images[viewModel.pageNumber]
                viewModel.currentVideo?.let { switchTemplate(viewModel.pageNumber, it) }
            }
            // A full page (for example 20 items with a pageSize of 20) means more may follow, so
            // load-more stays active; a shorter page, such as 7 items, ends it.
            if (images.size >= viewModel.pageSize) {
                imageAdapter.loadMoreComplete()
            } else {
                imageAdapter.loadMoreEnd(true)
            }
        }
        // A non-null detail sets the collect icon from isCollected, shows the button and requests
        // a banner. It also clears isDownloadEnabled, so later first pages skip index 0 only when
        // imagePath is empty.
        viewModel.detail.observe(this) { videoDetail ->
            videoDetail?.let {
                val drawable =
                    if (viewModel.isCollected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect
                binding.ivCollect.setImageResource(drawable)
                binding.ivCollect.visibility = View.VISIBLE
                showAdBanner()
                viewModel.isDownloadEnabled = false
            }
        }
        // Errors are shown as toasts with the application context.
        viewModel.errorMessage.observe(this) { ToastUtils2.show(it, AppContext.getInstance()) }
        // The loading overlay is hidden for every result, even an empty path or a missing file. A
        // valid file is added as an unencrypted cutout, and isFirstLoad is cleared so later
        // cutouts no longer wipe the canvas.
        viewModel.segmentResult.observe(this) { filePath ->
            hideLoadingAnimation()
            if (!filePath.isNotEmptyString() || !FileUtils.isFileExists(filePath)) {
                return@observe
            }
            loadExtraJson(filePath)
            viewModel.isFirstLoad = false
            EffectTracker.currentTrackInfo()?.let {
                EffectTracker.trackEvent(
                    StringDecoder.decode("", ""),
                    it
                )
            }
        }
        // Only a true result updates the icon and shows the toast for the new state, then posts
        // event 10017; a false result changes nothing on screen.
        viewModel.collectResult.observe(this) { isCollect ->
            if (isCollect) {
                binding.ivCollect.setImageResource(if (viewModel.isCollected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect)
                if (viewModel.isCollected) {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                } else {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }
                EventHub.getInstance().post(EventMessage(10017))
            }
        }
    }

    override fun initStatusBar() {
        // Light status bar text over a transparent bar.
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f).transparentStatusBar().init()
    }

    /**
     * replaceMode makes the next cutout replace the selected element. Clearing isLoading means the
     * dialog uses a later source branch, and in onActivityResult a picked file is only uploaded
     * when isForceRefresh is false. Audit mode or VIP opens the picker without the dialog.
     */
    override fun onReplaceClick() {
        viewModel.replaceMode = true
        viewModel.isLoading = false
        viewModel.clickSource = StringDecoder.decode("", "")
        if (ChannelConfig.isAuditMode() || AccountHelper.isVip()) {
            launchSelectMaterial()
        } else {
            showVipDialog()
        }
        EffectTracker.trackPageClick(
            viewModel.emptyText, StringDecoder.decode("", ""), null, "", EffectTracker.currentTrackInfo()
        )
        EffectTracker.currentTrackInfo()?.let {
            EffectTracker.trackEvent(StringDecoder.decode("", ""), it)
        }
    }

    /**
     * Rotate, scale and flip only report a page click; the transformation itself happens inside
     * the canvas view.
     */
    override fun onRotateClick() {
        EffectTracker.trackPageClick(
            viewModel.emptyText, StringDecoder.decode("", ""), null, "", EffectTracker.currentTrackInfo()
        )
    }

    override fun onScaleClick() {
        EffectTracker.trackPageClick(
            viewModel.emptyText, StringDecoder.decode("", ""), null, "", EffectTracker.currentTrackInfo()
        )
    }

    override fun onFlipClick() {
        EffectTracker.trackPageClick(
            viewModel.emptyText, StringDecoder.decode("", ""), null, "", EffectTracker.currentTrackInfo()
        )
    }

    /**
     * Handles the 1028 result from the material picker and the 1009 and 1026 results. Returns
     * early for a finishing or destroyed activity, so nothing is loaded into views that are being
     * torn down.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1028 && resultCode == Activity.RESULT_OK && intent?.hasExtra(StringDecoder.decode("", "")) == true) {
            if (isDestroyed || isFinishing) {
                return
            }
            val localFile = intent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
            if (localFile.path.isNotEmptyString() && FileUtils.isFileExists(localFile.path)) {
                // The file is uploaded when the user came from a locked template (isLoading) or
                // isForceRefresh is false; otherwise the picked file becomes the background and
                // the canvas element foreground without an upload.
                if (viewModel.isLoading || !viewModel.isForceRefresh) {
                    showLoadingAnimation()
                    showAdBanner()
                    viewModel.uploadImage(localFile.path!!)
                } else {
                    GlideImageLoader.loadDefault(this, localFile.path, binding.ivBackgroundImage)
                    loadBitmapInto(localFile.path) {
                        binding.cvImage.setElementForeground(it)
                    }
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }
            }
        } else if ((requestCode == 1009 || requestCode == 1026) && resultCode == Activity.RESULT_OK) {
            // For results 1009 and 1026 this follows the same branches as a purchased plan in
            // showVipDialog, without the login check.
            if (viewModel.isForceRefresh) {
                viewModel.currentVideo?.let {
                    switchTemplate(viewModel.pageNumber, it)
                }
                viewModel.reportEvent(StringDecoder.decode("", ""))
            } else {
                if (viewModel.isForceRefresh) {
                    launchSelectMaterial(13)
                    viewModel.reportEvent(StringDecoder.decode("", ""))
                } else {
                    launchSelectMaterial()
                    viewModel.reportEvent(StringDecoder.decode("", ""))
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // One fast-click guard covers every button on this listener.
        if (ClickGuard.isFastClick()) {
            return
        }
        when (v?.id) {
            com.high.texiao.R.id.iv_back -> {
                EffectTracker.trackPageClick(
                    viewModel.emptyText, StringDecoder.decode("", ""), null, "", EffectTracker.currentTrackInfo()
                )
                finish()
            }

            R.id.iv_collect -> {
                viewModel.updateCollectStatus()
                // 数据统计
                EffectTracker.currentTrackInfo()?.let {
                    EffectTracker.trackEvent(StringDecoder.decode("", ""), it)
                }
            }

            R.id.tv_add_image -> {
                // replaceMode false means the next cutout is added next to the existing elements,
                // which are unselected first unless this is the first load.
                viewModel.replaceMode = false
                viewModel.isLoading = false
                viewModel.isLoading = false
                viewModel.clickSource = StringDecoder.decode("", "")
                if (ChannelConfig.isAuditMode() || AccountHelper.isVip()) {
                    launchSelectMaterial()
                } else {
                    showVipDialog()
                }
                // 数据统计
                EffectTracker.currentTrackInfo()?.let {
                    EffectTracker.trackEvent(StringDecoder.decode("", ""), it)
                }
                EffectTracker.trackPageClick(
                    viewModel.emptyText, StringDecoder.decode("", ""), null,
                    viewModel.selectedTabLabel, EffectTracker.currentTrackInfo()
                )
            }

            com.quaronia.base.R.id.tv_confirm -> {
                // Export only runs when the canvas holds at least one element; the events are
                // tracked either way.
                if (binding.cvImage.getElementList().isNotEmpty()) {
                    exportCanvas()
                } else {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }
                EffectTracker.currentTrackInfo()?.let { info ->
                    EffectTracker.trackEvent(StringDecoder.decode("", ""), info)
                }
                EffectTracker.trackPageClick(
                    viewModel.emptyText, StringDecoder.decode("", ""), null, "", EffectTracker.currentTrackInfo()
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad loader is destroyed after super.onDestroy; it stays null and nothing is destroyed
        // when no banner was ever requested.
        adManager?.destroy()
    }

    /**
     * Requests two permissions. When they are granted, the bitmap is saved and onResult receives
     * the path, or null on failure; when they are denied, onPermissionDenied runs. An exception
     * while building the request is only printed, and neither callback is called.
     */
    private fun saveWithPermission(
        context: Context,
        bitmap: Bitmap,
        title: String,
        onResult: ((path: String?) -> Unit),
        onPermissionDenied: () -> Unit
    ) {
        try {
            PermissionUtils.permission(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        val path = saveBitmapToFile(context, bitmap, title)
                        onResult(path)
                    }

                    override fun onDenied() {
                        onPermissionDenied()
                    }
                }).request()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadExtraJson(extraJsonPath: String, isEncrypted: Boolean = false) {
        // Posting to the canvas defers the load until after work already queued on that view, such
        // as its first layout, so the element is added to a canvas that has been laid out.
        binding.cvImage.post {
            loadCutoutImage(extraJsonPath, isEncrypted)
        }
    }

    /**
     * The element is sized to the loaded bitmap. With replaceMode, a first load clears the canvas
     * and a later load removes only the selected element, and replaceMode is then reset so only
     * one replacement happens. Without it, a first load clears the canvas and a later load only
     * unselects the existing elements before adding the new one.
     */
    private fun loadCutoutImage(imagePath: String, isEncrypted: Boolean) {
        Glide.with(this).asBitmap().load(imagePath).into(object : SimpleLoadTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                super.onResourceReady(resource, transition)
                val cutoutElement = CutoutElement(
                    this@ImageMattingDetailActivity, resource,
                    resource.width, resource.height, isEncrypted
                )
                if (viewModel.replaceMode) {
                    if (viewModel.isFirstLoad) {
                        binding.cvImage.clearElements()
                    } else {
                        binding.cvImage.removeSelectedElement()
                    }
                    binding.cvImage.addElement(cutoutElement)
                    viewModel.replaceMode = false
                } else {
                    if (viewModel.isFirstLoad) {
                        binding.cvImage.clearElements()
                    } else {
                        binding.cvImage.unselectElements()
                    }
                    binding.cvImage.addElement(cutoutElement)
                }
            }
        })
    }

    companion object {
        /**
         * Intent extra keys read by initFromIntent, plus the action value that marks a new
         * creation; they are exposed as fields so Java callers can use them directly.
         */
        @JvmField
        val EXTRA_MATERIAL_ID: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ORIGINAL_PATH: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ITEM_ID: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_CATEGORY_ID: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_TEMPLATE_NAME: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_FOREGROUND_URL: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_SOURCE: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_AUTO_START: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_IS_FROM_DRAFT: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ACTION: String = StringDecoder.decode("", "")
        @JvmField
        val ACTION_CREATE_NEW: String = StringDecoder.decode("", "")

        /**
         * Each argument is stored under its own key before the activity starts; null arguments are
         * stored as null extras, which initFromIntent reads back as null.
         */
        fun startWithAllParams(
            activity: Activity,
            resultPath: String?,
            base64Data: String?,
            templatePath: String? = null,
            categoryId: String? = null,
            classId: String? = null,
            source: String? = null,
            action: String? = null,
            tabId: String? = null,
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), resultPath)
            intent.putExtra(StringDecoder.decode("", ""), base64Data)
            intent.putExtra(StringDecoder.decode("", ""), templatePath)
            intent.putExtra(StringDecoder.decode("", ""), categoryId)
            intent.putExtra(StringDecoder.decode("", ""), classId)
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), action)
            intent.putExtra(StringDecoder.decode("", ""), tabId)
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Starts the screen with one fixed string extra and one boolean extra set to true.
         */
        fun startFromDraft(activity: Activity) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Same as startWithAllParams but without the tabId extra.
         */
        fun startWithParams(
            activity: Activity,
            resultPath: String?,
            base64Data: String?,
            templatePath: String? = null,
            categoryId: String? = null,
            classId: String? = null,
            source: String? = null,
            action: String? = null,
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), resultPath)
            intent.putExtra(StringDecoder.decode("", ""), base64Data)
            intent.putExtra(StringDecoder.decode("", ""), templatePath)
            intent.putExtra(StringDecoder.decode("", ""), categoryId)
            intent.putExtra(StringDecoder.decode("", ""), classId)
            intent.putExtra(StringDecoder.decode("", ""), source)
            intent.putExtra(StringDecoder.decode("", ""), action)
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Starts the screen with the template id, one fixed string extra and one boolean extra set
         * to true.
         */
        fun startWithTemplate(activity: Activity, templateId: String) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), templateId)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
