/*
 * Fetches an image template's detail over the network and composes a meme picture off the main
 * thread. Both outcomes go to one listener, keyed by ApiContract codes. mergeExpression decodes
 * the material, stretches it and the snapshot's overlay onto a canvas of the output size, and
 * saves it as a PNG in the temp folder. It then reports that path, or an empty string on failure.
 * Call attachView first; after detachView the listener is null and results are dropped.
 */
package com.quaronia.finevideo.mvp.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.ui.activity.EmojiEditActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.ApiContract
import unnamed.ApiUrls
import unnamed.BitmapSaver
import unnamed.HttpCallback

/**
 * The meme editor's work: the image template's detail (told as templateDetailCode), and the meme
 * itself, its text drawn over the material at the output size and saved as a picture, whose path is
 * told as expressionFileCode (a path of no file when it could not be made).
 */
class ImageDetailPresenter {
    private var listener: ApiContract.ApiResultListener? = null

    fun attachView(listener: ApiContract.ApiResultListener) {
        this.listener = listener
    }

    fun detachView() {
        listener = null
    }

    fun getImageTemplateDetail(id: String, templateType: Int) {
        RetrofitHelper.request(ApiUrls.templateDetailPath, VideoDetailRequest(id, templateType),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(t: HttpResult<VideoDetailResponse>) {
                    listener?.onApiResult(ApiContract.templateDetailCode, t)
                }
            })
    }

    fun mergeExpression(materialPath: String, snapshot: EmojiEditActivity.ExpressionSnapshot) {
        // Any exception thrown while merging becomes an empty path instead of an error. A failure
        // therefore reaches the listener the same way as a success: a result with code 0, carrying
        // "" as its data.
        Observable.fromCallable { merge(materialPath, snapshot) }
            .onErrorReturnItem("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { path -> listener?.onApiResult(ApiContract.expressionFileCode, HttpResult(0, "", path)) }
    }

    private fun merge(materialPath: String, snapshot: EmojiEditActivity.ExpressionSnapshot): String {
        val material = BitmapFactory.decodeFile(materialPath) ?: return ""
        // A non-positive output size falls back to the material's own size. For example, an output
        // of 0 by 0 with a 600 by 400 material gives a 600 by 400 meme.
        val width = if (snapshot.outputWidth > 0) snapshot.outputWidth else material.width
        val height = if (snapshot.outputHeight > 0) snapshot.outputHeight else material.height
        val meme = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(meme)
        val frame = Rect(0, 0, width, height)
        // A null source rect draws the whole bitmap scaled into frame. A material of another
        // aspect ratio is therefore stretched, not cropped.
        canvas.drawBitmap(material, null, frame, null)
        // The overlay is drawn second into the same frame, so it lies on top of the material at
        // the same scale.
        snapshot.bitmap?.let { canvas.drawBitmap(it, null, frame, null) }
        val path = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + ".png"
        return if (BitmapSaver.saveBitmap(meme, path, true)) path else ""
    }
}
