/*
 * Scans the media store for images, and for videos too when asked, on an IO thread. It delivers
 * the grouped folders on the main thread to the attached listener, or passes the error's message
 * to showError. The first folder, titled by a string resource, holds every file. Each later folder
 * holds one album, ordered by where that album first appears among the newest-first files.
 */
package com.quaronia.finevideo.mvp.presenter

import android.provider.MediaStore
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.Listeners

/**
 * Reads the device's pictures (and videos, when asked) from the media store, newest first: all of them
 * as the first folder, then one folder per album; the folders go to the listener as
 * onResult(1, ArrayList<LocalFolder>).
 */
class ImageLoadPresenter {
    private var listener: Listeners.ResultListener? = null

    fun attachView(listener: Listeners.ResultListener) {
        this.listener = listener
    }

    /**
     * Returns the subscription so the caller can dispose it; this presenter keeps no reference to
     * it.
     */
    fun loadImages(includeVideos: Boolean): Disposable =
        Observable.fromCallable { queryFolders(includeVideos) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener?.onResult(1, it) }, { listener?.showError(it.message ?: "") })

    private fun queryFolders(includeVideos: Boolean): ArrayList<LocalFolder> {
        val uris = if (includeVideos) {
            listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        } else {
            listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        val files = ArrayList<Pair<String, LocalFile>>()
        val columns = arrayOf(
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED,
        )
        for (uri in uris) {
            AppContext.getContext().contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows without a file path are skipped. Column indexes follow the columns
                    // array: 0 is the path, 1 the album name, 2 the size and 3 the modified time.
                    val file = LocalFile(cursor.getString(0) ?: continue, cursor.getLong(2), cursor.getLong(3))
                    // A null album name puts the file in a folder whose name is empty.
                    files += (cursor.getString(1) ?: "") to file
                }
            }
        }
        val all = LocalFolder(AppContext.getContext().getString(R.string.text_all_pictures))
        val folders = LinkedHashMap<String, LocalFolder>()
        // Sorting once before grouping puts both the all-files folder and every album newest
        // first. For example, files modified at 30, 10 and 20 in albums A, B and A give A with 30
        // and 20, followed by B with 10.
        files.sortedByDescending { it.second.lastModified }.forEach { (name, file) ->
            all.localFiles += file
            folders.getOrPut(name) { LocalFolder(name) }.localFiles += file
        }
        return arrayListOf(all).apply { addAll(folders.values) }
    }
}
