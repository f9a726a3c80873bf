// Stand-in for drake Net (com.drake.net.request.UrlRequest): a GET request that downloads its body to a file
// through the served OkHttp, telling its download listeners the progress. VXX is the name the code calls one of
// its download settings by.
package com.drake.net.request

import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class UrlRequest(val url: String) {
    private var downloadDir: File? = null
    private var downloadFile: File? = null
    private var tempFile = false
    private val downloadListeners = mutableListOf<ProgressListener>()

    fun setDownloadDir(dir: String) {
        downloadDir = File(dir)
    }

    /** Saves the download at this path, or inside it when it is a directory. */
    fun VXX(path: String) {
        val file = File(path)
        if (file.isDirectory) downloadDir = file else downloadFile = file
    }

    /** Downloads into a temporary file that is renamed once complete. */
    fun setDownloadTempFile(enabled: Boolean = true) {
        tempFile = enabled
    }

    fun addDownloadListener(listener: ProgressListener) {
        downloadListeners += listener
    }

    fun <M> execute(type: Class<M>): M {
        if (type != File::class.java) throw UnsupportedOperationException("only File downloads are supported")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("no body for $url")
            val name = response.request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
            val target = downloadFile
                ?: File(downloadDir ?: File(System.getProperty("java.io.tmpdir"), "download"), name)
            target.parentFile?.mkdirs()
            val out = if (tempFile) File(target.path + ".net-download") else target
            val progress = Progress(totalByteCount = body.contentLength())
            body.byteStream().use { input ->
                out.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        progress.currentByteCount += read
                        notify(progress)
                    }
                }
            }
            progress.finish = true
            if (progress.totalByteCount < 0) progress.totalByteCount = progress.currentByteCount
            notify(progress)
            if (tempFile && !out.renameTo(target)) throw IOException("cannot move the download to $target")
            @Suppress("UNCHECKED_CAST")
            return target as M
        }
    }

    private fun notify(progress: Progress) {
        val now = System.nanoTime() / 1_000_000
        for (listener in downloadListeners) {
            if (progress.finish || now - listener.lastNotified >= listener.interval) {
                listener.lastNotified = now
                listener.onProgress(progress)
            }
        }
    }

    private companion object {
        val client = OkHttpClient()
    }
}
