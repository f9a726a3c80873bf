/*
 * Opens CompletedActivity from a host activity with a FaceMakingInfo serialised by Gson. It checks
 * three effects. The page reports the template with freeTime false, it lists the two templates the
 * server recommends, and it adds one UploadVideo history row through LitePal. Clicking a
 * recommendation is then expected to start FaceDetailActivity.
 */
package com.quaronia.finevideo.module.completed

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.making.LocalServer
import com.quaronia.finevideo.module.making.awaitStarted
import com.quaronia.finevideo.module.making.idleUntil
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.LocalFaceItem

@RunWith(RobolectricTestRunner::class)
class CompletedTest {
    private val server = LocalServer()

    @After
    fun stop() = server.close()

    @Test
    fun theCompletedPageCountsTheMakingKeepsItInTheHistoryAndRecommendsMore() {
        // Three bytes are enough: the file only has to exist at publicOutputFilePath.
        val saved = File(RuntimeEnvironment.getApplication().filesDir, "saved.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The report and the recommendation request are told apart by body fields: "freeTime"
        // versus a page size of 10.
        server.answer("""{"code":0,"data":null}""") { it.contains("\"freeTime\"") }
        server.answer("""{"code":0,"data":{"videos":[{"videoTemplates":[{"id":"r1","name":"Rain","itemType":1},{"id":"r2","name":"Sun","itemType":1}]}]}}""") {
            it.contains("\"pageSize\":10")
        }
        // "t9" is the template id the report must carry.
        val info = FaceMakingInfo(
            "Snow", "t9", 1, 0, 0, "m9", "p9", "", "", "", "t9", "", emptyList(), Pair(720, 1280),
            listOf(LocalFaceItem("face.jpg", 1L)), false, publicOutputFilePath = saved.path
        )
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CompletedActivity.start(host, Gson().toJson(info), false)
        val page = Robolectric.buildActivity(CompletedActivity::class.java, host.awaitStarted(CompletedActivity::class.java).intent).setup().get()
        // Both conditions are checked because the recommendations and the history row are filled
        // asynchronously and independently.
        idleUntil { page.binding.rvRecommend.adapter?.itemCount == 2 && LitePal.count(UploadVideo::class.java) == 1 }

        // The exact report body: template "t9" with freeTime false, posted to the root path.
        assertTrue(server.requests.contains("/ {\"templateId\":\"t9\",\"freeTime\":false}"))
        assertEquals(2, page.binding.rvRecommend.adapter?.itemCount)
        assertEquals(1, LitePal.count(UploadVideo::class.java))

        // Waits for the RecyclerView to bind a view for position 1, so there is something to
        // click.
        idleUntil { page.binding.rvRecommend.findViewHolderForAdapterPosition(1) != null }
        page.binding.rvRecommend.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second recommendation's click must start FaceDetailActivity.
        page.awaitStarted(FaceDetailActivity::class.java)
    }
}
