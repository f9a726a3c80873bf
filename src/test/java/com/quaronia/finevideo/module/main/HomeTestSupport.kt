package com.quaronia.finevideo.module.main

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The API's address pointed at this machine: every request gets [answer] (404 while it is empty). */
class LocalApi : ExternalResource() {
    @Volatile
    var answer = ""
    private lateinit var server: HttpServer

    override fun before() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(if (bytes.isEmpty()) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
    }

    override fun after() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }
}

/** Runs the main looper until [done] holds (at most 5 s). */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** [fragment] in a resumed activity of its own (only created when [resume] is false). */
fun <F : Fragment> host(fragment: F, resume: Boolean = true): F {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    val activity = if (resume) controller.setup().get() else controller.create().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    return fragment
}

/** The class of the next activity that the app started. */
fun nextStarted(): String? =
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

fun Intent.className(): String? = component?.className
