/*
 * Checks the special-effects container, the photo studio and play-way lists, and the older effects
 * page. Each test hosts a fragment, answers its API call with fixed JSON and clicks the first
 * item. Topic banners are built from JSON with Gson and handed straight to onTopicClick, so their
 * routing is tested without loading any list. Outcomes are read from the next started activity's
 * class name or from ContainerEvents posted to the bus under code 10034.
 */
package com.quaronia.finevideo.module.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.high.texiao.R
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectsFragment
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.template.PhotoShowListFragment
import com.quaronia.finevideo.module.main.template.TemplateListFragment
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import io.reactivex.disposables.Disposable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ContainerEvent
import unnamed.EventBus
import unnamed.EventMessage

/** The special-effects tab (B1-B4), the play-way data (B7) and the new-user guide (B8). */
@RunWith(RobolectricTestRunner::class)
class SpecialEffectsTest {
    @get:Rule
    val api = LocalApi()

    /**
     * Gson fills only the fields named in the JSON, so each banner test sets redirectType,
     * redirectUrl and the few fields it needs.
     */
    private fun banner(json: String) = Gson().fromJson(json, SpecialEffectTopBannerConfig::class.java)

    private fun clickFirst(list: RecyclerView) {
        // The first view holder exists only after the adapter is filled and a layout pass has run,
        // so the click waits for it.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun topicBannersOpenTheCategoryPageOrAskTheHomeForATab() {
        val container = host(SpecialEffectContainerFragment.newInstance(), resume = false)
        // A banner with redirect type 4 starts the category page.
        container.onTopicClick(banner("""{"redirectType":4,"redirectUrl":"https://c","adName":"a"}"""))
        assertEquals(VideoCategoryActivity::class.java.name, nextStarted())

        val jumps = mutableListOf<Any?>()
        // Only code 10034 is kept, and its data is compared as a whole list. So the two clicks
        // below must post, in order, before the subscription is disposed.
        val subscription: Disposable = EventBus.toObservable(EventMessage::class.java).subscribe { if (it.code == 10034) jumps += it.data }
        container.onTopicClick(banner("""{"redirectType":1,"redirectUrl":"{\"classifyId\":\"5\"}"}"""))
        container.onTopicClick(banner("""{"redirectType":12,"redirectUrl":"{\"tabid\":14}"}"""))
        subscription.dispose()
        // Type 1 carries the classifyId "5" from its redirectUrl JSON into the event's last field,
        // with 2 and -1 first. Type 12 carries tabid 14 into the first field, with 0 and null.
        assertEquals(listOf(ContainerEvent(2, -1, "5"), ContainerEvent(14, 0, null)), jumps)
    }

    @Test
    fun aFaceSwapTopicBannerWithoutATemplateOpensNothing() {
        val container = host(SpecialEffectContainerFragment.newInstance(), resume = false)
        // A type-2 banner whose JSON has a templateType but no template starts no activity.
        container.onTopicClick(banner("""{"redirectType":2,"redirectUrl":"{\"templateType\":2}","adName":"a"}"""))
        assertEquals(null, nextStarted())
    }

    @Test
    fun aPhotoStudioListShowsItsTemplatesAndOpensTheFaceSwapDetail() {
        api.answer = """{"code":0,"data":{"videos":[{"videoTemplates":[{"id":"v1","name":"One","itemType":3},
            {"id":"v2","name":"Two","itemType":3}]}],"isHasNext":false}}"""
        // The fragment's root view is the RecyclerView itself. Two templates in a single videos
        // group give exactly two rows.
        val list = host(PhotoShowListFragment.newInstance("7", "Tab")).requireView() as RecyclerView
        waitUntil { list.adapter!!.itemCount == 2 }
        clickFirst(list)
        assertEquals(FaceDetailActivity::class.java.name, nextStarted())
    }

    @Test
    fun aPhotoStudioPageWithoutTemplatesEndsItsLoading() {
        api.answer = """{"code":0,"data":{"videos":[],"isHasNext":false}}"""
        val page = host(PhotoShowListFragment.newInstance("7", "Tab"))
        // An empty videos list with isHasNext false must set noMoreData to true.
        waitUntil { page.viewModel.noMoreData.value == true }
        assertEquals(true, page.viewModel.noMoreData.value)
    }

    @Test
    fun aPlayWayListShowsItsStylesAndOpensTheEffectPreview() {
        // A single style row with itemType_2 of 1 is expected to open the effect preview when
        // clicked.
        api.answer = """{"code":0,"data":[{"id":"1","name":"Style","classifyUrl":"u","itemType_2":1}]}"""
        val list = host(TemplateListFragment.newInstance(2, "9")).requireView() as RecyclerView
        clickFirst(list)
        assertEquals(AIEffectPreviewActivity::class.java.name, nextStarted())
    }

    @Test
    fun theOlderEffectsPageShowsItsTopicsWhichOpenTheCategoryPage() {
        api.answer = """{"code":0,"data":{"activityList":[{"redirectType":4,"redirectUrl":"https://c","adName":"a",
            "picUrl":"https://p"}],"classifyList":[]}}"""
        val page = host(SpecialEffectsFragment.newInstance())
        val topics = page.requireView().findViewById<RecyclerView>(R.id.rv_special_effects_topic)
        // The topic list's visibility is polled as the sign that the activityList answer has been
        // applied.
        waitUntil { topics.visibility == View.VISIBLE }
        clickFirst(topics)
        assertEquals(VideoCategoryActivity::class.java.name, nextStarted())
    }

}
