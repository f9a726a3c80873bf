/*
 * Tests FaceDetailFragment, the face-swap page of template 7, hosted in a plain AppCompatActivity
 * and backed by LocalApi. Requests whose body starts with id "7" get a template detail with the
 * current lockType; all others get an empty data object. saveFace writes a one-byte photo and
 * inserts it into the local face table. openTemplate adds the fragment and waits for the detail,
 * and click waits out the double-tap guard and then idles. The tests cover the pager's error
 * toast, making with a free template, unlock pages for locked ones, the album picker when there is
 * no face, and removal by long press.
 */
package com.quaronia.finevideo.module.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailFragment
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.LocalFaceItem
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class FaceDetailTest {
    /**
     * The handler reads lockType for each request, so a test sets it before opening the page.
     */
    private var lockType = 0
    private val api: LocalApi = LocalApi { _, body ->
        if (body.startsWith("{\"id\":\"7\"")) {
            "{\"code\":0,\"data\":{\"id\":\"7\",\"videoId\":\"v7\",\"name\":\"Snow\",\"templateType\":2,\"lockType\":$lockType}}".toByteArray()
        } else {
            "{\"code\":0,\"data\":{}}".toByteArray()
        }
    }

    @After
    fun stopApi() = api.close()

    private fun saveFace(): LocalFaceItem {
        // nanoTime keeps each photo's name unique, so repeated calls never overwrite one another.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "face${System.nanoTime()}.jpg").apply { writeBytes(byteArrayOf(1)) }
        // The inserted row's id is returned, so the item handed back matches the stored row.
        val id = NiceDatabase.instance.localFaceDao().insert(LocalFaceItem(path = photo.path, createTime = 1L))
        return LocalFaceItem(id, photo.path, 1L)
    }

    /** The face-swap page of template 7, as the face detail pager holds it. */
    private fun openTemplate(): Pair<AppCompatActivity, FaceDetailFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Both arguments go under one blank key: the category is what the page reads as the template id.
        val page = FaceDetailFragment.newInstance("7", "7")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Every later action needs the loaded template detail, so nothing proceeds until it is
        // set.
        LocalApi.waitFor { page.viewModel.videoDetail != null }
        return activity to page
    }

    private fun click(view: View) {
        Thread.sleep(550) // a click within half a second of the last one is dropped
        view.performClick()
        // Idling right after the click runs the main-thread work it posted before any assertion.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun openedFromTheTemplateListsThePagerReportsTheTemplateError() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The pager is started with position 0, "home" and a list holding only "7".
        FaceDetailActivity.start(host, 0, "home", arrayListOf("7"))
        Robolectric.buildActivity(FaceDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()

        // Building the pager from the intent it was started with must show the template-error
        // toast.
        assertEquals(host.getString(R.string.toast_template_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFreeTemplateWithASavedFaceGoesToMaking() {
        saveFace()
        val (activity, page) = openTemplate()
        // The make button's route depends on whether a saved face has loaded.
        LocalApi.waitFor { page.viewModel.localFace != null }

        click(page.requireView().requireViewById(R.id.fl_btn_make))

        val making = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TemplateMakingActivity::class.java.name, making.intent.component?.className)
        // A free template with a face goes straight to making, with request code 1040.
        assertEquals(1040, making.requestCode)
    }

    @Test
    fun lockedTemplatesOpenTheirUnlockPagesFirst() {
        saveFace()
        // Lock 4 leads to VipActivity with 1039, and lock 2 to the unlock page with 1041.
        for ((lock, page, requestCode) in listOf(
            Triple(4, VipActivity::class.java, 1039),
            Triple(2, VipOrAdUnLockPageActivity::class.java, 1041)
        )) {
            // Set before openTemplate, so this page's detail request returns this lock.
            lockType = lock
            val (activity, detail) = openTemplate()
            LocalApi.waitFor { detail.viewModel.localFace != null }
            click(detail.requireView().requireViewById(R.id.fl_btn_make))

            val next = shadowOf(activity).nextStartedActivityForResult
            assertEquals(page.name, next.intent.component?.className)
            assertEquals(requestCode, next.requestCode)
        }
    }

    @Test
    fun withoutASavedFaceMakeAsksForAPortraitFromTheAlbumThenMakesWithIt() {
        val (activity, page) = openTemplate()
        shadowOf(activity.application).grantPermissions(StringDecoder.decode("", ""))

        // With no saved face, make opens a popup. Its add entry leads to a second popup, whose
        // album entry starts the picker.
        click(page.requireView().requireViewById(R.id.fl_btn_make))
        click(shadowOf(activity.application).latestPopupWindow.contentView.findViewById(R.id.ll_add))
        click(shadowOf(activity.application).latestPopupWindow.contentView.findViewById(R.id.ll_btn_select_from_album))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectMaterialActivity::class.java.name, picker.intent.component?.className)
        assertEquals(1028, picker.requestCode)

        saveFace() // the picked portrait, kept once its face is found
        // Once the new face is loaded, the page is expected to go on to making by itself.
        LocalApi.waitFor { page.viewModel.localFace != null }
        ShadowLooper.idleMainLooper()
        assertEquals(TemplateMakingActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
    }

    @Test
    fun aLongPressedSavedFaceIsRemovedOnConfirm() {
        saveFace()
        val (activity, page) = openTemplate()
        LocalApi.waitFor { page.viewModel.localFace != null }
        val faces = page.requireView().requireViewById<RecyclerView>(R.id.rv_selected_material)
        // Measuring and laying out by hand, 1000 by 200, makes the RecyclerView create item views
        // that can be long-pressed.
        faces.measure(0, 0)
        faces.layout(0, 0, 1000, 200)

        // The saved face is expected at adapter position 1.
        faces.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        click(shadowOf(activity.application).latestPopupWindow.contentView.findViewById(R.id.tv_remove))

        // The removal reaches the database asynchronously, so the test waits for the count to drop
        // to 0.
        LocalApi.waitFor { NiceDatabase.instance.localFaceDao().getTotal() == 0 }
        assertEquals(0, NiceDatabase.instance.localFaceDao().getTotal())
    }
}
