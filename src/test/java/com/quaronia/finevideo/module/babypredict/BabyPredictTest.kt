/*
 * Walks the baby-prediction flow for a VIP user, end to end. The flow goes intro page, editor,
 * parent photo picked, prediction, completed page, saved to the album. LocalServer gives three
 * answers, each matched by body content: the template list for classify "42", a face fusion
 * returning one JPEG, and a second step with InputImage returning the baby JPEG. Each screen is
 * built from the intent its predecessor started, found with awaitStarted, and tap waits out the
 * double-tap guard. The final checks cover the fusion request's template ids and photo, the album
 * file's bytes, and the completed page finishing with RESULT_OK.
 */
package com.quaronia.finevideo.module.babypredict

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.util.Base64
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.module.completed.BabyPredictCompletedActivity
import com.quaronia.finevideo.module.detail.baby.BabyPredictDetailActivity
import com.quaronia.finevideo.module.making.BabyPredictEditActivity
import com.quaronia.finevideo.module.making.LocalServer
import com.quaronia.finevideo.module.making.awaitStarted
import com.quaronia.finevideo.module.making.idleUntil
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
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
import unnamed.AdConfig

@RunWith(RobolectricTestRunner::class)
class BabyPredictTest {
    private val server = LocalServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.close()

    /**
     * Encodes an 8x8 bitmap filled with one colour as a JPEG at quality 90. The three different
     * colours give the father, fused and baby images distinct bytes.
     */
    private fun jpeg(color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** Clicks a view after the screens' half-second guard against double taps. */
    private fun tap(view: View) {
        // 510 ms is just over the half-second guard, so the click is never dropped as a double
        // tap.
        Thread.sleep(510)
        view.performClick()
    }

    @Test
    fun aVipPicksAParentAndGetsThePredictedBabySavedToTheAlbum() {
        // The login must be saved before any screen opens, so the flow runs as a VIP user.
        AdConfig.saveLoginResponse(LoginResponse(userId = "u1", vip = 1, vipExpireTime = "2099-12-31"))
        val fused = Base64.encodeToString(jpeg(0xFF00FF00.toInt()), Base64.NO_WRAP)
        val baby = jpeg(0xFF0000FF.toInt())
        // The predicate matches the "42" passed to BabyPredictDetailActivity.start below.
        server.answer("""{"code":0,"data":{"isHasNext":false,"videos":[{"count":"1","videoTemplates":[{"id":"t1","memberTag":"",
            "uiJsonUrl":"model1","configJsonUrl":"project1","extraJsonUrl":"[{\"faceId\":\"face1\"}]"}]}]}}""") { it.contains("\"classify\":\"42\"") }
        // The fusion and the baby step are told apart by the fields their bodies carry, MergeInfos
        // versus InputImage.
        server.answer("""{"Response":{"FusedImage":"$fused"}}""") { it.contains("\"MergeInfos\"") }
        server.answer("""{"Response":{"ResultImage":"${Base64.encodeToString(baby, Base64.NO_WRAP)}"}}""") { it.contains("\"InputImage\"") }
        shadowOf(app).grantPermissions("")
        val father = File(app.filesDir, "father.jpg").apply { writeBytes(jpeg(0xFFFF0000.toInt())) }
        // The photo is read through the utility library's file provider, as the device reads it.
        shadowOf(app.contentResolver).registerInputStreamSupplier(UriUtils.file2Uri(father)) { father.inputStream() }

        // the home's baby topic opens the intro; its start button opens the editor
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BabyPredictDetailActivity.start(host, "42")
        // awaitStarted returns the intent the detail host started, and the next screen is built
        // from that intent.
        val detail = Robolectric.buildActivity(BabyPredictDetailActivity::class.java, host.awaitStarted(BabyPredictDetailActivity::class.java).intent).setup().get()
        tap(detail.binding.ivStartPredict)
        val editor = Robolectric.buildActivity(BabyPredictEditActivity::class.java, detail.awaitStarted(BabyPredictEditActivity::class.java).intent).setup().get()
        // The start button needs the template list, which arrives asynchronously.
        idleUntil { editor.viewModel.videoList.isNotEmpty() }

        tap(editor.binding.flFather)
        val pick = editor.awaitStarted(SelectMaterialActivity::class.java)
        // The picker is expected to open with request code 1028.
        assertEquals(1028, pick.requestCode)
        // The picker's result is delivered by hand: a LocalFile with the father photo's path, size
        // and modification time.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("", LocalFile(father.path, father.length(), father.lastModified())))
        tap(editor.binding.ivStartPredict)
        val result = editor.awaitStarted(BabyPredictCompletedActivity::class.java)

        // single() also asserts the fusion was requested exactly once.
        val fuse = server.requests.single { it.contains("\"MergeInfos\"") }
        assertTrue(fuse.contains("\"ModelId\":\"model1\"") && fuse.contains("\"ProjectId\":\"project1\"") && fuse.contains("\"TemplateFaceID\":\"face1\""))
        // The '=' padding is trimmed so the match does not depend on how the request body writes
        // trailing '=' characters.
        assertTrue(fuse.contains(Base64.encodeToString(father.readBytes(), Base64.NO_WRAP).trimEnd('=')))
        // The completed page is expected to be opened with request code 1031.
        assertEquals(1031, result.requestCode)
        val page = Robolectric.buildActivity(BabyPredictCompletedActivity::class.java, result.intent).setup().get()
        tap(page.binding.ivSave)
        val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        idleUntil { album.listFiles().orEmpty().isNotEmpty() }

        // The single album file must be the baby JPEG, not the fused one, so the save keeps the
        // second step's result.
        assertArrayEquals(baby, album.listFiles()!!.single().readBytes())
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }
}
