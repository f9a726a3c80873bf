package com.quaronia.finevideo.module.making

import android.app.Activity
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * The app's API (and cloud calls) for the screens under test, on 127.0.0.1: each request gets the answer of
 * the first route its path and body match, or `{}`; what came is kept in [requests] as "path body".
 */
class LocalServer : Closeable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = CopyOnWriteArrayList<Pair<(String) -> Boolean, String>>()
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange ->
            val request = exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
            requests += request
            val bytes = (routes.firstOrNull { it.first(request) }?.second ?: "{}").toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
    }

    /** Answers the requests whose "path body" [matches] with [json]. */
    fun answer(json: String, matches: (String) -> Boolean) {
        routes += matches to json
    }

    override fun close() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }
}

/** Runs the main looper (and its clock) until [done], for at most five seconds. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** Waits for this activity to start one of [cls] (for a result or not) and hands its intent and request code. */
fun Activity.awaitStarted(cls: Class<*>): ShadowActivity.IntentForResult {
    var found: ShadowActivity.IntentForResult? = null
    idleUntil {
        while (found == null) {
            val next = shadowOf(this).nextStartedActivityForResult ?: break
            if (next.intent.component?.className == cls.name) found = next
        }
        found != null
    }
    return found ?: throw AssertionError("${cls.simpleName} was not started")
}
