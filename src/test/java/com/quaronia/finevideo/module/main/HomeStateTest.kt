/*
 * Tests the home tabs' view models against this package's LocalApi rule, which gives every request
 * the same answer string. The first test feeds jump events to the container and hands its pending
 * state to the photo tab. The others set the answer first, then let the view model load and read
 * its LiveData through waitUntil.
 */
package com.quaronia.finevideo.module.main

import com.quaronia.finevideo.module.main.image_matting.vm.ImageMattingVM
import com.quaronia.finevideo.module.main.play_ways.vm.PlayWaysVM
import com.quaronia.finevideo.module.main.specialeffects.vm.PhotoShowVM
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ContainerEvent

/** How the home's tabs carry out a tab jump (bus 10034), and the play-way data (B7). */
@RunWith(RobolectricTestRunner::class)
class HomeStateTest {
    @get:Rule
    val api = LocalApi()

    @Test
    fun aJumpWaitsForItsSubTabWhichSelectsTheClassifyOnceItsTabsAreThere() {
        val container = SpecialEffectContainerVM()
        val switched = mutableListOf<Int>()
        container.tabSwitchEvents.observeForever { switched += it.type() }
        // Worked case: a jump of type 2 with sub-index 2 emits a switch to 2. A jump of type 2
        // with sub-index -1 emits 1 and is kept as pending type 1, sub-index -1, classify x, as
        // the two assertions check.
        container.handleContainerEvent(ContainerEvent(2, 2, "b"))
        container.handleContainerEvent(ContainerEvent(2, -1, "x"))
        assertEquals(listOf(2, 1), switched)
        assertEquals(ContainerEvent(1, -1, "x"), container.pendingState)

        val photo = PhotoShowVM()
        val scrolled = mutableListOf<Int>()
        photo.scrollToLiveData.observeForever { scrolled += it }
        // The pending jump, with its classify changed to b, is applied before any tabs exist.
        photo.applyEvent(container.pendingState!!.copy(classifyId = "b"))
        api.answer = """{"code":0,"data":[{"id":"a","name":"A"},{"id":"b","name":"B"}]}"""
        photo.loadTabs()
        // b is the second of the two tabs, so the scroll goes to index 1 once loadTabs has the
        // list.
        waitUntil { scrolled.isNotEmpty() }
        assertEquals(listOf(1), scrolled)
    }

    @Test
    fun aJumpToAClassifyIsKeptUntilTheTabsAreThere() {
        // The answer is set first, so any request the view model sends while handling the event
        // gets the two tabs.
        api.answer = """{"code":0,"data":[{"id":"a","name":"A"},{"id":"b","name":"B"}]}"""
        val vm = ImageMattingVM()
        val selected = mutableListOf<Int>()
        vm.selectedTabIndex.observeForever { selected += it }
        vm.handleMainEvent(ContainerEvent(14, 0, "b"))
        waitUntil { selected.isNotEmpty() }
        // Index 1 again, since b comes second; the tab names come from the same answer.
        assertEquals(listOf(1), selected)
        assertEquals(listOf("A", "B"), vm.tabItems.value!!.map { it.name })
    }

    @Test
    fun thePlayWayHomeLoadsItsEntries() {
        api.answer = """{"code":0,"data":{"bannerList":[],"faceIconList":[{"id":"f","name":"Face","actionType":7}]}}"""
        val vm = PlayWaysVM()
        // No load call is made here; the view model is expected to request its home info by
        // itself.
        waitUntil { vm.homeInfoLiveData.value != null }
        assertEquals(listOf("Face"), vm.homeInfoLiveData.value!!.faceIconList.map { it.name })
    }
}
