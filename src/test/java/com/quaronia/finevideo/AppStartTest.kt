package com.quaronia.finevideo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.high.texiao.R
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.stub.server.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README "Start"): the app as Android starts it, under Robolectric. The manifest's
 * application comes up, the package manager names the activity that answers MAIN/LAUNCHER, and that
 * activity is created from the launcher's intent and resumed. Its views are printed (id, text) and the
 * screen, laid out at the display's size, is written to target/start-screenshot.png. Then the first
 * frame is drawn: the home's first tab (special effects) then colours its tab row with hidden colour
 * strings, and Color.parseColor("") throws. The API's address is the stand-in server (StubServer).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private lateinit var server: StubServer

    @Before
    fun pointTheApiHere() {
        server = StubServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun startsTheLauncherActivityOnTheHomeWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppContext)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        val intent = Intent(launcher).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val controller = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent)
        val activity = controller.create().start().postCreate(null).resume().get()

        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        println("Started ${activity.javaClass.name} (application ${app.javaClass.name}); on screen:")
        printViews(root, 0)
        val shot = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        shot.eraseColor(Color.WHITE)
        root.draw(Canvas(shot))
        val file = File("target/start-screenshot.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        forceLayout(root)

        assertTrue(activity is MainActivity)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_main)
        assertEquals(listOf("Effects", "Cut-out"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val failure = assertThrows(StringIndexOutOfBoundsException::class.java) { controller.visible() }
        println("The first frame failed: $failure at ${failure.stackTrace.take(4).joinToString(" < ")}")
        val at = failure.stackTrace.map { "${it.className}.${it.methodName}" }
        val parse = at.indexOf("android.graphics.Color.parseColor")
        assertEquals(SpecialEffectContainerFragment::class.java.name + ".setupParentTabs", at[parse + 1])
    }

    /** Lets the first frame measure every view again, as it would without the screenshot's layout. */
    private fun forceLayout(view: View) {
        view.forceLayout()
        if (view is ViewGroup) for (i in 0 until view.childCount) forceLayout(view.getChildAt(i))
    }

    private fun printViews(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (if (id.isEmpty()) "" else " #$id") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }
}
