/*
 * Runs a loopback HTTP server that answers every request with `answer`, records each request's
 * path and body, and points the app at itself through the api.base.url system property. Tests call
 * start before they build what they test and call stop afterwards. The server thread writes the
 * request log and `requests` reads it, both under the same lock.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.robolectric.Shadows.shadowOf

/** A stand-in for the app's API on this machine: answers every path with [answer]; keeps what it got. */
class LocalApi {
    /**
     * Port 0 asks for any free port, and start reads the bound port back to build the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val received = mutableListOf<String>()
    var answer = """{"code":0}"""

    fun start() = apply {
        server.createContext("/") { exchange ->
            synchronized(received) { received += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString() }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/")
    }

    fun stop() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    /** Runs the main looper until [done] or 5 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun requests(): List<String> = synchronized(received) { received.toList() }
}
