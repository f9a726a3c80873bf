package com.quaronia.finevideo.module.detail

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf

/**
 * The app's API server for a test: a tiny HttpServer on 127.0.0.1 that the setting api.base.url points at.
 * Every request is recorded as "path body"; [answer] gives the reply to each (the hidden paths are blank, so
 * the API's requests all come to the base path and are told apart by their bodies); no reply is a 404.
 */
class LocalApi(private val answer: (path: String, body: String) -> ByteArray?) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val requests = CopyOnWriteArrayList<String>()
    val baseUrl: String

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += "$path $body"
            val reply = answer(path, body)
            exchange.sendResponseHeaders(if (reply == null) 404 else 200, if (reply == null || reply.isEmpty()) -1 else reply.size.toLong())
            exchange.responseBody.use { if (reply != null) it.write(reply) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/"
        System.setProperty("api.base.url", baseUrl)
    }

    override fun close() {
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    companion object {
        /** Runs the main looper until [done], for up to five seconds. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
