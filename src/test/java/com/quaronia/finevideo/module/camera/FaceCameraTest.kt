/*
 * Tests what the face camera screen does with a taken picture, without a real camera. takePicture
 * builds a PictureResult through reflection, because its constructors are not public. It hands the
 * result to every listener registered on the preview CameraView, then waits for the compression
 * result. On confirm, the screen sends a face-detection request. A detected face is stored in the
 * local face table, keeping the newest five, and returned as the activity result. No face means
 * nothing is stored or returned, and unreadable bytes send the screen back to the preview.
 */
package com.quaronia.finevideo.module.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.module.making.LocalServer
import com.quaronia.finevideo.module.making.idleUntil
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.LocalFaceItem

@RunWith(RobolectricTestRunner::class)
class FaceCameraTest {
    private val server = LocalServer()

    @After
    fun stop() = server.close()

    /** The camera screen as the face detail opens it, handed a picture as its camera would (no camera runs here). */
    private fun takePicture(
        data: ByteArray = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    ): FaceCameraActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FaceCameraActivity::class.java, Intent(app, FaceCameraActivity::class.java)).setup().get()
        // Neither the Stub nor the PictureResult constructor is public, so setAccessible is needed
        // before newInstance.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        stub.data = data
        val picture = PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java).apply { isAccessible = true }.newInstance(stub)
        @Suppress("UNCHECKED_CAST")
        val listeners = CameraView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(activity.binding.pvPreview) as List<CameraListener>
        // Calling every listener matches how the camera would report a finished picture to all of
        // them.
        listeners.forEach { it.onPictureTaken(picture) }
        // A value of true or false means compression has finished; the unreadable-picture test
        // expects false.
        idleUntil { activity.viewModel.compressResult.value != null }
        return activity
    }

    @Test
    fun aPictureWithAFaceIsCompressedKeptAmongTheLastFiveAndReturned() {
        val faces = NiceDatabase.instance.localFaceDao()
        (1..5).forEach { faces.insert(LocalFaceItem("old$it.jpg", it.toLong())) }
        server.answer("""{"Response":{"FaceInfos":[{"FaceAttributesInfo":{"Age":30,"Gender":20}}],"RequestId":"r1"}}""") { it.startsWith("/tencentcloud ") }
        val activity = takePicture()
        val path = activity.viewModel.compressedPath!!

        activity.binding.ivConfirm.performClick()
        idleUntil { activity.isFinishing }

        // single() also proves only one request was sent, and it asks for face attributes.
        assertTrue(server.requests.single().contains("\"NeedFaceAttributes\":1"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(path, (shadowOf(activity).resultIntent.getSerializableExtra("") as LocalFile).path)
        assertTrue(File(path).length() > 0)
        val kept = runBlocking { faces.getAll().first() }.map { it.path }
        // The sixth face pushes out old1, the one with createTime 1. That leaves old2 to old5 plus
        // the new path, five entries in order.
        assertEquals(listOf("old2.jpg", "old3.jpg", "old4.jpg", "old5.jpg", path), kept)
    }

    @Test
    fun aPictureWithoutAFaceIsNeitherKeptNorReturned() {
        server.answer("""{"Response":{"Error":{"Code":"FailedOperation.ImageFacedetectFailed","Message":"no face"}}}""") { it.startsWith("/tencentcloud ") }
        val activity = takePicture()

        activity.binding.ivConfirm.performClick()
        // Both conditions are needed: the request has been sent, and the loading overlay is hidden
        // again.
        idleUntil { server.requests.isNotEmpty() && activity.binding.clLoading.visibility == View.GONE }

        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)
        // A failed detection must leave the table empty.
        assertEquals(0, NiceDatabase.instance.localFaceDao().getTotal())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureThatCannotBeReadGoesBackToTheCamera() {
        // 200 KiB (204800 bytes) of the value 1, which no decoder reads as an image.
        val activity = takePicture(ByteArray(200 * 1024) { 1 })

        // false rather than null: compression ran and failed.
        assertEquals(false, activity.viewModel.compressResult.value)
        assertEquals(View.VISIBLE, activity.binding.clPreview.visibility)
        assertEquals(View.GONE, activity.binding.clConfirm.visibility)
    }
}
