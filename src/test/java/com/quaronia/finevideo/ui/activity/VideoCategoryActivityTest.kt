/*
 * Tests the category video screen against its own loopback server. The server logs each request's
 * path and body and answers with one topic holding three templates, one of them of item type 45.
 * The tests check that conflicting intent extras close the screen without a request, and that a
 * category id alone loads page 1 and fills the header and the list. They also check that list taps
 * open the right detail screens. Through requestsOfARetriedLoadMore, which the classify test
 * shares, they check that a failed page-2 load is retried with the same page.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class VideoCategoryActivityTest {
    private lateinit var server: HttpServer
    /**
     * Each test starts with an empty log, because JUnit builds a new instance of the class for
     * every test.
     */
    private val requests = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val bytes = ("""{"code":0,"data":{"isHasNext":false,"videos":[{"classifyName":"Winter","name":"Snow days",""" +
                """"topicColor":"#FF4D6A","count":"12500","describe":"Snow everywhere","videoTemplates":[""" +
                """{"id":"v1","name":"Falling snow","itemType":1},{"id":"a1","itemType":45},{"id":"p1","name":"Snow card","itemType":3}]}]}}""").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The request-log assertions rely on this property routing the screen's list calls to this
        // server.
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        // Cleared before the server stops, so a later test never resolves a dead port.
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    @Test
    fun openedFromAHomeTopicItGetsNoCategoryIdAndCloses() {
        // As a home topic opens it: the category id and the track flag both go under the key "", so the flag
        // is all that is left and the category id reads null.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCategoryActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "cat-1")
            .putExtra(StringDecoder.decode("", ""), true)
        val activity = Robolectric.buildActivity(VideoCategoryActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        // A short pause lets any request already sent reach the server before the log is checked
        // to be empty.
        Thread.sleep(200)
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun withOnlyItsCategoryIdItShowsTheTopicAndItsTemplates() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCategoryActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "cat-1")
        val activity = Robolectric.buildActivity(VideoCategoryActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.video_list)!!
        // Pumps the looper for up to 10 s, until the list holds the two templates left after
        // filtering.
        val end = System.currentTimeMillis() + 10000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf("""/nice-finevideo-service/api/video/list {"page":1,"pageSize":40,"classify":"cat-1","showList":false,"sourceType":0,"shuffleStatus":0}"""), requests)
        assertEquals("Snow days", activity.findViewById<TextView>(R.id.tv_category_title)!!.text.toString())
        assertEquals(Color.parseColor("#FF4D6A"), activity.findViewById<TextView>(R.id.tv_category_desc_1)!!.currentTextColor)
        assertEquals("Snow everywhere", activity.findViewById<TextView>(R.id.tv_category_desc_1)!!.text.toString())
        // 12500 becomes 1.3万, because 12500 / 10000 = 1.25, which rounds half up to one decimal.
        assertEquals("1.3万", activity.findViewById<TextView>(R.id.tv_make_count)!!.text.toString())
        // The item of type 45 is left out.
        assertEquals(listOf("v1", "p1"), (list.adapter as VideoListAdapter).data.map { it.id })

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 0 is v1 (item type 1) and opens the video detail screen; position 1 is p1 (item
        // type 3) and opens the face detail screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(FaceDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoadMoreThatFailedAsksForTheSamePageWhenRetried() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoCategoryActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "cat-1")
        val sent = requestsOfARetriedLoadMore(server, requests) { Robolectric.buildActivity(VideoCategoryActivity::class.java, intent).setup().get() }

        val page2 = """{"page":2,"pageSize":40,"classify":"cat-1","showList":false,"sourceType":0,"shuffleStatus":0}"""
        // The first request is page 1 and the second is the page-2 load-more that got a 500. The
        // third, sent after the retry tap, must ask for page 2 again rather than page 3.
        assertEquals(listOf(page2, page2), sent.drop(1).take(2))
    }
}

/**
 * The list requests that [open]'s video list makes when every page has a next one but the first load-more (the
 * second request) fails and its footer's retry is tapped; [server] answers them and [requests] keeps their bodies.
 */
fun requestsOfARetriedLoadMore(server: HttpServer, requests: MutableList<String>, open: () -> Activity): List<String> {
    // Replaces the test class's handler with one that always reports a next page, so the list
    // keeps offering load-more.
    server.removeContext("/")
    server.createContext("/") { exchange ->
        requests += exchange.requestBody.readBytes().decodeToString()
        val bytes = """{"code":0,"data":{"isHasNext":true,"videos":[{"videoTemplates":[{"id":"v1","itemType":1}]}]}}""".toByteArray()
        // requests.size already counts this request, so only the second request, the first
        // load-more, gets a 500, with the same body as the others.
        exchange.sendResponseHeaders(if (requests.size == 2) 500 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    val list = open().findViewById<RecyclerView>(R.id.video_list)!!
    val end = System.currentTimeMillis() + 10000
    // Stops once a third request, the retried load-more, arrives, or after 10 s.
    while (requests.size < 3 && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
        // The footer's "Load failed, tap to retry" line.
        val footer = list.findViewHolderForAdapterPosition(1)?.itemView as? ViewGroup
        // With one template in the list the footer sits at position 1; clicking it only while that
        // line is visible is what asks the list to load again.
        if (footer?.getChildAt(1)?.visibility == View.VISIBLE) footer.performClick()
    }
    return requests.toList()
}
