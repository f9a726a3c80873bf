/*
 * Exercises the image-detail presenter against a local HTTP server and a listener that records
 * each result code with its result. Before each test the server answers every path with one fixed
 * template-detail JSON and logs path plus body, and api.base.url points the app's requests at it
 * until teardown clears it. Results are delivered asynchronously, so each test polls until the
 * expected count arrives or five seconds pass.
 */
package com.quaronia.finevideo.mvp.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.ui.activity.EmojiEditActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiContract

@RunWith(RobolectricTestRunner::class)
class ImageDetailPresenterTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private val results = mutableListOf<Pair<Int, HttpResult<*>>>()
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh presenter and an
     * empty results list.
     */
    private val presenter = ImageDetailPresenter().apply {
        attachView(object : ApiContract.ApiResultListener {
            override fun onApiResult(code: Int, result: HttpResult<*>) {
                results += code to result
            }
        })
    }

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free loopback port, read back later from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            val bytes = """{"code":0,"data":{"id":"e-1","videoTemplateId":"t-1","videoUrl":"http://127.0.0.1/m.gif","gifWidth":60,"gifHeight":40}}""".toByteArray()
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

    /**
     * Returns early once count results are in; a timeout simply returns and leaves the shortfall
     * to the assertions.
     */
    private fun waitForResults(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (results.size < count && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // Runs whatever is queued on the main looper, which is where results may be handed to
            // the listener.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theTemplateDetailIsToldAsTemplateDetailCode() {
        presenter.getImageTemplateDetail("e-1", 4)
        waitForResults(1)

        // The presenter posts the id and type as a JSON body to the template detail path.
        assertEquals(listOf("""/nice-finevideo-service/api/app/template/detail {"id":"e-1","type":4}"""), requests)
        assertEquals(ApiContract.templateDetailCode, results.single().first)
        val detail = results.single().second.data as VideoDetailResponse
        assertEquals(listOf("t-1", "60", "40"), listOf(detail.videoTemplateId, "${detail.gifWidth}", "${detail.gifHeight}"))
    }

    @Test
    fun theMemeIsTheMaterialWithItsTextAtTheOutputSize() {
        val material = File(FileUtils.getTempDir(), "material.png")
        material.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val text = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        // The merged file must come out at 60x40, the size of the text bitmap and of the
        // snapshot's fourth and fifth arguments, not the material's 30x20.
        presenter.mergeExpression(material.path, EmojiEditActivity.ExpressionSnapshot(text, 300, 200, 60, 40, 0f, 0f))
        waitForResults(1)

        assertEquals(ApiContract.expressionFileCode, results.single().first)
        val meme = results.single().second.data as String
        assertTrue(File(meme).exists())
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(meme, it) }
        assertEquals(60 to 40, size.outWidth to size.outHeight)
    }
}
