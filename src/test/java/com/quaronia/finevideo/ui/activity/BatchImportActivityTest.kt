package com.quaronia.finevideo.ui.activity

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class BatchImportActivityTest {

    @Test
    fun itsStatusBarColourIsHiddenAndTheScreenCannotOpen() {
        // Nothing in the app starts the picker: an Intent carries the most photos to pick under the key "".
        val intent = Intent(RuntimeEnvironment.getApplication(), BatchImportActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), 4)
        // Its status bar colour is a hidden string: Color.parseColor("") throws while the screen is created.
        val error = assertThrows(StringIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(BatchImportActivity::class.java, intent).setup()
        }
        assertEquals("statusBarColor", error.stackTrace.first { it.className == "com.gyf.immersionbar.ImmersionBar" }.methodName)
    }
}
