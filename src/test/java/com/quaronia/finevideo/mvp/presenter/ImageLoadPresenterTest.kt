/*
 * Checks how the image-load presenter groups the device's pictures into folders. A fake provider
 * is registered under the MediaStore authority and answers the external images query with three
 * rows. loadImages reports once to a listener, and the test polls the main looper until that
 * report arrives or five seconds pass.
 */
package com.quaronia.finevideo.mvp.presenter

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Listeners

@RunWith(RobolectricTestRunner::class)
class ImageLoadPresenterTest {

    /** The device's media store, holding three pictures in two folders. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * Builds each row for whatever projection the presenter asks for. DATA gives the path,
         * BUCKET_DISPLAY_NAME the folder and SIZE the size, and any other column gets the third
         * value, which the assertions later read as lastModified.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // Any other URI gets an empty cursor that still has the requested columns.
            if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                val rows = mapOf(
                    "/dcim/a.jpg" to listOf("Camera", 10L, 100L),
                    "/pictures/b.png" to listOf("Screenshots", 20L, 300L),
                    "/dcim/c.jpg" to listOf("Camera", 30L, 200L),
                )
                // mapOf keeps insertion order, so rows come out as a, b, c. The order asserted
                // below therefore comes from the presenter, which ranks by the third value: b 300,
                // c 200, a 100.
                rows.forEach { (path, row) ->
                    cursor.addRow(projection!!.map { column ->
                        when (column) {
                            MediaStore.MediaColumns.DATA -> path
                            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> row[0]
                            MediaStore.MediaColumns.SIZE -> row[1]
                            else -> row[2]
                        }
                    }.toTypedArray())
                }
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun listsAllThePicturesThenEachFolderNewestFirst() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val results = mutableListOf<Pair<Int, Any?>>()
        val presenter = ImageLoadPresenter()
        presenter.attachView(object : Listeners.ResultListener {
            override fun <T> onResult(type: Int, result: T) {
                results += type to result
            }
        })
        presenter.loadImages(false)
        val end = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Result type 1 carries the folder list. The all-pictures folder comes first, then
        // Screenshots, whose one picture has the highest value (300), ahead of Camera.
        assertEquals(1, results.single().first)
        @Suppress("UNCHECKED_CAST")
        val folders = results.single().second as ArrayList<LocalFolder>
        assertEquals(listOf("All pictures", "Screenshots", "Camera"), folders.map { it.name })
        assertEquals(listOf("/pictures/b.png", "/dcim/c.jpg", "/dcim/a.jpg"), folders[0].localFiles.map { it.path })
        assertEquals(listOf("/dcim/c.jpg", "/dcim/a.jpg"), folders[2].localFiles.map { it.path })
        // Camera's first file is c.jpg: size 30 from SIZE, and 200 from the unmatched column.
        assertEquals(30L to 200L, folders[2].localFiles[0].size to folders[2].localFiles[0].lastModified)
    }
}
