/*
 * Checks that the full-screen player fetches a play auth from a local HTTP server and then acts on
 * it. The server logs the method and URI of every request and always answers with the same
 * play-auth JSON, and api.base.url points the app at it from setup to teardown. The test waits up
 * to ten seconds for any toast, which marks the point where the player has finished with the auth.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class FullPlayActivityTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI
            val bytes = """{"code":0,"data":{"playAuth":"auth-1"}}""".toByteArray()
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
    fun asksForThePlayAuthAndHandsItToTheVodPlayer() {
        // Started as the history page opens a video: videoId, coverUrl and id all go under the key "".
        val intent = Intent(RuntimeEnvironment.getApplication(), FullPlayActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "vod-9")
            .putExtra(StringDecoder.decode("", ""), "http://127.0.0.1/cover.png")
            .putExtra(StringDecoder.decode("", ""), "42")
        Robolectric.buildActivity(FullPlayActivity::class.java, intent).setup()
        val end = System.currentTimeMillis() + 10000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // 42 is the last of the three extras put on the intent; it appears as both videoId and
        // templateId, and type is 1.
        assertEquals(listOf("GET /nice-finevideo-service/api/alivod/play_auth/get?videoId=42&templateId=42&type=1"), requests)
        // The VOD player is a stand-in: it plays nothing and reports so.
        assertEquals("no VOD service for video 42", ShadowToast.getTextOfLatestToast())
    }
}
