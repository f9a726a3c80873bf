/*
 * Checks the video template page against a LocalApi: it opens with a one-item template list, shows
 * the detail for t1, collects the template and downloads its material. Answers are matched by
 * request body, except the material download, which is matched by path. Each step waits on the
 * page's views or view model through LocalApi.waitFor, because the answers arrive asynchronously.
 */
package com.quaronia.finevideo.module.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class VideoDetailActivityTest {
    /**
     * Arbitrary bytes, compared byte for byte with the downloaded file at the end.
     */
    private val material = "template material".toByteArray()
    private val api: LocalApi = LocalApi { path, body ->
        when {
            path == "/material.zip" -> material
            // materialUrl points back at this server, so the download is answered by the branch
            // above.
            body.startsWith("{\"id\":\"t1\"") -> ("{\"code\":0,\"data\":{\"id\":\"t1\",\"videoId\":\"v1\",\"name\":\"Snow\"," +
                "\"videoTemplateId\":\"t1\",\"coverUrl\":\"cover.jpg\",\"materialUrl\":\"${api.baseUrl}material.zip\"}}").toByteArray()
            // The collect request is answered with code 0 and no data.
            body.startsWith("{\"templateId\":\"t1\"") -> "{\"code\":0}".toByteArray()
            else -> null
        }
    }

    @After
    fun stopApi() = api.close()

    @Test
    fun showsTheTemplateCollectsItAndDownloadsItsMaterial() {
        // The callers' extras share one blank key: with the template list alone in it, the page shows the first.
        val templates = arrayListOf(VideoTemplateItem().apply { templateId = "t1" })
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java)
            .putExtra(StringDecoder.decode("", ""), templates)
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val name = activity.requireViewById<TextView>(R.id.tv_name)
        LocalApi.waitFor { name.text == "Snow" }
        assertEquals("Snow", name.text)

        activity.requireViewById<View>(R.id.iv_collect).performClick()
        LocalApi.waitFor { activity.vm.collected }
        // The collect body is recorded as templateId t1 followed by type 0.
        assertTrue(api.requests.any { it.endsWith("{\"templateId\":\"t1\",\"type\":0}") })
        assertTrue(activity.vm.collected)

        activity.requireViewById<View>(R.id.tv_download).performClick()
        LocalApi.waitFor { !activity.vm.downloading }
        // The !! fails the test if the download left no materialPath.
        assertArrayEquals(material, File(activity.vm.materialPath!!).readBytes())
    }
}
