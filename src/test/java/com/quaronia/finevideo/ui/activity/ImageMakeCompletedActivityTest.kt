package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class ImageMakeCompletedActivityTest {

    @Test
    fun sharesTheMemeToWeChatAndOkGoesBackToTheEditor() {
        // Started as the meme editor opens it: the creation, the material type and 2 all go under the key "".
        val creation = LocalCreation(1001, "Snow", null, "snow.png", "/sdcard/snow.png", "t1", 4, 0, "7", 4, null, Date())
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageMakeCompletedActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), creation)
            .putExtra(StringDecoder.decode("", ""), 15)
            .putExtra(StringDecoder.decode("", ""), 2)
        val activity = Robolectric.buildActivity(ImageMakeCompletedActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.btn_share_wechat)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The key collision leaves the page without its creation, so there is no file to share.
        assertEquals(activity.getString(R.string.toast_file_no_exists), toastText(ShadowToast.getLatestToast()))

        activity.findViewById<android.view.View>(R.id.btn_done)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    /** The text of a toast shown through the utility library, which puts it in a view of its own. */
    private fun toastText(toast: Toast): CharSequence? {
        val views = ArrayDeque(listOf(toast.view))
        while (views.isNotEmpty()) {
            when (val view = views.removeFirst()) {
                is TextView -> if (!view.text.isNullOrEmpty()) return view.text
                is ViewGroup -> (0 until view.childCount).forEach { views.add(view.getChildAt(it)) }
            }
        }
        return null
    }
}
