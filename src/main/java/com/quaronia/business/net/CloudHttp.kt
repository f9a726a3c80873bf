package com.quaronia.business.net

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import unnamed.ApiUrls

/**
 * HTTP for the cloud AI helpers. The services' addresses are under ApiUrls.getBaseUrl() (the setting
 * api.base.url points it at a server on this machine); an answer other than 2xx is an IOException.
 */
internal object CloudHttp {
    private val client = OkHttpClient()

    suspend fun post(path: String, body: RequestBody, headers: Map<String, String> = emptyMap()): String =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(ApiUrls.getBaseUrl().toHttpUrl().resolve(path)!!).post(body)
            headers.forEach { (name, value) -> request.header(name, value) }
            client.newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.message}")
                response.body!!.string()
            }
        }
}
