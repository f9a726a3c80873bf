/*
 * Checks, under Robolectric, that the wallpaper preview's bottom button sends a user without VIP
 * to the VIP page. A plain host activity calls the static start method, the preview is rebuilt
 * from the intent that start recorded, and the click's recorded start-for-result is then
 * inspected.
 */
package com.quaronia.finevideo.module.wallpaper

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.activity.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NiceWallpaperPreviewActivityTest {
    @Test
    fun withoutVipTheButtonOpensTheVipPage() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NiceWallpaperPreviewActivity.start(host, "/sdcard/wallpaper.mp4")
        val page = Robolectric.buildActivity(NiceWallpaperPreviewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        page.requireViewById<View>(R.id.cl_btn_bottom).performClick()

        val vip = shadowOf(page).nextStartedActivityForResult
        assertEquals(VipActivity::class.java.name, vip.intent.component?.className)
        // 1004 is the request code the preview passes when it opens the VIP page for a result.
        assertEquals(1004, vip.requestCode)
    }
}
