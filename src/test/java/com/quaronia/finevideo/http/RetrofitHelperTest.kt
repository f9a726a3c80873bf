/*
 * Checks that RetrofitHelper POSTs a request object as JSON to the base address and delivers the
 * parsed HttpResult to the callback on the main thread, or sends a failed status to the error
 * lambda instead. Before each test, a JDK HttpServer starts on a free loopback port, and the
 * "api.base.url" system property is pointed at it. Every request is logged into `received`, and
 * each reply is built from the current `status` and `answer`. Each test sets those fields, fires
 * the call, and pumps the Robolectric main looper until a result or error arrives.
 */
package com.quaronia.finevideo.http

import android.os.Looper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import unnamed.HttpCallback

@RunWith(RobolectricTestRunner::class)
class RetrofitHelperTest {
    private lateinit var server: HttpServer
    /**
     * Holds one line per request: method, URI, Content-Type and body, joined by single spaces.
     */
    private val received = mutableListOf<String>()
    /**
     * The handler reads `status` and `answer` when each request arrives, so a test must set them
     * before it makes the call.
     */
    private var status = 200
    private var answer = ""

    @Before
    fun startServer() {
        // Port 0 asks the system for any free port, so parallel runs never clash. The real port is
        // read back from `server.address`.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received += exchange.requestMethod + " " + exchange.requestURI + " " +
                exchange.requestHeaders.getFirst("Content-Type") + " " + exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            // A length of -1 tells the JDK server that no body follows. The 500 test relies on
            // this, because its answer is empty.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The URL is built from the port actually bound. Its trailing "/api/" is why the success
        // test sees the path "/api/".
        System.setProperty("api.base.url", "http://127.0.0.1:${server.address.port}/api/")
    }

    @After
    fun stopServer() {
        // The property is cleared so that nothing run later reads an address whose server has
        // already stopped.
        System.clearProperty("api.base.url")
        server.stop(0)
    }

    /**
     * Polls for up to 5 s. Each sleep lets the network thread progress, and each idle runs
     * whatever it posted to the main looper. On timeout it returns quietly and leaves the failure
     * to the assertions.
     */
    private fun waitOnMainLooper(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun postsTheBodyAsJsonToTheBaseAddressAndDeliversTheParsedResultOnTheMainThread() {
        answer = """{"code":0,"message":"ok","data":{"id":"7","name":"Snow","templateLockType":2}}"""
        val results = mutableListOf<HttpResult<VideoDetailResponse>>()
        var onMain = false
        // The error lambda throws, so any failure delivered on the success path fails the test
        // instead of being dropped.
        RetrofitHelper.request("", VideoDetailRequest("7", 1), object : HttpCallback<HttpResult<VideoDetailResponse>>() {
            override fun onSuccess(t: HttpResult<VideoDetailResponse>) {
                // Records whether the callback ran on the main looper, which the test asserts
                // afterwards.
                onMain = Looper.myLooper() == Looper.getMainLooper()
                results += t
            }
        }) { throw AssertionError(it) }
        waitOnMainLooper { results.isNotEmpty() }

        // VideoDetailRequest("7", 1) must serialise to {"id":"7","type":1}. The request must also
        // be sent exactly once, as a POST with a UTF-8 JSON content type.
        assertEquals(listOf("""POST /api/ application/json; charset=utf-8 {"id":"7","type":1}"""), received)
        assertEquals(1, results.size)
        assertTrue(onMain)
        assertEquals(0, results[0].code)
        assertEquals("Snow", results[0].data.name)
        assertEquals(2, results[0].data.templateLockType)
    }

    @Test
    fun aFailedRequestGoesToTheErrorHandlerAndNotToTheCallback() {
        // Status 500 with an empty answer makes the handler send headers only (length -1).
        status = 500
        val errors = mutableListOf<Throwable>()
        var delivered = false
        RetrofitHelper.post("", VideoDetailRequest("7", 1), object : HttpCallback<HttpResult<*>>() {
            override fun onSuccess(t: HttpResult<*>) {
                delivered = true
            }
        }) { errors += it }
        waitOnMainLooper { errors.isNotEmpty() }

        // single() also proves exactly one error arrived. Retrofit's HttpException carries the
        // HTTP status, here 500.
        assertEquals(500, (errors.single() as HttpException).code())
        assertEquals(false, delivered)
    }
}
