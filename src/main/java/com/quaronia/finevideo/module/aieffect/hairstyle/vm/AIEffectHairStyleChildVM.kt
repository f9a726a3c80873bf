/*
 * Child view model for one hair-style category that loads the category's style items, tracks the
 * selected one and drives a parent AIEffectHairStyleVM, which holds the input image, cached
 * results, loading state and current item. bindHairStyleVM must run first because hairStyleVM is
 * lateinit, and setParams must run before fetchStyleList so that the request and the preselection
 * use the right ids. Data flows from fetchStyleList to onStyleListLoaded and then to selectItem.
 * selectItem either reuses an image the parent cached under the item's face id or launches
 * requestConvert. Failures go through applyStyleResult, and the parent's pair LiveData feeds the
 * selected index back here.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.drake.net.scope.NetCoroutineScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.AdAnalytics
import unnamed.AdConfig
import unnamed.AiEffectErrorInfo
import unnamed.DispatcherProvider
import unnamed.EffectTracker
import unnamed.HttpCallback
import unnamed.Logger2
import unnamed.MySuccessManager
import unnamed.StringDecoder
import unnamed.StringUtils3

class AIEffectHairStyleChildVM : ViewModel() {
    companion object {
        private val TAG = StringDecoder.decode("", "")
    }

    /**
     * 当前分类id
     */
    private var categoryId: String = ""
    /**
     * 当前二级分类id
     */
    private var subCategoryId: String = ""
    /**
     * 当前的id
     */
    private var selectedItemId: String = ""

    /**
     * 当前的数据来源
     */
    private var sourceType: Int = 2

    /**
     * 默认选中第一条数据
     */
    private var autoSelectDefault = false

    /**
     * 风格列表
     */
    private val styleListLiveData = UnPeekLiveData<List<VideoItem>>()

    /**
     * 当前锁定类型
     */
    private val lockTypeLiveData = UnPeekLiveData<Int>(4)

    /**
     * 选中的位置
     */
    private val selectedIndexLiveData = UnPeekLiveData<Int>(0)

    private var pageIndex = 1

    /**
     * 当前点击的 item
     */
    private var selectedItem: VideoItem? = null

    /**
     * 当前网络请求任务，用于页面销毁时取消
     */
    private var requestScope: AndroidScope? = null

    /**
     * 本地已解锁的 item id 集合
     */
    private val unlockedIds = HashMap<String, Boolean>(6)

    /**
     * 埋点用的参数
     */
    private var trackInfo = AIEffectTrackInfo(-1, "", StringDecoder.decode("", ""), "")


    /**
     * 父viewmodel
     */
    private lateinit var hairStyleVM: AIEffectHairStyleVM

    /**
     * 和AIEffectHairStyleVM关联
     */
    fun bindHairStyleVM(hairStyleVM: AIEffectHairStyleVM) {
        // Stored before observing so the lambda and every later call can reach the parent; any
        // method that touches hairStyleVM before this throws UninitializedPropertyAccessException.
        this.hairStyleVM = hairStyleVM
        this.hairStyleVM.getPairLiveData().observeForever { (subParentId, item) ->
            // 父 VM 选中的是其他分类时清掉本 child 的选中态
            if (subParentId == categoryId) {
                selectedItem = item
                // indexOfItem returns -1 when the list is empty or does not contain the item, so
                // the view may show no selection even though selectedItem is set.
                selectedIndexLiveData.postValue(indexOfItem(item))
            } else {
                selectedIndexLiveData.postValue(-1)
                selectedItem = null
            }
        }
    }

    /**
     * 风格列表数据
     */
    fun getStyleListLiveData(): ProtectedUnPeekLiveData<List<VideoItem>> = styleListLiveData

    /**
     * 选中的位置
     */
    fun getSelectedIndexLiveData(): ProtectedUnPeekLiveData<Int> = selectedIndexLiveData

    /**
     * 锁定类型
     */
    fun getLockTypeLiveData(): ProtectedUnPeekLiveData<Int> = lockTypeLiveData

    fun setTrackInfo(info: AIEffectTrackInfo) {
        trackInfo = info
    }

    fun getTrackInfo(): AIEffectTrackInfo = trackInfo

    /**
     * 父 VM 的状态
     */
    fun isHairStyleReady(): Boolean = hairStyleVM.isReady()

    /**
     * 设置参数
     * @param categoryId 一级分类id
     * @param subCategoryId 二级分类id
     * @param selectedItemId 选中的子项id
     * @param autoSelectDefault 是否默认选中第一行
     */
    fun setParams(
        categoryId: String,
        subCategoryId: String,
        selectedItemId: String,
        sourceType: Int = 2,
        autoSelectDefault: Boolean = false
    ) {
        // categoryId and sourceType feed the list request, while subCategoryId and selectedItemId
        // are read only in onStyleListLoaded to decide the preselection.
        this.categoryId = categoryId
        this.subCategoryId = subCategoryId
        this.selectedItemId = selectedItemId
        this.sourceType = sourceType
        this.autoSelectDefault = autoSelectDefault
        AdAnalytics.info(
            TAG,
            StringDecoder.decode("", "") + categoryId +
                StringDecoder.decode("", "") + selectedItemId +
                StringDecoder.decode("", "") + autoSelectDefault
        )
    }

    /**
     * 更新埋点的模板信息并上报
     */
    fun reportTemplateEvent(typeName: String, templateName: String, lockType: Int) {
        // Mutates the shared trackInfo in place, so later reportTrack calls carry these values
        // too; for example typeName "A" and templateName "B" give templateType "A-B".
        trackInfo.lockType = lockType
        trackInfo.templateName = templateName
        trackInfo.templateType = "$typeName-$templateName"
        val info = VideoEffectTrackInfo.from(trackInfo)
        EffectTracker.trackEvent(StringDecoder.decode("", ""), info)
    }

    /**
     * 获取风格数据
     */
    fun fetchStyleList(): NetCoroutineScope {
        // The request runs in a net scope created from this ViewModel, and the returned scope lets
        // the caller attach handlers or cancel it.
        return scopeNetLife {
            val postContent = VideoListRequest(1, 100, categoryId, false, sourceType)
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                postContent,
                object : HttpCallback<HttpResultList<VideoListResponse>>() {
                    override fun onSuccess(data: HttpResultList<VideoListResponse>) {
                        val itemList = mutableListOf<VideoItem>()
                        // With the default item prepended, index 0 is the default entry, which
                        // matches the initial value 0 of selectedIndexLiveData.
                        if (autoSelectDefault) {
                            // 开启默认选中时，把默认 item 作为第一条喂给列表展示。
                            itemList.add(defaultItem)
                        }
                        // Templates of each group are flattened in order, and groups whose list is
                        // null or empty are skipped; groups with 2, 0 and 3 templates give 5
                        // items, or 6 with the default item.
                        data.data.videos.forEach { videoListResponse ->
                            if (!videoListResponse.videoTemplates.isNullOrEmpty()) {
                                itemList.addAll(videoListResponse.videoTemplates)
                            }
                        }
                        styleListLiveData.postValue(itemList)
                        onStyleListLoaded(itemList)
                    }
                }
            ) {
                // On failure, observers get an empty list rather than keeping the previous one.
                styleListLiveData.postValue(emptyList())
            }
        }
    }

    fun onStyleListLoaded(itemList: List<VideoItem>) {
        AdAnalytics.info(
            TAG,
            StringDecoder.decode("", "") + subCategoryId + StringDecoder.decode("", "") + selectedItemId
        )

        // The default item is pushed to the parent and recorded as selected without running any
        // conversion.
        if (autoSelectDefault) {
            applyItemToParent(defaultItem)
            selectedItem = defaultItem
        }

        // Preselection continues only if every guard below passes: both ids are non-empty and
        // subCategoryId equals this child's categoryId, meaning the requested item belongs to this
        // category.
        if (!AdConfig.needUnlock()) {
            return
        }
        if (StringUtils3.isEmpty(subCategoryId)) {
            return
        }
        if (StringUtils3.isEmpty(selectedItemId)) {
            return
        }
        if (subCategoryId != categoryId) {
            return
        }
        itemList.forEach { item ->
            if (item.id == selectedItemId) {
                AdAnalytics.info(
                    TAG,
                    StringDecoder.decode("", "") + selectedItemId + StringDecoder.decode("", "") + item.name
                )
                selectItem(item)
                // This return leaves onStyleListLoaded itself, because forEach is inline, so only
                // the first item with a matching id is selected.
                return
            }
        }
    }

    /**
     * 标记当前 item 已解锁并重新选中
     */
    fun unlockCurrentItem() {
        // The local copy lets the nullable var be smart-cast; markUnlocked must come before
        // selectItem so that checkUnlocked finds the id in unlockedIds.
        val item = selectedItem
        if (item != null) {
            markUnlocked(item)
            selectItem(item)
        }
    }

    /**
     * 风格列表选中了
     */
    fun selectItem(newItem: VideoItem) {
        // A result cached by the parent under this face id is reused straight away, skipping both
        // the lock check and the network call.
        val faceId = parseFaceId(newItem.extraJsonUrl ?: "")
        val base64 = hairStyleVM.getBase64(faceId)
        if (base64.isNotEmpty()) {
            AdAnalytics.info(TAG, StringDecoder.decode("", "") + newItem.name)
            hairStyleVM.setInput(base64)
            applyItemToParent(newItem)
            return
        }

        // selectedItem is recorded before the lock check, so that after the user unlocks,
        // unlockCurrentItem retries this same item.
        selectedItem = newItem
        if (!checkUnlocked(newItem)) {
            AdAnalytics.error(TAG, StringDecoder.decode("", "") + newItem.name)
            return
        }

        // The scope is kept so that onCleared can cancel an in-flight conversion.
        requestScope = requestConvert(newItem)
    }

    /**
     * 已解锁返回 true；未解锁会通过 [lockTypeLiveData] 上报锁态。
     */
    private fun checkUnlocked(newItem: VideoItem): Boolean {
        if (AdConfig.needUnlock()) {
            return true
        }
        // An item is treated as locked only when its lockType is nonzero and its id is not marked
        // true in unlockedIds; with lockType 0 this method returns true.
        if (unlockedIds[newItem.id] != true && newItem.lockType != 0) {
            lockTypeLiveData.postValue(newItem.lockType)
            return false
        }
        return true
    }

    private fun requestConvert(item: VideoItem): AndroidScope {
        // setLoading(true) is paired with setLoading(false) on the success path, on the no-image
        // path and in catch, so the loading state is reset on each way out.
        return scopeNetLife(DispatcherProvider.dispatcher()) {
            AdAnalytics.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            hairStyleVM.setLoading(true)
            // The source image is read from the parent under a fixed key, whereas results are
            // cached under each template's face id.
            val inputImageBase64 = hairStyleVM.getBase64(StringDecoder.decode("", ""))
            val faceId = parseFaceId(item.extraJsonUrl ?: "")
            // A single MergeInfo pairs the template's face id with the user's input image; the
            // template's ui and config URLs fall back to empty strings.
            val fuseFaceTemplateInfo =
                TCNetHelper.fuseFaceChild(
                    arrayListOf(MergeInfo(faceId, inputImageBase64)),
                    item.uiJsonUrl ?: "",
                    item.configJsonUrl ?: ""
                )
            val response = fuseFaceTemplateInfo.response
            val fusedImage = response.fusedImage
            val visualError = response.error
            // Caching under faceId is what lets a later selectItem for the same item take the
            // early cached path. If neither an image nor an error is returned, nothing is shown or
            // reported.
            if (fusedImage != null) {
                AdAnalytics.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + item.name)
                hairStyleVM.cacheBase64(faceId, fusedImage)
                hairStyleVM.setInput(fusedImage)
                applyItemToParent(item)
                reportTrack(true)
                MySuccessManager.updateFreeCount()
            } else {
                visualError?.let(::onVisualError)
            }
            hairStyleVM.setLoading(false)
        }.catch { e ->
            onRequestFailed(e)
            hairStyleVM.setLoading(false)
        }.finally {
            // Inside finally, this is the scope itself; the identity check keeps a newer request's
            // scope from being cleared by an older one finishing.
            if (requestScope === this) requestScope = null
        }
    }

    fun onRequestFailed(e: Throwable) {
        // Thrown failures and visual errors are both converted to AiEffectErrorInfo and then share
        // applyStyleResult.
        val errorResult = TCNetHelper.parseThrowable(e, StringDecoder.decode("", ""))
        applyStyleResult(errorResult)
    }

    fun onVisualError(visualError: TCVisualError) {
        val errorResult = TCNetHelper.parseVisualError(visualError, StringDecoder.decode("", ""))
        applyStyleResult(errorResult)
    }

    private fun applyStyleResult(afg: AiEffectErrorInfo) {
        Logger2.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + afg.serverMessage, null)
        // The user sees toastMessage, while the server message goes to the log and to the failure
        // report; the parent then republishes its current item.
        hairStyleVM.showMessage(afg.toastMessage)
        reportTrack(isSuccess = false, fuseFailReason = afg.serverMessage)
        refreshHairStyle()
    }

    /**
     * 上报效果结果埋点
     */
    fun reportTrack(isSuccess: Boolean, fuseFailReason: String? = null) {
        // The payload comes from the shared trackInfo, so it reflects the latest setTrackInfo or
        // reportTemplateEvent call; the event name is a fixed prefix plus a success or failure
        // suffix.
        val map = VideoEffectTrackInfo.from(trackInfo)
        val s = if (isSuccess) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        EffectTracker.trackResult(
            StringDecoder.decode("", "") + s,
            map,
            fuseFailReason
        )
    }

    /**
     * 从 extraJsonUrl 中解析当前item的人脸id
     * @return 人脸id
     */
    private fun parseFaceId(extraJsonUrl: String): String {
        // An empty input returns an empty face id, which the parent's getBase64 lookup then
        // receives as the key.
        if (StringUtils3.isEmpty(extraJsonUrl)) {
            return ""
        }
        if (extraJsonUrl == StringDecoder.decode("", "")) {
            return StringDecoder.decode("", "")
        }
        // The input must be a JSON array of FuseFaceTemplateInfoItem, and only the first entry's
        // faceId is used. Malformed JSON, a non-array value or an empty array (an index error) is
        // caught, logged, and turned into an empty string.
        return try {
            val asJsonArray = JsonParser.parseString(extraJsonUrl).asJsonArray
            val type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            val faceInfoItems: List<FuseFaceTemplateInfoItem> =
                Gson().fromJson(asJsonArray, type)
            faceInfoItems[0].faceId
        } catch (e: Exception) {
            AdAnalytics.error(TAG, StringDecoder.decode("", "") + extraJsonUrl)
            ""
        }
    }


    /**
     * 把 item 应用到父 VM
     * @param newItem 目标 item
     */
    private fun applyItemToParent(newItem: VideoItem) {
        // The parent stores the item together with this child's categoryId, which is the value the
        // pair observer in bindHairStyleVM compares against.
        hairStyleVM.setCurrentItem(categoryId, newItem)
    }

    /**
     * 判断 target 是否就是当前选中的 [VideoItem]。
     */
    fun isSelected(target: VideoItem): Boolean {
        // With nothing selected, the right side is null, so only a target whose id is null is
        // reported as selected.
        val activeItem = selectedItem
        return target.id == activeItem?.id
    }

    /**
     * 通知父 VM 刷新当前 item
     */
    private fun refreshHairStyle() {
        hairStyleVM.republishCurrentItem()
    }

    /**
     * 记录 item 已解锁
     */
    private fun markUnlocked(newItem: VideoItem) {
        // A null id is recorded under the empty-string key.
        unlockedIds[newItem.id ?: ""] = true
    }

    /**
     * 查询列表中当前 item 的下标
     */
    private fun indexOfItem(newItem: VideoItem): Int {
        // The lookup reads the LiveData's current value and uses VideoItem equality, not id
        // comparison.
        val styleList = styleListLiveData.value ?: emptyList()
        if (styleList.isEmpty()) {
            return -1
        }
        return styleList.indexOf(newItem)
    }


    /**
     * Built once per instance; its extraJsonUrl goes through parseFaceId like any fetched item's.
     */
    private val defaultItem = VideoItem(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        "", null, null, null, null, 0, 0f, 0, null, 0, 0, null, null,
        extraJsonUrl = StringDecoder.decode("", "")
    )

    /**
     * 当前点击 item 的封面
     */
    val currentCoverUrl: String
        get() {
            // Returns an empty string when nothing is selected or the item has no cover.
            return selectedItem?.coverUrl ?: ""
        }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops a running conversion when the ViewModel is cleared.
        requestScope?.cancel()
    }
}
