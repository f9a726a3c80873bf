/*
 * Opens the system image picker once, on first creation. The chosen photo is scaled to the width
 * and height passed in the launching Intent, then written as a PNG to the temp folder off the main
 * thread. Its path is returned as an extra with RESULT_OK. A cancelled pick, another request code
 * or an exception while reading or scaling the photo just finishes the screen without setting a
 * result.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.BitmapSaver
import unnamed.StringDecoder

/**
 * Changes the face of a meme: the user picks a photo of the face from the album; the photo, at the
 * meme's size, becomes the meme's new picture, and its path goes back to the editor.
 */
class ChangeFaceActivity : AppCompatActivity() {
    private val requestPick = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipping the launch on recreation keeps the picker from opening a second time; the
        // pending result still arrives at onActivityResult.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestPick)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != requestPick || resultCode != RESULT_OK || uri == null) {
            finish()
            return
        }
        val width = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        val height = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        Observable.fromCallable {
            val photo = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
            // If either size is missing or zero, the photo keeps its own size. Otherwise it is
            // stretched to exactly width by height without keeping its aspect, for example from
            // 1200 by 900 to 400 by 400.
            val face = if (width > 0 && height > 0) Bitmap.createScaledBitmap(photo, width, height, true) else photo
            val path = FileUtils.getTempDir() + File.separator + System.currentTimeMillis() + ".png"
            BitmapSaver.saveBitmap(face, path, true)
            path
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                setResult(RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), path))
                finish()
            }, { finish() })
    }
}
