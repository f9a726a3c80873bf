package com.quaronia.finevideo.http.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quaronia.finevideo.http.RetrofitHelper
import java.io.File
import okhttp3.Request
import unnamed.StringDecoder

/**
 * Downloads a new version's APK to the path it is given, then stops. The VIP page installs the
 * file once its MD5 matches the one the server named.
 */
class UpdateApkService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(StringDecoder.decode("", ""))
        val path = intent?.getStringExtra(StringDecoder.decode("", ""))
        Thread {
            try {
                val request = Request.Builder().url(url!!).build()
                RetrofitHelper.client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        val file = File(path!!)
                        file.parentFile?.mkdirs()
                        file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                stopSelf(startId)
            }
        }.start()
        return START_NOT_STICKY
    }
}
