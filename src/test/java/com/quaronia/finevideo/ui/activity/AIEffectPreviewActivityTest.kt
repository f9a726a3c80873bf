/*
 * Drives the two ways into the AI effect editors under Robolectric with native graphics. Each test
 * starts a plain activity, calls the screen's static starter and rebuilds the screen from the
 * intent that starter recorded. It then grants the permission named by key, clicks the bottom
 * button and checks that the photo picker was started for a result. Finally it feeds back an OK
 * result whose extra, under the same key, holds a LocalFile for a freshly written 8x8 PNG, and
 * checks which editor is started next.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleGuideActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.StringDecoder

/** The ways into the AI effects: a topic's preview and the hair-style guide, each through the photo picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AIEffectPreviewActivityTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterward, so the fixed
     * file name in newPhoto never collides across tests.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /** The device's pictures: one photo in the Camera album. */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf(photo, 10L, 1L, "Camera")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            var photo = ""
        }
    }

    /**
     * One decoded value serves both as the permission granted before the click and as the extra
     * key for the picked file in the result intent.
     */
    private val key = StringDecoder.decode("", "")

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Writes a real 8x8 PNG at a fixed name in the temporary folder and returns it; the LocalFile
     * handed back carries its path.
     */
    private fun newPhoto(): File = tmp.newFile("photo.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aTopicOpensItsPreviewWhoseButtonPicksAPhotoForTheEditor() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Indexes 1 and 0 select the topic, which the test expects to lead to the cartoon editor
        // after a pick.
        AIEffectPreviewActivity.startWithIndexes(home, 1, 0)
        val preview = Robolectric.buildActivity(AIEffectPreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The permission is granted after setup but before the click; the test then expects the
        // click to open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(key)

        preview.binding.flBottomBtn.performClick()
        val pick = shadowOf(preview).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, pick.intent.component!!.className)
        // 1028 is the picker's request code; receiveResult below finds the request by this intent
        // and delivers the reply under that code.
        assertEquals(1028, pick.requestCode)

        // Delivers the picker's reply to the preview as if the user had chosen the new photo.
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra(key, LocalFile(newPhoto().path, 1, 1)))
        assertEquals(AIEffectCartoonEditActivity::class.java.name, shadowOf(preview).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHairStyleGuidePicksAPhotoForTheHairStyleEditor() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        AIEffectHairStyleGuideActivity.start2(home)
        // start2 is the starter this test goes through; the guide is then built from the intent it
        // recorded on home.
        val guide = Robolectric.buildActivity(AIEffectHairStyleGuideActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(key)

        guide.binding.ivBtnBottom.performClick()
        val pick = shadowOf(guide).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, pick.intent.component!!.className)

        shadowOf(guide).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra(key, LocalFile(newPhoto().path, 1, 1)))
        assertEquals(AIEffectHairStyleEditActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        // After handing the photo to the hair-style editor, the guide is expected to finish
        // itself.
        assertTrue(guide.isFinishing)
    }
}
