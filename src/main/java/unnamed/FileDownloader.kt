/*
 * Copies an OkHttp response body into a file on disk and reports percentage progress through
 * abstract callbacks that a subclass supplies. saveToFile creates the target directory if needed,
 * pre-sizes the file to the content length, copies the stream in 2048-byte chunks and returns the
 * written file.
 */
package unnamed

import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

abstract class FileDownloader<T> {

    abstract fun onProgress(progress: Int, total: Long)
    abstract fun onSuccess(t: T)
    abstract fun onError(e: Throwable)

    @Throws(IOException::class)
    fun saveToFile(responseBody: ResponseBody, destFileDir: String, destFileName: String): File? {
        var destinationFile: File? = File("$destFileDir/$destFileName")
        val dir = File(destFileDir)
        /**
         * 如果目录不存在创建新的目录，可以根据情况调整
         */
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The file is opened outside the try, so a failure to open it propagates as an IOException
        // instead of producing a null result.
        val randomAccessFile = RandomAccessFile(destinationFile, "rw")
        val inputStream: InputStream = responseBody.byteStream()
        try {
            val buf = ByteArray(2048)
            var len: Int
            val total = responseBody.contentLength()
            var progress_last = 0
            /**
             * 随机读写文件，将指定文件定位到0
             */
            randomAccessFile.setLength(maxOf(total, 0L))
            randomAccessFile.seek(0)
            var finishedSize: Long = 0
            while (inputStream.read(buf).also { len = it } > 0) {
                randomAccessFile.write(buf, 0, len)
                finishedSize += len.toLong()
                // Progress is measured against the file length, so with a total of 10000 the first
                // 2048 bytes give 20; with an unknown length the file only grows as it is written,
                // so each step reads 100.
                val progress_this = (100 * finishedSize / randomAccessFile.length()).toInt()
                // A callback fires only for a nonzero percentage that differs from the previous
                // chunk's, and the total argument is always passed as 0.
                if (progress_this > 0 && progress_this != progress_last) {
                    onProgress(progress_this, 0)
                }
                progress_last = progress_this
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while copying is swallowed, and the caller receives null.
            destinationFile = null
        } finally {
            try {
                randomAccessFile.close()
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return destinationFile
    }
}
