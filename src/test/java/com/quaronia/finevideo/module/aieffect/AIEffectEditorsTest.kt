/*
 * Runs the photo AI-effect view models against a StubServer started fresh for each test. apply()
 * gives a view model a base64 photo, attaches forever-observers that count picture updates and
 * error messages, and then clicks a style. waitFor pumps the main looper until a condition holds,
 * for up to 5 s. One test checks that each of six effects shows a picture without error and that
 * saving writes the photo's bytes into a DCIM folder, confirmed through the media-scan broadcasts.
 * The others check that a locked style waits for applyPendingItem, and that a refused effect
 * reports one error and keeps the original photo.
 */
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
import com.quaronia.stub.server.StubServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The AI effects against the cloud stand-in: a style applied from its answer and saved into the album; the lock gate; a refusal. */
@RunWith(RobolectricTestRunner::class)
class AIEffectEditorsTest {
    /**
     * A 4x4 RGB PNG encoded in memory. Its bytes are compared with every saved album file.
     */
    private val photo = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    /**
     * NO_WRAP produces one unbroken base64 string, so string equality with the view model's values
     * is exact.
     */
    private val origin = Base64.encodeToString(photo, Base64.NO_WRAP)
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Each loop sleeps so the server can answer on its own thread, then idles the main looper so
     * posted LiveData updates are delivered.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * lockType defaults to 0 for the open path; the gate test passes 1.
     */
    private fun style(lockType: Int = 0) = AIEffectClassifyInfoItem(classifyUrl = "style", name = "Style", lockType = lockType)

    /** Opens [vm] on the photo and picks a style; answers how many pictures and how many messages it then showed. */
    private fun apply(vm: AIEffectCommonViewModel, item: AIEffectClassifyInfoItem = style()): Pair<() -> Int, () -> Int> {
        var shown = 0
        var told = 0
        vm.setSavedImage(origin)
        // observeForever needs no lifecycle owner, and the observers stay attached for the rest of
        // the test.
        vm.savedImageLive.observeForever { shown++ }
        vm.errorMessageLive.observeForever { told++ }
        vm.handleClassifyClick(item)
        // Returns lambdas rather than numbers, so a caller reads the counts after its wait instead
        // of at the moment of the click.
        return { shown } to { told }
    }

    @Test
    fun eachPhotoEffectShowsTheCloudsPictureAndSavesItIntoTheAlbum() {
        val effects = listOf(
            AIEffectCartoonViewModel(), AIEffectFacePrettyViewModel(), AIEffectAllAgeGenerationViewModel(),
            AIEffectConvertPhotoViewModel(), AIEffectSwapGenderViewModel(), AIEffectStyleTransViewModel()
        )
        for (vm in effects) {
            val (shown, told) = apply(vm)
            // Waits for both a picture and the end of loading, so the error count below is final
            // for this effect.
            waitFor { shown() > 0 && !vm.isLoading() }
            // The class name is used as the message, so a failure names the effect that broke.
            assertEquals(vm.javaClass.simpleName, 0, told())
            assertEquals(origin, vm.savedImageLive.value)
            vm.saveImageToAlbum()
            // The wait ends as soon as the save state is anything other than FAILED.
            waitFor { vm.saveStateLive.value != VolcEngineSaveState.FAILED }
            // After saving, the view model no longer reports an unsaved image.
            assertFalse(vm.javaClass.simpleName, vm.isNeedSaveImage())
        }
        // Each saved file shows up as a broadcast whose data path points at it. distinct() stops a
        // file scanned twice from being counted twice.
        val scanned = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.mapNotNull { it.data?.path }.distinct()
        // At least one scanned file per effect, so each of the six saves reached the album.
        assertTrue(scanned.toString(), scanned.size >= effects.size)
        scanned.forEach { assertEquals(Environment.DIRECTORY_DCIM, File(it).parentFile!!.name) }
        // Each album file must hold exactly the PNG bytes, byte for byte.
        scanned.forEach { assertArrayEquals(photo, File(it).readBytes()) }
    }

    @Test
    fun aLockedStyleStopsAtItsGateUntilUnlocked() {
        val vm = AIEffectCartoonViewModel()
        val (shown, _) = apply(vm, style(lockType = 1))
        // lockTypeLive becoming 1 is the gate; no picture may appear before it.
        waitFor { vm.lockTypeLive.value == 1 }
        assertEquals(1, vm.lockTypeLive.value)
        assertEquals(0, shown())
        // While gated there is nothing new to save.
        assertFalse(vm.isNeedSaveImage())

        // Releasing the gate applies the style that was held back. After that a picture appears
        // and needs saving.
        vm.applyPendingItem()
        waitFor { shown() > 0 && !vm.isLoading() }
        assertTrue(vm.isNeedSaveImage())
    }

    @Test
    fun anEffectTheCloudRefusesTellsTheUserAndKeepsThePhoto() {
        val vm = AIEffectImageAnimationViewModel()
        val (_, told) = apply(vm)
        // The image-animation effect is the one the server refuses, so the wait is on a message
        // rather than on a picture.
        waitFor { told() > 0 && !vm.isLoading() }
        assertEquals(1, told())
        assertEquals(origin, vm.savedImageLive.value)
        vm.saveImageToAlbum()
        shadowOf(Looper.getMainLooper()).idle()
        // A single idle is enough here for the save state to reach SAVED.
        assertEquals(VolcEngineSaveState.SAVED, vm.saveStateLive.value)
    }
}
