package com.quaronia.finevideo.module.aieffect

import android.os.Environment
import android.os.Looper
import android.util.Base64
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.allagegeneration.AIEffectAllAgeGenerationViewModel
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.convertphoto.AIEffectConvertPhotoViewModel
import com.quaronia.finevideo.module.aieffect.facepretty.AIEffectFacePrettyViewModel
import com.quaronia.finevideo.module.aieffect.gender.AIEffectSwapGenderViewModel
import com.quaronia.finevideo.module.aieffect.imageanimation.AIEffectImageAnimationViewModel
import com.quaronia.finevideo.module.aieffect.styletrans.AIEffectStyleTransViewModel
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The seven AI effects: a style applied from the cloud's answer, saved into the album; the lock gate; a failed call. */
@RunWith(RobolectricTestRunner::class)
class AIEffectEditorsTest {
    private val origin = Base64.encodeToString("origin".toByteArray(), Base64.NO_WRAP)
    private val result = Base64.encodeToString("result".toByteArray(), Base64.NO_WRAP)
    private lateinit var server: HttpServer
    private val received = mutableListOf<String>()
    private var volcAnswer = """{"code":10000,"data":{"image":"$result","video":"$result"}}"""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            received += path
            val answer = when {
                path.endsWith("tencentcloud") -> """{"Response":{"ResultImage":"$result"}}"""
                path.endsWith("volcengine") -> volcAnswer
                else -> """{"log_id":1,"image":"$result"}"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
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

    private fun style(lockType: Int = 0) = AIEffectClassifyInfoItem(classifyUrl = "style", name = "Style", lockType = lockType)

    @Test
    fun eachEffectShowsTheCloudsPictureAndSavesItIntoTheAlbum() {
        val effects = listOf(
            AIEffectCartoonViewModel(), AIEffectFacePrettyViewModel(), AIEffectAllAgeGenerationViewModel(),
            AIEffectConvertPhotoViewModel(), AIEffectSwapGenderViewModel(), AIEffectStyleTransViewModel(),
            AIEffectImageAnimationViewModel()
        )
        for (vm in effects) {
            vm.setSavedImage(origin)
            vm.handleClassifyClick(style())
            waitFor { vm.savedImageLive.value == result && !vm.isLoading() }
            assertEquals(vm.javaClass.simpleName, result, vm.savedImageLive.value)
            vm.saveImageToAlbum()
            waitFor { vm.saveStateLive.value != VolcEngineSaveState.FAILED }
            assertTrue(vm.javaClass.simpleName, !vm.isNeedSaveImage())
        }
        assertEquals(listOf("/volcengine", "/volcengine", "/tencentcloud", "/volcengine", "/tencentcloud", "/baidu/style_trans", "/volcengine"), received)
        val scanned = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.mapNotNull { it.data?.path }.distinct()
        assertTrue(scanned.toString(), scanned.size >= effects.size)
        scanned.forEach { assertEquals(Environment.DIRECTORY_DCIM, File(it).parentFile!!.name) }
        scanned.forEach { assertEquals("result", File(it).readText()) }
    }

    @Test
    fun aLockedStyleStopsAtItsGateUntilUnlocked() {
        val vm: AIEffectCommonViewModel = AIEffectCartoonViewModel()
        vm.setSavedImage(origin)
        vm.handleClassifyClick(style(lockType = 1))
        waitFor { vm.lockTypeLive.value == 1 }
        assertEquals(1, vm.lockTypeLive.value)
        assertTrue(received.isEmpty())

        vm.applyPendingItem()
        waitFor { vm.savedImageLive.value == result }
        assertEquals(result, vm.savedImageLive.value)
    }

    @Test
    fun aRefusedCallTellsTheUserAndKeepsThePicture() {
        volcAnswer = """{"code":60208,"message":"no face"}"""
        val vm = AIEffectFacePrettyViewModel()
        var told = 0
        vm.errorMessageLive.observeForever { told++ }
        vm.setSavedImage(origin)
        vm.handleClassifyClick(style())
        waitFor { told > 0 && !vm.isLoading() }
        assertEquals(1, told)
        assertEquals(origin, vm.savedImageLive.value)
        vm.saveImageToAlbum()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VolcEngineSaveState.SAVED, vm.saveStateLive.value)
    }
}
