package com.quaronia.finevideo.ui.activity

import android.content.Intent
import com.quaronia.finevideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class EmojiEditActivityTest {

    @Test
    fun startedWithATemplateItReadsNoTemplateIdAndCloses() {
        // Nothing in the app starts the meme editor: an Intent carries the template id and type 4 under the key "",
        // so the type is all that is left and the id reads null.
        val intent = Intent(RuntimeEnvironment.getApplication(), EmojiEditActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), "e-1")
            .putExtra(StringDecoder.decode("", ""), 4)
        val activity = Robolectric.buildActivity(EmojiEditActivity::class.java, intent).setup().get()

        assertEquals(activity.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
