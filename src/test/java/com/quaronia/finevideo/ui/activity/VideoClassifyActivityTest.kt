/*
 * Tests the classify video screen, opened by an explicit intent that carries a classify id,
 * against a loopback server. The server answers with two templates under the classify name Snow.
 * One test checks that exactly one page-1 request names the classify and that the title becomes
 * the classify name. It also checks that the two items open the video detail screen or the image
 * editor. The other test reuses requestsOfARetriedLoadMore to check that a failed page-2 load is
 * retried as page 2.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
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
class VideoClassifyActivityTest {
    private lateinit var server: HttpServer
    /**
     * Each entry is the request path, a space, then the body.
     */
    private val requests = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val bytes = ("""{"code":0,"data":{"isHasNext":false,"videos":[{"classifyName":"Snow","videoTemplates":[""" +
                """{"id":"v1","name":"Falling snow","itemType":1,"templateType":1},""" +
                """{"id":"p1","name":"Snow card","itemType":3,"templateType":3}]}]}}""").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    @Test
    fun listsTheClassifysTemplatesAndOpensTheirEditors() {
        // Nothing in the app starts this screen: an Intent carries the classify id under the key "".
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoClassifyActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "c-1")
        val activity = Robolectric.buildActivity(VideoClassifyActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.video_list)!!
        val end = System.currentTimeMillis() + 10000
        // Pumps the looper for up to 10 s, until both templates are in the list.
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The answer sets isHasNext to false, so no load-more request is expected after page 1.
        assertEquals(1, requests.size)
        // Only the path prefix and the page, size and classify fields are checked, so other body
        // fields may vary.
        assertTrue(requests[0], requests[0].startsWith("/nice-finevideo-service/api/video/list {"))
        assertTrue(requests[0], requests[0].contains(""""page":1,"pageSize":40,"classify":"c-1""""))
        assertEquals("Snow", activity.title.toString())
        // Laying out at 1080×1920 binds the view holders that the clicks below need.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        // Position 1 is p1 (template type 3) and opens the image editor; position 0 is v1 (type 1)
        // and opens the video detail screen.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(ImageEditActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLoadMoreThatFailedAsksForTheSamePageWhenRetried() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoClassifyActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "c-1")
        val sent = requestsOfARetriedLoadMore(server, requests) { Robolectric.buildActivity(VideoClassifyActivity::class.java, intent).setup().get() }

        // The retried request must equal the failed one; getOrNull turns a missing third request
        // into a failed assertion instead of an exception.
        assertEquals(sent[1], sent.getOrNull(2))
        assertTrue(sent[1], sent[1].contains(""""page":2,"""))
    }
}
