/*
 * Runs the image-template making page end to end against LocalServer. A red JPEG face is written
 * to the app's files, and the server answers FuseFace and LogoAdd calls with a green JPEG as
 * FusedImage. The page is launched with a FaceMakingInfo serialized by Gson, and the test waits
 * for it to start the preview page for a result. It then checks that the one fuse request carried
 * the model, project, width and face data. Finally it checks that the output file holds exactly
 * the fused bytes.
 */
package com.quaronia.finevideo.module.making

import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LocalFaceItem

@RunWith(RobolectricTestRunner::class)
class TemplateMakingTest {
    /**
     * A new server starts with each test instance. stop closes it after every test, clearing the
     * base URL property it set.
     */
    private val server = LocalServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.close()

    /**
     * An 8 by 8 bitmap filled with one color and compressed at quality 90 gives a small valid JPEG
     * whose bytes differ by color.
     */
    private fun jpeg(color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    @Test
    fun anImageTemplateIsFusedWithTheUsersFaceAndTheResultPreviewed() {
        val face = File(app.filesDir, "face.jpg").apply { writeBytes(jpeg(0xFFFF0000.toInt())) }
        // The face is read through the utility library's file provider, as the device reads it.
        shadowOf(app.contentResolver).registerInputStreamSupplier(UriUtils.file2Uri(face)) { face.inputStream() }
        val fused = jpeg(0xFF00FF00.toInt())
        server.answer("""{"Response":{"FusedImage":"${Base64.encodeToString(fused, Base64.NO_WRAP)}"}}""") { it.contains("\"FuseFace\"") || it.contains("\"LogoAdd\"") }
        val info = FaceMakingInfo(
            "Snow", "t9", 1, 0, 0, "m9", "p9", "", "", "", "t9", "", emptyList(), Pair(720, 1280),
            listOf(LocalFaceItem(face.path, 1L)), false
        )
        // The making info as the page reads it: under the hidden keys, launch()'s flags that follow it would take its place.
        val intent = Intent(app, TemplateMakingActivity::class.java).putExtra("", Gson().toJson(info))
        val making = Robolectric.buildActivity(TemplateMakingActivity::class.java, intent).setup().get()

        val preview = making.awaitStarted(TemplatePreviewActivity::class.java)

        assertEquals(TemplateMakingActivity.PREVIEW_REQUEST_CODE, preview.requestCode)
        // single() fails if any other request reached the server, so one call must have done the
        // fusing.
        val fuse = server.requests.single()
        assertTrue(fuse.contains("\"ModelId\":\"m9\"") && fuse.contains("\"ProjectId\":\"p9\"") && fuse.contains("\"TemplateWidth\":720"))
        // The face is matched as Base64 with trailing '=' removed, so the check still passes if
        // the request carries it with or without padding.
        assertTrue(fuse.contains(Base64.encodeToString(face.readBytes(), Base64.NO_WRAP).trimEnd('=')))
        assertArrayEquals(fused, File(making.viewModel.getFaceMakingInfo()!!.privateOutputFilePath).readBytes())
    }
}
