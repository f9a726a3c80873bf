/*
 * Checks the Mine page for a guest and for a logged-in user, and the feedback and history pages it
 * opens. A LocalApi is started before and stopped after each test. Login state is set through
 * AdConfig before the page is built. openMine idles the main looper so work posted during setup
 * has run. The requests the API saw are read back and matched on paths from ApiUrls.
 */
package com.quaronia.finevideo.module.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.ui.activity.FeedbackActivity
import com.quaronia.finevideo.ui.activity.HistoryCreationActivity
import com.quaronia.finevideo.ui.activity.LocalApi
import com.quaronia.finevideo.ui.activity.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdConfig
import unnamed.ApiUrls

@RunWith(RobolectricTestRunner::class)
class MinePagesTest {
    private val api = LocalApi()

    @Before
    fun setUp() {
        api.start()
    }

    @After
    fun tearDown() = api.stop()

    // as the home tabs' Mine button opens it
    private fun openMine() = Robolectric.buildActivity(
        MineActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MineActivity::class.java),
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aGuestIsOfferedTheLogin() {
        val mine = openMine()

        // A guest sees the login entry with history hidden. Tapping it starts the login page for a
        // result without any API call.
        assertEquals(View.VISIBLE, mine.binding.tvLogin.visibility)
        assertEquals(View.GONE, mine.binding.tvHistory.visibility)
        mine.binding.tvLogin.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(mine).nextStartedActivityForResult.intent.component?.className)
        assertTrue(api.requests().isEmpty())
    }

    @Test
    fun aUsersDetailsAreFetchedAndShown() {
        // The saved nickname Ann differs from the served Bea, so seeing Bea proves the page
        // fetched details rather than only reading the saved login.
        AdConfig.saveLoginResponse(LoginResponse(userId = "42", nickname = "Ann"))
        api.answer = """{"code":0,"data":{"userId":"42","nickname":"Bea"}}"""

        val mine = openMine()
        api.waitFor { mine.binding.tvNickname.text == "Bea" }

        assertEquals("Bea", mine.binding.tvNickname.text)
        assertTrue(api.requests().single().startsWith("/" + ApiUrls.userDetailPath))
        // The fetched nickname is also written back into the saved login response.
        assertEquals("Bea", AdConfig.getLoginResponse()?.nickname)
    }

    @Test
    fun feedbackLoadsItsTypesAndNeedsContentBeforeItIsSent() {
        api.answer = """{"code":0,"data":{"dictList":[{"code":"1","value":"Bug"}]}}"""
        val mine = openMine()
        mine.binding.tvFeedback.performClick()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        val types = feedback.findViewById<RecyclerView>(R.id.rv_type)
        api.waitFor { (types.adapter?.itemCount ?: 0) > 0 }
        // Idling after the types arrive lets the list lay out, so getChildAt(0) has a child to
        // click.
        shadowOf(Looper.getMainLooper()).idle()

        types.getChildAt(0).performClick()
        // Only the contact is filled and no feedback content, so the commit below must not go
        // through.
        feedback.findViewById<EditText>(R.id.ed_feedback_contact).setText("13800000000")
        feedback.findViewById<View>(R.id.btn_feedback_commit).performClick()
        api.waitFor { false }

        // The one request is the type list, so the commit without content reached neither the API
        // nor a finish.
        assertEquals(1, api.requests().size)
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun historyAsksForTheUsersVideos() {
        AdConfig.saveLoginResponse(LoginResponse(userId = "42"))
        val mine = openMine()
        mine.binding.tvHistory.performClick()
        Robolectric.buildActivity(HistoryCreationActivity::class.java, shadowOf(mine).nextStartedActivity).setup()

        api.waitFor { api.requests().any { it.contains(ApiUrls.videoUserListPath) } }

        // single() fails on a repeated list fetch, and the body must carry the saved userId 42.
        val request = api.requests().single { it.contains(ApiUrls.videoUserListPath) }
        assertTrue(request.contains("\"userId\":\"42\""))
    }
}
