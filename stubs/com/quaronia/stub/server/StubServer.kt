// Stand-in for the servers that can't be had here: the app's API server (unnamed.ApiUrls.getBaseUrl()) and the cloud
// AI services that com.quaronia.business.net's helpers post to under the same base address ("tencentcloud",
// "volcengine", "baidu/style_trans"). One HTTP server on 127.0.0.1 at a free port; start() points the setting
// api.base.url at it, stop() clears it. Paths under media/ answer the placeholder picture. Nothing is sold here.
package com.quaronia.stub.server

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

internal class Answer(val status: Int, val bytes: ByteArray, val type: String = "application/json; charset=utf-8")

class StubServer private constructor(private val server: HttpServer) {
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    private val api = ApiStandIn(File(DIR, "api-data.json").readText().replace("{base}", baseUrl))
    private val picture = File(DIR, "placeholder.png").readBytes()

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange, runCatching { route(exchange) }.getOrElse { Answer(500, it.toString().toByteArray(), "text/plain") })
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    /** The SMS code last sent to the phone (the user reads it on the phone). */
    fun sentCode(phone: String): String? = api.codes[phone]

    fun stop() {
        System.clearProperty(PROPERTY)
        server.stop(0)
    }

    private fun route(exchange: HttpExchange): Answer {
        val body = exchange.requestBody.readBytes()
        val query = form(exchange.requestURI.rawQuery.orEmpty())
        return when (val path = exchange.requestURI.path) {
            "/tencentcloud" -> CloudStandIn.tencent(exchange.requestHeaders.getFirst("X-TC-Action").orEmpty(), body)
            "/volcengine" -> CloudStandIn.volcengine(query["Action"].orEmpty(), body)
            "/baidu/style_trans" -> CloudStandIn.baidu(form(body.decodeToString()))
            "/nice-finevideo-service/api/draw/queryLottryConfig" -> api.wheelConfig()
            else -> if (path.startsWith("/media/")) Answer(200, picture, "image/png")
            else api.answer(if (exchange.requestMethod == "GET") Gson().toJsonTree(query) else JsonParser.parseString(body.decodeToString()))
        }
    }

    private fun answer(exchange: HttpExchange, answer: Answer) {
        exchange.responseHeaders.set("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (answer.bytes.isEmpty()) -1 else answer.bytes.size.toLong())
        exchange.responseBody.write(answer.bytes)
    }

    companion object {
        const val PROPERTY = "api.base.url"
        private val DIR = File("stubs/com/quaronia/stub/server")

        /** Starts the server and points the app's API and the cloud helpers at it. */
        @JvmStatic
        fun start(): StubServer {
            val stub = StubServer(HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0))
            System.setProperty(PROPERTY, stub.baseUrl)
            return stub
        }

        private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}
