package com.drake.net

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetTest {

    @Test
    fun downloadsToTheFileReportingProgressAndHandsFailuresToCatch() {
        val body = ByteArray(200_000) { (it % 251).toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/material.mp4") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        val dir = Files.createTempDirectory("net").toFile()
        val events = mutableListOf<String>()
        var downloaded: File? = null
        var lastProgress = -1
        try {
            val viewModel = object : ViewModel() {}
            viewModel.scopeNetLife {
                downloaded = Get<File>("$base/material.mp4") {
                    setDownloadDir(dir.path)
                    addDownloadListener(object : ProgressListener() {
                        override fun onProgress(p: Progress) {
                            lastProgress = p.progress()
                        }
                    })
                    Ywx()
                }.await()
            }.catch { events += "catch" }.finally { events += "finally" }
            viewModel.scopeNetLife {
                Get<File>("$base/missing") { VXX(File(dir, "missing.bin").path) }.await()
            }.wWP { _, error -> events += "catch ${error.message}" }.S4A { _, _ -> events += "finally" }

            val deadline = System.currentTimeMillis() + 10_000
            while (events.size < 3 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        } finally {
            server.stop(0)
        }
        assertEquals(File(dir, "material.mp4"), downloaded)
        assertArrayEquals(body, downloaded!!.readBytes())
        assertEquals(100, lastProgress)
        assertEquals(listOf("catch HTTP 404 for $base/missing", "finally", "finally"), events.sorted())
        assertTrue(dir.list()!!.contentEquals(arrayOf("material.mp4")))
    }
}
