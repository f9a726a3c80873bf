/*
 * Drives the cut-out editor under Robolectric against a LocalApi whose answer lambda serves every
 * call the editor makes: the tab list, the tab's template list, the template detail, image
 * downloads and the cloud cut-out. Each test opens the editor through startWithParams on a host
 * activity. It then pumps the main looper with LocalApi.waitFor until the canvas holds an element,
 * and only then clicks, touches the canvas or feeds a picker result back. The server is closed
 * after each test, which also clears the api.base.url property.
 */
package com.quaronia.finevideo.module.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfig
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class ImageMattingDetailActivityTest {
    /**
     * A real 4x4 PNG rather than arbitrary bytes; the same image is served for template downloads,
     * for the picked photo and as the cloud's cut-out result.
     */
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
    /**
     * Branches are tried in order and the first match wins: image paths by their .png ending, the
     * cloud call by its path, and every other call by its body. The lambda reads api.baseUrl
     * inside itself, which works because it runs only when a request arrives, after the server has
     * been built.
     */
    private val api: LocalApi = LocalApi { path, body ->
        when {
            path.endsWith(".png") -> png
            // The cloud reply carries the PNG as NO_WRAP Base64 in ResultImage, so a cut-out comes
            // back as the same 4x4 image.
            path.endsWith("/tencentcloud") -> "{\"Response\":{\"ResultImage\":\"${Base64.encodeToString(png, Base64.NO_WRAP)}\"}}".toByteArray()
            // A body of exactly {} is taken as the tab-list request; the single tab's id, tab1, is
            // what the next branch matches on.
            body == "{}" -> "{\"code\":0,\"data\":[{\"id\":\"tab1\",\"name\":\"People\",\"channels\":\"\"}]}".toByteArray()
            // The tab1 list holds one template, m1, whose videoUrl and extraJsonUrl point back at
            // this server with .png paths, so the first branch answers them.
            body.contains("\"classify\":\"tab1\"") -> ("{\"code\":0,\"data\":{\"videos\":[{\"videoTemplates\":[{\"id\":\"m1\",\"name\":\"Sea\"," +
                "\"itemType\":1,\"videoUrl\":\"${api.baseUrl}sea.png\",\"extraJsonUrl\":\"${api.baseUrl}person.png\"}]}]}}").toByteArray()
            // The detail for m1, the id that openEditor passes to startWithParams.
            body.startsWith("{\"id\":\"m1\"") -> "{\"code\":0,\"data\":{\"id\":\"m1\",\"name\":\"Sea\"}}".toByteArray()
            else -> null
        }
    }

    /**
     * Closing also clears api.base.url, so the next test's LocalApi starts on a fresh port.
     */
    @After
    fun stopApi() = api.close()

    /** The cut-out editor as the special-effects topics open it. */
    private fun openEditor(): ImageMattingDetailActivity {
        // Under Robolectric the host's startActivity is only recorded; nextStartedActivity hands
        // that intent to a second build, so the editor gets the extras that startWithParams put
        // in.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ImageMattingDetailActivity.startWithParams(host, "topic", "m1")
        return Robolectric.buildActivity(ImageMattingDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun canvas(editor: Activity) = editor.requireViewById<ImageMattingView>(R.id.cv_image)

    @Test
    fun theFirstTabsTemplateIsComposedWithItsCutOut() {
        val editor = openEditor()

        // The canvas fills asynchronously after the answers above; waiting for the first element
        // keeps the size assertion from racing the requests.
        LocalApi.waitFor { canvas(editor).getElementList().isNotEmpty() }
        assertEquals(1, canvas(editor).getElementList().size)
        assertEquals(View.VISIBLE, editor.requireViewById<View>(R.id.iv_collect).visibility)
    }

    @Test
    fun aVipsPhotoIsCutOutInTheCloudAndAddedToTheCanvas() {
        // A VIP login is stored before the editor opens, since this test expects the added photo
        // to go through the cloud cut-out.
        AdConfig.saveLoginResponse(LoginResponse(userId = "42", vip = 1, vipExpireTime = "2099-01-01"))
        val editor = openEditor()
        LocalApi.waitFor { canvas(editor).getElementList().isNotEmpty() }
        shadowOf(editor.application).grantPermissions(StringDecoder.decode("", ""))

        Thread.sleep(550) // a click within half a second of the last one is dropped
        editor.requireViewById<View>(R.id.tv_add_image).performClick()
        // The picker is started asynchronously after the click, so the test waits until one is
        // queued before taking it off the shadow.
        LocalApi.waitFor { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(editor).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, picker.intent.component?.className)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "me.png").apply { writeBytes(png) }
        // The picked photo is read through the utility library's file provider, as the device reads it.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(UriUtils.file2Uri(photo)) { photo.inputStream() }
        // The result goes back under the picker's own intent with RESULT_OK, carrying the photo as
        // a LocalFile extra.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(StringDecoder.decode("", ""), LocalFile(photo.path)))

        // The cut-out is added beside the template's own element, so the list grows from 1 to 2.
        LocalApi.waitFor { canvas(editor).getElementList().size == 2 }
        assertEquals(2, canvas(editor).getElementList().size)
        // Requests are recorded as "path body". trimEnd('=') drops the Base64 padding, so only the
        // payload characters have to appear in the cloud request's body.
        assertTrue(api.requests.any { it.startsWith("/tencentcloud ") && it.contains(Base64.encodeToString(png, Base64.NO_WRAP).trimEnd('=')) })
    }

    @Test
    fun aReplacedCutOutTakesTheSelectedOnesPlace() {
        AdConfig.saveLoginResponse(LoginResponse(userId = "42", vip = 1, vipExpireTime = "2099-01-01"))
        val editor = openEditor()
        LocalApi.waitFor { canvas(editor).getElementList().isNotEmpty() }
        // single() also checks that the template produced exactly one element before the replace.
        val original = canvas(editor).getElementList().single()
        shadowOf(editor.application).grantPermissions(StringDecoder.decode("", ""))
        // A down and an up at the canvas centre form a tap there. The test counts on the one
        // template element covering that point, so that the tap selects it.
        val x = canvas(editor).width / 2f
        val y = canvas(editor).height / 2f
        canvas(editor).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        canvas(editor).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))

        editor.onReplaceClick() // the selected element's replace handle
        LocalApi.waitFor { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(editor).nextStartedActivityForResult
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "me.png").apply { writeBytes(png) }
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(UriUtils.file2Uri(photo)) { photo.inputStream() }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(StringDecoder.decode("", ""), LocalFile(photo.path)))

        // The wait compares by identity, so it ends once the original instance has left the list;
        // the size of 1 then shows that it was swapped rather than added to.
        LocalApi.waitFor { canvas(editor).getElementList().none { it === original } }
        assertEquals(1, canvas(editor).getElementList().size)
    }

    @Test
    fun theConfirmedCanvasIsCapturedAndWaitsForTheStoragePermission() {
        val editor = openEditor()
        LocalApi.waitFor { canvas(editor).getElementList().isNotEmpty() }
        // The bottom options are expected to be visible again after the confirm click has been
        // handled.
        val options = editor.requireViewById<View>(R.id.cl_bottom_options)

        Thread.sleep(550) // a click within half a second of the last one is dropped
        editor.requireViewById<View>(com.quaronia.base.R.id.tv_confirm).performClick()
        LocalApi.waitFor { options.visibility == View.VISIBLE }

        // The permissions asked for are hidden names the manifest can't declare, so the save is refused.
        assertTrue(canvas(editor).height > 0)
        assertEquals(View.VISIBLE, options.visibility)
        // No activity was started after confirming.
        assertEquals(null, shadowOf(editor).nextStartedActivity)
        // DCIM holds no file, so nothing was saved into public storage.
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).walkTopDown().none { it.isFile })
    }
}
