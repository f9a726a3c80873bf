/*
 * Tests the video presenter against a local HTTP server whose status a test can switch, with a
 * view that records each callback in order. Successful results are recorded as code paired with
 * data, and showError and onLoadFailed are recorded by name; sign-in results are ignored. The
 * server answers every path with the same one-category page JSON and logs path plus body, and
 * api.base.url points the app at it between setup and teardown.
 */
package com.quaronia.finevideo.mvp.presenter

import android.os.Looper
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.VideoListContract

@RunWith(RobolectricTestRunner::class)
class VideoPresenterTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    /**
     * The handler reads this at each request, so a test sets it before calling the presenter; 500
     * drives the failure path.
     */
    private var status = 200
    private val events = mutableListOf<Any>()

    private val view = object : VideoListContract.VideoListView {
        override fun showResult(resultCode: Int, result: IHttpResult<*>) {
            events += resultCode to result.data
        }

        override fun showSignInResult(result: IHttpResultSignIn<*>) {}

        override fun showError(msg: String) {
            events += "showError"
        }

        override fun onLoadFailed(msg: String) {
            events += "onLoadFailed"
        }
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val bytes = """{"code":0,"data":{"isHasNext":true,"videos":[{"name":"Winter","topicColor":"#FFFFFF","count":"1200","videoTemplates":[{"id":"v1","itemType":1}]}]}}""".toByteArray()
            // The same JSON body is sent even with a 500, so the failure test shows the presenter
            // reacting to the status alone.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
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

    /**
     * Polls until count events are recorded or five seconds pass, idling the main looper so queued
     * callbacks run.
     */
    private fun waitForEvents(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (events.size < count && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aCategoryPageIsShownAsResultCode1600WithItsTopic() {
        val presenter = VideoPresenter()
        presenter.attachView(view)
        presenter.getCategoryVideos(2, 40, "cat-1")
        waitForEvents(1)

        // getCategoryVideos adds showList false and zero sourceType and shuffleStatus to the page,
        // size and classify it was given.
        assertEquals(listOf("""/nice-finevideo-service/api/video/list {"page":2,"pageSize":40,"classify":"cat-1","showList":false,"sourceType":0,"shuffleStatus":0}"""), requests)
        val (code, data) = events.single() as Pair<*, *>
        assertEquals(VideoListContract.resultCode1600, code)
        val page = data as VideoCategoryResponse
        assertEquals(true, page.isHasNext)
        assertEquals(listOf("Winter", "#FFFFFF", "1200"), page.videos[0].let { listOf(it.name, it.topicColor, it.count) })
        assertEquals("v1", page.videos[0].videoTemplates[0].id)
    }

    @Test
    fun aFailedPageIsShownAndToldToTheView() {
        status = 500
        val presenter = VideoPresenter()
        presenter.attachView(view)
        presenter.loadVideoList(VideoListRequest(1, 40, "c-1", false))
        // Two events are awaited because a failed load reports to the view twice: showError first,
        // then onLoadFailed.
        waitForEvents(2)

        assertEquals(listOf<Any>("showError", "onLoadFailed"), events)
    }
}
