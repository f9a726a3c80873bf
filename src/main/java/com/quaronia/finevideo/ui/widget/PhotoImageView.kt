package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

/** A photo placed in an image template: its file, the matrix it is drawn with and the part of the view it shows. */
class PhotoImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var filePath: String? = null
    val clipRect = Rect()

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setFilePath(path: String?) {
        filePath = path
        setImageURI(path?.let { Uri.fromFile(File(it)) })
    }

    fun getFilePath(): String? = filePath

    fun getCurrentMatrix(): Matrix = imageMatrix

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipRect.set(0, 0, w, h)
    }
}
