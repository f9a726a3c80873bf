package com.quaronia.finevideo.vm

import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The photo picker's data: the device's pictures by album, and the check of the one picked. */
class SelectMaterialVM : ViewModel() {
    private var templateType = 0
    private var showCamera = true
    private var templateId: String? = null
    private val folders = MutableLiveData<ArrayList<LocalFolder>>()
    private val loading = MutableLiveData(false)
    private val picked = MutableLiveData<String>()

    fun setTemplateType(type: Int) {
        templateType = type
    }

    fun setShowCamera(show: Boolean) {
        showCamera = show
    }

    fun setTemplateId(id: String?) {
        templateId = id
    }

    fun folderList(): LiveData<ArrayList<LocalFolder>> = folders

    fun loadingState(): LiveData<Boolean> = loading

    fun pickedPath(): LiveData<String> = picked

    fun sceneType(): Int = templateType

    fun sourceId(): String? = templateId

    fun isBusy(): Boolean = loading.value == true

    /** Reads the device's pictures, newest first: all of them as the first folder, then one folder per album. */
    fun loadFiles() {
        viewModelScope.launch {
            folders.value = withContext(Dispatchers.IO) { queryFolders() }
        }
    }

    private fun queryFolders(): ArrayList<LocalFolder> {
        val context = AppContext.getContext()
        val all = LocalFolder(context.getString(R.string.text_all_pictures))
        val albums = LinkedHashMap<String, LocalFolder>()
        val columns = arrayOf(
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                if (!File(path).exists()) continue
                val file = LocalFile(path, cursor.getLong(1), cursor.getLong(2) * 1000)
                all.localFiles.add(file)
                val album = cursor.getString(3) ?: File(path).parentFile?.name.orEmpty()
                albums.getOrPut(album) { LocalFolder(album) }.localFiles.add(file)
            }
        }
        return arrayListOf(all).apply { addAll(albums.values) }
    }

    /** The picked picture can be used when it decodes as an image; its path is then published. */
    suspend fun isFileValid(file: LocalFile): Boolean {
        loading.value = true
        val valid = withContext(Dispatchers.IO) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            bounds.outWidth > 0 && bounds.outHeight > 0
        }
        loading.value = false
        if (valid) picked.value = file.path
        return valid
    }

    fun reset() {
        loading.value = false
    }
}
