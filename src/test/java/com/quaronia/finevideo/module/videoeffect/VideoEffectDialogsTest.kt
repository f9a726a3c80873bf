/*
 * Checks the video-effect preview's back sheet and the AI-face remove prompt on a plain
 * AppCompatActivity. The main looper is idled after each show or click so fragment transactions
 * and popups settle. The back sheet is found again by its tag, its buttons are pressed, and
 * callback counts show which actions fired.
 */
package com.quaronia.finevideo.module.videoeffect

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.module.videoeffect.preview.back.VideoEffectPreviewBackDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoEffectDialogsTest {
    /**
     * Built fresh for each test, since JUnit makes a new instance of the class for every test
     * method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theBackSheetReselectsOrQuitsThePage() {
        var reselected = 0
        VideoEffectPreviewBackDialog.createDialog({ reselected++ }, disableDraftBtn = true)
            .show(activity.supportFragmentManager, "back")
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("back") as VideoEffectPreviewBackDialog
        // With disableDraftBtn set, the save-to-draft row is gone.
        assertEquals(View.GONE, sheet.requireView().requireViewById<View>(R.id.tv_save_to_draft).visibility)
        // Reselecting calls the callback once and dismisses the sheet, so its tag no longer finds
        // a fragment.
        sheet.requireView().requireViewById<View>(R.id.tv_reselect_picture).performClick()
        idle()
        assertEquals(1, reselected)
        assertNull(activity.supportFragmentManager.findFragmentByTag("back"))

        // A second sheet without disableDraftBtn is used to quit. Quitting finishes the activity
        // and leaves the reselect count at 1.
        VideoEffectPreviewBackDialog.createDialog({ reselected++ }).show(activity.supportFragmentManager, "back")
        idle()
        (activity.supportFragmentManager.findFragmentByTag("back") as VideoEffectPreviewBackDialog)
            .requireView().requireViewById<View>(R.id.tv_quit).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(1, reselected)
    }

    @Test
    fun theBackSheetComesBackWhenItsActivityIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        VideoEffectPreviewBackDialog.createDialog({}).show(controller.get().supportFragmentManager, "back")
        idle()

        // recreate destroys and rebuilds the activity. The fragment manager restores the sheet
        // under its tag, and its dialog shows again with the quit row visible.
        controller.recreate()
        idle()

        val sheet = controller.get().supportFragmentManager.findFragmentByTag("back") as VideoEffectPreviewBackDialog
        assertTrue(sheet.requireDialog().isShowing)
        assertEquals(View.VISIBLE, sheet.requireView().requireViewById<View>(R.id.tv_quit).visibility)
    }

    @Test
    fun theRemovePromptRemovesOnlyOnRemove() {
        var removed = 0
        val cancelled = AIFacePreviewRemoveImgDialog(activity) { removed++ }.apply { showPopupWindow() }
        idle()
        // Cancel closes the first prompt without calling back. Only Remove on the second prompt
        // calls back, once, and closes it.
        cancelled.contentView.requireViewById<View>(R.id.tv_cancel).performClick()
        val confirmed = AIFacePreviewRemoveImgDialog(activity) { removed++ }.apply { showPopupWindow() }
        idle()
        assertTrue(confirmed.isShowing)
        confirmed.contentView.requireViewById<View>(R.id.tv_remove).performClick()
        idle()

        assertEquals(1, removed)
        assertFalse(confirmed.isShowing)
    }
}
