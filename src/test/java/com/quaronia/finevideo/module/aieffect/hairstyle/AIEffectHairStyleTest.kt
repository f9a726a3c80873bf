/*
 * Tests the hair-style editor's two view models: AIEffectHairStyleVM holds the photo, tabs and
 * save state, and AIEffectHairStyleChildVM lists one tab's styles and handles picks. An in-process
 * HttpServer answers in three ways. Requests to a path ending in "tencentcloud" are fusions; their
 * bodies are kept in `fusions` and answered with `fused`. Bodies naming a classify get two
 * templates, the second locked. Anything else gets the single tab "c1". The test loads tabs, binds
 * a tab to the editor and picks the locked style, then the open one, then checks the fusion
 * request and that the fused bytes reach the album.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle

import android.content.Intent
import android.os.Looper
import android.util.Base64
import com.google.gson.JsonParser
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleChildVM
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleVM
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

/**
 * The hair-style editor's models: tabs and styles from the API, a style fused with the photo by the cloud, saved.
 * The shared stand-in's data holds no hair-style templates (faces to fuse), so a server here answers both.
 */
@RunWith(RobolectricTestRunner::class)
class AIEffectHairStyleTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The base64 of the bytes "fused". The album file is later expected to read back as the text
     * "fused".
     */
    private val fused = Base64.encodeToString("fused".toByteArray(), Base64.NO_WRAP)
    private lateinit var server: HttpServer
    /**
     * Raw bodies of fusion requests, in arrival order. single() below relies on there being
     * exactly one.
     */
    private val fusions = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val answer = when {
                // Fusion calls are told apart by path, because their bodies are JSON that the
                // classify check might otherwise match.
                exchange.requestURI.path.endsWith("tencentcloud") -> {
                    fusions += body
                    """{"Response":{"FusedImage":"$fused"}}"""
                }
                // t1 supplies uiJsonUrl m1, configJsonUrl p1 and face id f1, which the fusion
                // request must carry. t2 has lockType 1, so picking it should stop at the gate.
                body.contains("classify\"") -> """{"code":0,"data":{"videos":[{"classifyName":"Short","videoTemplates":[""" +
                    """{"id":"t1","name":"Bob","extraJsonUrl":"[{\"faceId\":\"f1\"}]","uiJsonUrl":"m1","configJsonUrl":"p1"},""" +
                    """{"id":"t2","name":"Pixie","extraJsonUrl":"[{\"faceId\":\"f2\"}]","lockType":1}]}],"isHasNext":false}}"""
                else -> """{"code":0,"data":[{"id":"c1","name":"Short"}]}"""
            }.toByteArray()
            // Every answer here has a body, so the exact length is sent rather than -1.
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        // Points the app's requests at this server's actual port; it is cleared again after the
        // test.
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStyleIsFusedWithThePhotoAndSavedWhileALockedOneWaitsAtItsGate() {
        // The file holds "photo", 5 bytes. That is why the LocalFile below is given a length of 5.
        val photo = tmp.newFile("photo.jpg").apply { writeText("photo") }
        val editor = AIEffectHairStyleVM()
        editor.onIntentReceived(Intent().putExtra(StringDecoder.decode("", ""), LocalFile(photo.path, 5, 0)))
        waitFor { editor.getClassifyListLiveData().value != null }
        // "c1" comes from the fallback answer, so the tab list was parsed from it.
        assertEquals("c1", editor.getClassifyListLiveData().value!![0].id)

        val tab = AIEffectHairStyleChildVM()
        tab.bindHairStyleVM(editor)
        // "c1" ties this tab to the tab id the server returned.
        tab.setParams("c1", "", "", 2, false)
        tab.fetchStyleList()
        waitFor { tab.getStyleListLiveData().value != null }
        // The destructuring depends on the server's order: t1 ("Bob") first, then t2 ("Pixie").
        val (bob, pixie) = tab.getStyleListLiveData().value!!

        tab.selectItem(pixie)
        waitFor { tab.getLockTypeLiveData().value == 1 }
        assertEquals(1, tab.getLockTypeLiveData().value)
        // The locked pick must not reach the fusion endpoint at all.
        assertTrue(fusions.isEmpty())

        tab.selectItem(bob)
        // Both conditions are needed: the input must become the fused image, and loading must have
        // stopped.
        waitFor { editor.getInputLiveData().value == fused && !editor.isLoading() }
        assertEquals(fused, editor.getInputLiveData().value)
        val fusion = JsonParser.parseString(fusions.single()).asJsonObject
        // uiJsonUrl ends up as ModelId and configJsonUrl as ProjectId.
        assertEquals("m1", fusion["ModelId"].asString)
        assertEquals("p1", fusion["ProjectId"].asString)
        val merge = fusion["MergeInfos"].asJsonArray[0].asJsonObject
        // The face id comes from parsing t1's extraJsonUrl JSON array. The Image field is the
        // photo file's bytes as base64.
        assertEquals("f1", merge["TemplateFaceID"].asString)
        assertEquals(Base64.encodeToString("photo".toByteArray(), Base64.NO_WRAP), merge["Image"].asString)

        editor.saveCurrentItem()
        // Waits for SUCCESS because saving runs asynchronously after saveCurrentItem().
        waitFor { editor.getSaveStateLiveData().value == VolcEngineSaveState.SUCCESS }
        assertEquals(VolcEngineSaveState.SUCCESS, editor.getSaveStateLiveData().value)
        // Any file in the album directory whose text is "fused" shows that the decoded fusion
        // result was written.
        assertTrue(File(FileUtils.getAlbumDirPath()).listFiles()!!.any { it.readText() == "fused" })
    }
}
