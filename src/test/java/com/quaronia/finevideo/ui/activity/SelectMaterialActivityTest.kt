/*
 * Drives the picture picker under Robolectric. A fake media content provider returns one row that
 * points at a real 8×8 PNG in a temporary folder. The picker is then started for a result, and the
 * test waits for its grid to load. Position 0 must be the camera cell and position 1 the photo.
 * Tapping the photo should finish the picker with RESULT_OK and a LocalFile whose path is the
 * PNG's.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.StringDecoder

/** The photo picker: the device's pictures in a grid after the camera cell; a tapped one is handed back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class SelectMaterialActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** The device's pictures: one photo in the Camera album. */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        // Whatever projection is asked for, the single row holds four values in this order, so
        // MatrixCursor's addRow throws unless the projection has exactly four columns.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { addRow(arrayOf(photo, 10L, 1L, "Camera")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Kept in the companion because Robolectric creates the provider instance itself; the
             * test sets it before registering the provider.
             */
            var photo = ""
        }
    }

    /**
     * Sleeps so background work can finish, then idles the paused main looper so posted results
     * reach the views; it gives up after 5 s so a failure shows at the assertion instead of as a
     * hang.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun thePickerListsTheDevicesPicturesAndReturnsThePickedOne() {
        Pictures.photo = tmp.newFile("photo.png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }.path
        // Registers the provider under the authority media, the MediaStore authority, so the
        // picker's queries reach it.
        Robolectric.setupContentProvider(Pictures::class.java, "media")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelectMaterialActivity.startWithType(host, 1)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1028, started.requestCode)
        val picker = Robolectric.buildActivity(SelectMaterialActivity::class.java, started.intent).setup().get()
        val grid: RecyclerView = picker.binding.rvList
        waitFor { grid.adapter!!.itemCount == 2 }
        // Measuring and laying out the grid at 1080×1920 makes RecyclerView bind its view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.fl_camera).visibility)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_image).performClick()
        waitFor { picker.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
        assertEquals(Pictures.photo, picked.path)
    }
}
