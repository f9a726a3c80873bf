/*
 * Checks the image-matting list fragment and its guide activity against this package's LocalApi
 * rule. The list tests host the fragment, whose root view is the RecyclerView, wait until row 0 is
 * bound, then click it or read the adapter's data. The guide test launches the guide and waits for
 * its view model's video list before pressing make. Each click is judged by the class name of the
 * next activity the app started.
 */
package com.quaronia.finevideo.module.main

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.high.texiao.R
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.ImageMattingListFragment
import com.quaronia.finevideo.module.main.image_matting.adapter.ImageMattingListAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.ImageMattingGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The image-matting tab (B5) and its guide (B6). */
@RunWith(RobolectricTestRunner::class)
class ImageMattingTest {
    @get:Rule
    val api = LocalApi()

    /**
     * One group holding one template, m1, with isHasNext false.
     */
    private val videos = """{"code":0,"data":{"videos":[{"videoTemplates":[{"id":"m1","name":"Cut","itemType":1,
        "videoType":1,"coverUrl":"https://c"}]}],"isHasNext":false}}"""

    @Test
    fun aMattingListShowsItsTemplatesAndOpensTheCutOutEditor() {
        api.answer = videos
        // The fragment's root view is cast straight to the RecyclerView.
        val list = host(ImageMattingListFragment.newInstance("7", "Tab", 1)).requireView() as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ImageMattingDetailActivity::class.java.name, nextStarted())
    }

    @Test
    fun aGroupWithoutTemplatesLeavesTheOtherGroupsTemplatesListed() {
        // The first group has no videoTemplates field at all; m1 sits in the second group.
        api.answer = """{"code":0,"data":{"videos":[{"classifyName":"Empty"},{"videoTemplates":[{"id":"m1","name":"Cut",
            "itemType":1,"videoType":1,"coverUrl":"https://c"}]}],"isHasNext":false}}"""
        val list = host(ImageMattingListFragment.newInstance("7", "Tab", 1)).requireView() as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The adapter's data holds m1 alone, so the empty group added no rows.
        assertEquals(listOf("m1"), (list.adapter as ImageMattingListAdapter).data.map { it.id })
    }

    @Test
    fun theGuideShowsTheClassifysStylesAndMakeOpensTheCutOutEditor() {
        api.answer = videos
        val list = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ImageMattingGuideActivity.launch(list, "7", "Name", "Tab", "https://p")
        // launch only records the intent on the host; it is taken from the shadow and built as the
        // guide.
        val intent = shadowOf(list).nextStartedActivity
        val guide = Robolectric.buildActivity(ImageMattingGuideActivity::class.java, intent).setup().get()
        // The guide's video list fills from the shared answer, so make is pressed only once there
        // is a template to open.
        waitUntil { guide.getViewModel().videoList.value.isNotEmpty() }
        guide.findViewById<View>(R.id.tv_make).performClick()
        assertEquals(ImageMattingDetailActivity::class.java.name, nextStarted())
    }
}
