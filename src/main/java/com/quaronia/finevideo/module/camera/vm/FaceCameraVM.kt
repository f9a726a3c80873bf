/*
 * Compresses a captured photo into an app pictures subfolder, sends the compressed copy to a face
 * detection service, and reports each step through LiveData. compressFile must succeed first,
 * because checkAIFaceValid reads the stored compressedPath. When faces are found, their attributes
 * are tracked and the image is saved as a local face record, with stored records pruned to five.
 * Both jobs run on the provided dispatcher and publish with postValue.
 */
package com.quaronia.finevideo.module.camera.vm

import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.detectface.FaceAttributesInfo
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.CommonResult
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import unnamed.DispatcherProvider
import unnamed.EffectTracker
import unnamed.LocalFaceItem
import unnamed.StringDecoder

class FaceCameraVM : ViewModel() {
    private val _compressResult = MutableLiveData<Boolean>()
    val compressResult: LiveData<Boolean> get() = _compressResult

    /**
     * Set only by a successful compressFile and null until then, yet checkAIFaceValid
     * force-unwraps it when saving a face.
     */
    var compressedPath: String? = null


    private val _faceCheckResult = MutableLiveData<CommonResult>()
    val faceCheckResult: LiveData<CommonResult> get() = _faceCheckResult

    var enabled = true


    /**
     * Posts true whenever the service reports no error, even when no faces come back; in that case
     * nothing is tracked or stored. An error posts false with the error's message.
     */
    fun checkAIFaceValid() = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        val file = FileUtils.getFileByPath(compressedPath)
        val base64Str = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        val result = TCNetHelper.detectFace(base64Str)
        if (result.response.error == null) {
            result.response.faceInfos?.takeIf { it.isNotEmpty() }?.let {
                // Keeps only faces that carry attributes, so faces without them are left out of
                // tracking and out of the count passed to it.
                trackFaceAttributes(it.fold(ArrayList<FaceAttributesInfo>()) { list, info ->
                    if (info.faceAttributesInfo != null) {
                        list.add(info.faceAttributesInfo!!)
                    }
                    list
                })
                val faceDao = NiceDatabase.instance.localFaceDao()
                faceDao.insert(
                    LocalFaceItem(
                        imagePath = compressedPath!!,
                        createTs = System.currentTimeMillis()
                    )
                )
                // keep at most 5 stored faces
                val currentTotal = faceDao.getTotal()
                // With 7 rows stored, the first 2 entries of the list that getAll first emits are
                // deleted, leaving 5.
                if (currentTotal > 5) {
                    faceDao.deleteTopK(faceDao.getAll().first().take(currentTotal - 5))
                }
            }
            _faceCheckResult.postValue(CommonResult(true))
        } else {
            _faceCheckResult.postValue(CommonResult(false, result.response.error!!.message))
        }

    }

    /**
     * Sends one tracking event per face, with its age, a gender label (below 50 picks the first,
     * 50 and above the second) and the batch's face count.
     */
    private fun trackFaceAttributes(attributes: List<FaceAttributesInfo>) {
        attributes.forEach {
            EffectTracker.trackAiUse(
                StringDecoder.decode("", ""), VideoEffectTrackInfo(
                    opType_ = 4, aiType_ = "", effectName_ = "", sword_ = StringDecoder.decode("", ""),
                    effectType_ = StringDecoder.decode("", ""), effectSource_ = ""
                ),
                null, null, it.age,
                if (it.gender < 50) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                },
                attributes.size
            )

        }
    }

    private fun getFaceImageDir(): String {
        var parentFile =
            File(
                Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                StringDecoder.decode("", "")
            )
        // Creates the folder on first use so the compressor has a directory to write into.
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }
        return parentFile.absolutePath
    }

    /**
     * Compresses the picture with Luban and remembers the path of the compressed copy.
     */
    fun compressFile(uri: File) = viewModelScope.launch(DispatcherProvider.dispatcher()) {
        // Any compression failure becomes an empty list, which posts false instead of throwing out
        // of the coroutine.
        val localPathList = runCatching {
            Luban.with(Utils.getApp())
                .setTargetDir(getFaceImageDir())
                .load(uri)
                .get()
        }.getOrDefault(emptyList())
        if (localPathList.isNotEmpty()) {
            try {
                localPathList[0]?.let {
                    val compressedUri = Uri.fromFile(it)
                    compressedPath = compressedUri.path
                    _compressResult.postValue(true)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                _compressResult.postValue(false)
            }
        } else {
            _compressResult.postValue(false)
        }
    }


}
