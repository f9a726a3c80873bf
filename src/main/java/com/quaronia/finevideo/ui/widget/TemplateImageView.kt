package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

/**
 * The picture of an image template at its own size (templateWidth x templateHeight), drawn with its base
 * matrix followed by the user's moves (transformMatrix).
 */
class TemplateImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var filePath: String? = null
    var templateWidth = 0f
    var templateHeight = 0f
    val baseMatrix = Matrix()
    val transformMatrix = Matrix()

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setFilePath(path: String?) {
        filePath = path
        setImageURI(path?.let { Uri.fromFile(File(it)) })
        templateWidth = drawable?.intrinsicWidth?.toFloat() ?: 0f
        templateHeight = drawable?.intrinsicHeight?.toFloat() ?: 0f
        imageMatrix = Matrix(baseMatrix).apply { postConcat(transformMatrix) }
    }

    fun getFilePath(): String? = filePath
}
