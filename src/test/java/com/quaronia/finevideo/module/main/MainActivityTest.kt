/*
 * Drives the home activity through Robolectric, then acts on its views, its MainVM and the event
 * bus. Each test builds a fresh home from a main intent through create, start and resume. The
 * tab-jump test swaps the io scheduler for trampoline only while the home is built, so the posts
 * it makes later reach the subscription made during creation. Exit is checked through the latest
 * shown dialog. The category entry is checked through the next started activity. The interactive
 * ad is checked against the storage permissions granted to the application.
 */
package com.quaronia.finevideo.module.main

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.high.texiao.R
import com.quaronia.finevideo.module.exit.ExitAppDialog
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ContainerEvent
import unnamed.EventBus
import unnamed.EventMessage

/**
 * The home (B0), started from the launcher's intent and resumed. It is not drawn: its first frame
 * fails in the special-effects tab (AppStartTest), so its pages stay unbuilt.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val api = LocalApi()

    /**
     * Stops at resume, so each test gets a running activity with no later lifecycle step. Every
     * call builds a new instance, which the ad test needs to see the permission change.
     */
    private fun home(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).create().start().resume().get()

    @Test
    fun aTabJumpOnTheBusTurnsToItsTabAndGoesOnToTheTabs() {
        // The home subscribes to the bus on the io scheduler: done at once here, so the posts below are heard.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val activity = home()
        // Resetting right after creation limits the trampoline to the home's own setup, so it does
        // not leak into other tests run in the same process.
        RxJavaPlugins.setIoSchedulerHandler(null)
        val pager = activity.findViewById<ViewPager>(R.id.vp_main)
        val events = mutableListOf<ContainerEvent>()
        val redirects = mutableListOf<ContainerEvent>()
        // The view model comes from the activity's own store, so it is the same MainVM the home
        // uses. observeForever needs no lifecycle owner and keeps collecting for the rest of the
        // test.
        ViewModelProvider(activity)[MainVM::class.java].apply {
            containerEvent.observeForever { events += it }
            redirectEvents.observeForever { redirects += it }
        }

        // A ContainerEvent posted under code 10034 with 14 and "7" is expected to move the pager
        // to page 1. It must also come out unchanged as both a container event and a redirect.
        EventBus.post(EventMessage(10034, ContainerEvent(14, 0, "7")))
        waitUntil { events.isNotEmpty() }
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(ContainerEvent(14, 0, "7")), events)
        assertEquals(events, redirects)

        // A second jump with 2 sends the pager back to page 0. events then holds exactly two
        // entries, so each post is observed once.
        EventBus.post(EventMessage(10034, ContainerEvent(2, 3, "9")))
        waitUntil { events.size == 2 }
        assertEquals(0, pager.currentItem)
        // Selecting tab 1 moves the pager too, so the tab layout and pager stay linked. openPage
        // with the name Effects then returns the pager to page 0.
        activity.findViewById<TabLayout>(R.id.tab_main).getTabAt(1)!!.select()
        assertEquals(1, pager.currentItem)
        MainActivity.openPage(activity, "Effects")
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun backAsksWhetherToLeaveWhereItsCloseButtonStaysAndBackingOutLeaves() {
        val activity = home()
        // The first back press only shows the exit dialog. Tapping its close icon dismisses it
        // while the activity keeps running.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ExitAppDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(com.quaronia.base.R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        // Cancelling the second exit dialog is what makes the home finish. The finish is polled
        // for rather than checked at once.
        ShadowDialog.getLatestDialog().cancel()
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCategoryEntryOpensTheCategoryPage() {
        val activity = home()
        activity.findViewById<View>(R.id.tv_category).performClick()
        // nextStartedActivity takes the intent the click started, and only its target class name
        // is compared.
        assertEquals(VideoCategoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theInteractiveAdIsLoadedOnceTheStoragePermissionIsAnswered() {
        // No interactive ad exists before storage permissions are granted. Granting both read and
        // write and building a fresh home is enough for getInteractiveAd to return one.
        assertNull(MainActivity.getInteractiveAd(home()))
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertNotNull(MainActivity.getInteractiveAd(home()))
    }
}
