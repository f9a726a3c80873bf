/*
 * Shows the exit dialog over a bare activity, with nothing arranged to supply an ad. It checks
 * that the ad container ends up GONE and that the close button dismisses the dialog.
 */
package com.quaronia.finevideo.module.exit

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitAppDialogTest {
    @Test
    fun theExitPromptDropsTheAdSpaceWhenNoAdLoadsAndItsCloseButtonClosesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ExitAppDialog(activity)
        dialog.show()
        // Idling the main looper runs work posted during show() before the container's visibility
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.fl_ad_container).visibility)
        dialog.requireViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
    }
}
