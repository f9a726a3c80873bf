/*
 * Checks that the face-change screen, opened with a material URL and the numbers 120 and 80, asks
 * the system for a photo through ACTION_GET_CONTENT as soon as it is set up. Once a 300x200 PNG
 * comes back, the screen should finish with an OK result whose extra names a saved image of 80x80.
 * Finishing does not happen at once, so the test polls the main looper for up to ten seconds.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class ChangeFaceActivityTest {

    @Test
    fun thePickedPhotoAtTheMemeSizeGoesBackToTheEditor() {
        // Started as the meme editor opens it: the material's URL, width and height all go under the key "".
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangeFaceActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "http://127.0.0.1/snow.gif")
            .putExtra(StringDecoder.decode("", ""), 120)
            .putExtra(StringDecoder.decode("", ""), 80)
        val activity = Robolectric.buildActivity(ChangeFaceActivity::class.java, intent).setup().get()
        // setup alone starts the picker; no click is needed.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

        val photo = File(activity.cacheDir, "face.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The reply's data is a file URI to a real 300x200 PNG written into the activity's cache
        // directory.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val end = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra(StringDecoder.decode("", ""))!!
        assertTrue(File(path).exists())
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }
        // The saved image must be 80x80: square, and neither the photo's 300x200 nor a 120-wide
        // result.
        assertEquals(80 to 80, size.outWidth to size.outHeight)
    }
}
