/*
 * Tests the save and back paths of the template preview. A four-byte made result sits in the cache
 * dir, and the public DCIM folder is where saves land. openPreview builds the page from the same
 * Gson making info the making page passes, with privateOutputFilePath pointing at that result. A
 * VIP save copies the result and goes on to the completed page, posting the template id once.
 * Without VIP nothing reaches the album, and giving up on back finishes with a cancelled result.
 */
package com.quaronia.finevideo.module.preview

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Environment
import com.google.gson.Gson
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.making.LocalServer
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.making.awaitStarted
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfig
import unnamed.LocalFaceItem

@RunWith(RobolectricTestRunner::class)
class TemplatePreviewTest {
    private val server = LocalServer()
    private val app = RuntimeEnvironment.getApplication()
    private val album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    /**
     * Written when the test instance is made, so every test starts with the result file in place.
     */
    private val result = File(app.cacheDir, "made.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    @After
    fun stop() = server.close()

    /** The preview as the making page opens it, with the making info as the page reads it (see TemplateMakingTest). */
    private fun openPreview(): TemplatePreviewActivity {
        val info = FaceMakingInfo(
            "Snow", "t9", 1, 0, 0, "m9", "p9", "", "", "", "t9", "", emptyList(), Pair(720, 1280),
            listOf(LocalFaceItem("face.jpg", 1L)), false, privateOutputFilePath = result.path
        )
        val intent = Intent(app, TemplatePreviewActivity::class.java).putExtra("", Gson().toJson(info))
        return Robolectric.buildActivity(TemplatePreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun aVipSavesTheMadeTemplateToTheAlbumAndGoesOnToTheCompletedPage() {
        // The distant vipExpireTime keeps this login counted as VIP whatever the test clock reads.
        AdConfig.saveLoginResponse(LoginResponse(userId = "u1", vip = 1, vipExpireTime = "2099-12-31"))
        val preview = openPreview()

        preview.binding.tvSave.performClick()
        preview.awaitStarted(CompletedActivity::class.java)

        // single() requires exactly one file in the album, and it must be a byte-for-byte copy of
        // the result.
        assertArrayEquals(result.readBytes(), album.listFiles()!!.single().readBytes())
        assertTrue(preview.isFinishing)
        // The only request goes to the root path, with the template id as its JSON body.
        assertEquals(listOf("/ {\"templateId\":\"t9\"}"), server.requests)
    }

    @Test
    fun withoutVipTheSaveWaitsForARewardedAd() {
        val preview = openPreview()

        preview.binding.tvSave.performClick()
        // One second of main-looper time lets any pending save run. None does, since no rewarded
        // ad was watched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(album.listFiles().orEmpty().isEmpty())
        assertFalse(preview.isFinishing)
        assertEquals(null, shadowOf(preview).nextStartedActivity)
    }

    @Test
    fun backWithoutVipAsksToKeepTheWorkAndGivingUpLeavesWithoutSaving() {
        val preview = openPreview()

        preview.onBackPressed()
        assertFalse(preview.isFinishing)
        // The keep-work prompt is a popup window, found as the application's latest popup. Giving
        // up finishes with RESULT_CANCELED and writes no file.
        shadowOf(app).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.tv_btn_give_up).performClick()

        assertTrue(preview.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).resultCode)
        assertTrue(album.listFiles().orEmpty().isEmpty())
    }
}
