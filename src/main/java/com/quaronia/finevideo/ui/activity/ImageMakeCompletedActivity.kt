/*
 * Shows the LocalCreation passed in the intent and offers sharing it to WeChat or closing the page
 * with RESULT_OK.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ActivityImageMakeCompletedBinding
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import unnamed.GlideImageLoader
import unnamed.ShareHelper
import unnamed.StringDecoder

/** The made meme: shown, shared to WeChat as an emoji; "OK" goes back to the editor with RESULT_OK. */
class ImageMakeCompletedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityImageMakeCompletedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing or wrongly typed extra gives null; the image then loads nothing, and sharing
        // gets an empty path and title.
        val creation = intent.getSerializableExtra(StringDecoder.decode("", "")) as? LocalCreation
        GlideImageLoader.loadWithPlaceholder(this, creation?.filePath, binding.ivResult, R.color.color_d9d9)
        binding.btnShareWechat.setOnClickListener {
            ShareHelper.shareEmojiToWeChat(this, creation?.filePath ?: "", creation?.title ?: "", "")
        }
        binding.btnDone.setOnClickListener {
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK)
            finish()
        }
    }
}
