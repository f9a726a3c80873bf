/*
 * Drives the image-and-text edit screen against a local server with two handlers. Every path
 * outside /media/ is logged with its body and answered with a fixed template detail whose material
 * and cover URLs point back at the server; /media/ paths return 64 KiB of bytes with a status a
 * test can set. OkDownload's provider is created in setup. Each test builds the screen from
 * classifyIntent, waits on the main looper for the detail, then taps the edit view and watches its
 * progress and enabled state.
 */
package com.quaronia.finevideo.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.liulishuo.okdownload.OkDownloadProvider
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.widget.ImageEditView
import com.quaronia.finevideo.utils.FileUtils
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class ImageEditActivityTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    /**
     * Bytes 0 to 255 repeating, so a truncated or reordered download fails the byte-for-byte
     * comparison.
     */
    private val material = ByteArray(64 * 1024) { it.toByte() }
    private var materialStatus = 200
    /**
     * Volatile because the server thread sets it while the test thread polls it.
     */
    @Volatile private var answered = false
    /**
     * A zero-count latch lets await return at once; one test swaps in a count of 1 to hold the
     * detail response back until the activity is destroyed.
     */
    private var detailHeld = CountDownLatch(0)

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Read after create so that the real bound port is known; the detail JSON embeds this
        // base.
        val base = "http://127.0.0.1:${server.address.port}/"
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            // Waits at most ten seconds, then answers anyway.
            detailHeld.await(10, TimeUnit.SECONDS)
            val bytes = """{"code":0,"data":{"id":"7","name":"Snow","videoUrl":"${base}media/snow.png","coverUrl":"${base}media/cover.png"}}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            // Set only after the body is written, so it means the detail response has been fully
            // sent.
            answered = true
        }
        // HttpServer routes each request to the longest matching context, so /media/ requests
        // reach this handler instead of the root one and are not logged.
        server.createContext("/media/") { exchange ->
            exchange.sendResponseHeaders(materialStatus, material.size.toLong())
            exchange.responseBody.use { it.write(material) }
        }
        server.start()
        System.setProperty("api.base.url", base)
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    private fun waitOnMainLooper(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Started as the classify list opens an image-and-text template (position 2): every extra has the key "". */
    private fun openFromTheClassifyList(): ImageEditActivity =
        Robolectric.buildActivity(ImageEditActivity::class.java, classifyIntent()).setup().get()

    private fun classifyIntent(): Intent =
        Intent(RuntimeEnvironment.getApplication(), ImageEditActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "7")
            .putExtra(StringDecoder.decode("", ""), "Snow")
            .putExtra(StringDecoder.decode("", ""), 3)
            .putExtra(StringDecoder.decode("", ""), 1)
            .putExtra(StringDecoder.decode("", ""), "classify")
            .putExtra(StringDecoder.decode("", ""), 3)

    @Test
    fun aTapOnTheTemplateMakesItDownloadingItsMaterialWithProgress() {
        val activity = openFromTheClassifyList()
        val editView = activity.findViewById<ImageEditView>(R.id.iv_edit)!!
        // Polls for up to ten seconds until the static getTemplateDetail reports a detail for this
        // activity.
        waitOnMainLooper { ImageEditActivity.getTemplateDetail(activity) != null }
        // The detail request carries an empty id and type 3, matching only the last extra that
        // classifyIntent puts.
        assertEquals(listOf("""/nice-finevideo-service/api/app/template/detail {"id":"","type":3}"""), requests)
        assertTrue(editView.isEnabled)

        // Both permissions are granted before the tap; the test then expects the tap to start the
        // download.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        editView.performClick()
        // Waits for progress to reach 100; if ten seconds pass first, the assertions below fail.
        waitOnMainLooper { editView.progress == 100 }

        assertEquals(100, editView.progress)
        assertTrue(editView.isEnabled)
        // editCount is checked only as a lower bound: 3 after a completed download, against 2
        // after a failed one.
        assertTrue(activity.editCount >= 3)
        // The material is saved in the cache directory under the last segment of its URL,
        // snow.png.
        assertArrayEquals(material, File(FileUtils.getCacheDir(), "snow.png").readBytes())
    }

    @Test
    fun aFailedDownloadPausesTheEditAndATapMayStartItAgain() {
        // A 404 from /media/ makes the material download fail while the detail request still
        // succeeds.
        materialStatus = 404
        val activity = openFromTheClassifyList()
        val editView = activity.findViewById<ImageEditView>(R.id.iv_edit)!!
        waitOnMainLooper { ImageEditActivity.getTemplateDetail(activity) != null }
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        editView.performClick()
        // After the failure, the view becomes enabled again with its progress back at 0.
        waitOnMainLooper { editView.isEnabled }

        assertTrue(editView.isEnabled)
        assertEquals(0, editView.progress)
        assertTrue(activity.editCount >= 2)
    }

    @Test
    fun leavingBeforeTheTemplateAnswersLeavesTheAnswerUnused() {
        detailHeld = CountDownLatch(1)
        // The whole lifecycle runs through to destroy while the server thread is blocked on the
        // latch, so the answer can only arrive afterward.
        val activity = Robolectric.buildActivity(ImageEditActivity::class.java, classifyIntent()).setup().pause().stop().destroy().get()
        detailHeld.countDown()
        var idled = 0
        // Once the answer is sent, the loop idles 50 more rounds so late callbacks get a chance to
        // run before the checks.
        waitOnMainLooper { answered && ++idled > 50 }

        // A detail that arrives after destroy is not kept and raises no toast.
        assertNull(ImageEditActivity.getTemplateDetail(activity))
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
