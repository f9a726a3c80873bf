/*
 * Builds an intent carrying one decoded string extra and one boolean extra set to true, then
 * starts the category screen.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import unnamed.StringDecoder

/**
 * [MainActivity] initListener 中使用，打开 [VideoCategoryActivity]。
 */
internal class OpenCategoryAction(
    private val activity: MainActivity,
) : Function0<Unit> {

    override fun invoke() {
        // The activity serves as the Context both for the explicit class target and for
        // startActivity.
        val context: Context = activity
        val intent = Intent().apply {
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), true)
            setClass(context, VideoCategoryActivity::class.java)
        }
        context.startActivity(intent)
    }
}
