/*
 * Covers the face-fusion flow against a LocalApi: the detail fragment opening the editor, and the
 * editor fusing a picked photo in the cloud and saving the work. The fragment test loads template
 * f1 through the detail answer and waits for the author text before pressing the picture button.
 * The editor test launches the editor with a VideoDetailModel built here, returns a picked photo
 * and waits on the view model's current path. The save is then checked through the next started
 * activity and the LitePal row count.
 */
package com.quaronia.finevideo.module.fuseface

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.LocalApi
import com.quaronia.finevideo.module.fuseface.page.FuseFaceDetailFragment
import com.quaronia.finevideo.module.fuseface.page.FuseFaceEditActivity
import com.quaronia.finevideo.module.fuseface.page.FuseFaceResultActivity
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class FuseFaceTest {
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * currentPathLive is expected to hold exactly this Base64 string once fusing is done.
     */
    private val fused = Base64.encodeToString(png, Base64.NO_WRAP)
    private val api: LocalApi = LocalApi { path, body ->
        when {
            // The cloud reply carries the fused image in FusedImage.
            path.endsWith("/tencentcloud") -> "{\"Response\":{\"FusedImage\":\"$fused\"}}".toByteArray()
            // The detail for f1 has templateLockType 0, and its three url fields match those set
            // in model().
            body.startsWith("{\"id\":\"f1\"") -> ("{\"code\":0,\"data\":{\"id\":\"f1\",\"name\":\"Hero\",\"videoTemplateId\":\"f1\"," +
                "\"configJsonUrl\":\"project\",\"uiJsonUrl\":\"model\",\"extraJsonUrl\":\"faces\",\"templateLockType\":0}}").toByteArray()
            // A first-page list request of size 10 gets an itemType 2 entry ahead of two itemType
            // 1 entries.
            body.startsWith("{\"page\":1,\"pageSize\":10") -> ("{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":[" +
                "{\"id\":\"ad\",\"itemType\":2},{\"id\":\"a\",\"itemType\":1},{\"id\":\"b\",\"itemType\":1}]}]}}").toByteArray()
            else -> null
        }
    }

    @After
    fun stopApi() = api.close()

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Positional arguments in VideoDetailModel's constructor order. The tests read back only
     * templateId and uiJsonUrl, the latter through the ModelId in the cloud request.
     */
    private fun model() = VideoDetailModel(
        "f1", "Hero", 1, "", 0, null, null, null, "", null, null, "hot", "", "", 0, 0, 0L, 0, 0, 1, 0, false, -1, 0
    ).apply {
        // The url fields are set after construction; uiJsonUrl is the value the cloud request must
        // carry as ModelId.
        configJsonUrl = "project"
        uiJsonUrl = "model"
        extraJsonUrl = "faces"
    }

    @Test
    fun aFreeTemplatesPictureButtonOpensTheEditorWithTheTemplate() {
        val activity = host()
        shadowOf(activity.application).grantPermissions(StringDecoder.decode("", ""))
        // The template id is set before the page is attached, and the detail answer above is keyed
        // on that id.
        val page = FuseFaceDetailFragment.newInstance("hot", 0, 0).apply { setTemplate("f1", null) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val button = page.requireView().requireViewById<View>(R.id.btn_select_pic)
        val author = page.requireView().requireViewById<TextView>(R.id.tv_username)
        // The author text comes from the detail answer, so waiting for it means the template has
        // loaded before the button is pressed.
        LocalApi.waitFor { author.text.isNotEmpty() }

        button.performClick()
        ShadowLooper.idleMainLooper()

        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(FuseFaceEditActivity::class.java.name, editor.component?.className)
        // The editor gets the whole model as a Serializable extra, with the detail's uiJsonUrl in
        // it.
        val model = editor.getSerializableExtra(StringDecoder.decode("", "")) as VideoDetailModel
        assertEquals("f1", model.templateId)
        assertEquals("model", model.uiJsonUrl)
    }

    @Test
    fun thePickedPhotoIsFusedAndTheSavedWorkOpensTheResult() {
        val host = host()
        FuseFaceEditActivity.launch(host, model())
        // The editor queues the picker during setup, so it can be taken at once without waiting.
        val editor = Robolectric.buildActivity(FuseFaceEditActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, picker.intent.component?.className)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "me.png").apply { writeBytes(png) }
        // The picked photo is read through the utility library's file provider, as the device reads it.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(UriUtils.file2Uri(photo)) { photo.inputStream() }

        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(StringDecoder.decode("", ""), LocalFile(photo.path)))
        LocalApi.waitFor { editor.vm.currentPathLive.value == fused }
        // single() also checks that exactly one cloud request was made; its body must carry the
        // model's uiJsonUrl as ModelId.
        assertTrue(api.requests.single { it.startsWith("/tencentcloud") }.contains("\"ModelId\":\"model\""))

        editor.requireViewById<View>(R.id.tv_save).performClick()
        // Saving finishes the editor, so waiting for isFinishing covers the whole save.
        LocalApi.waitFor { editor.isFinishing }
        assertEquals(FuseFaceResultActivity::class.java.name, shadowOf(editor).nextStartedActivity.component?.className)
        // Exactly one UploadVideo row is stored for the saved work.
        assertEquals(1, LitePal.count(UploadVideo::class.java))
    }
}
