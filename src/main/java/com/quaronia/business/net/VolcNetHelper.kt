package com.quaronia.business.net

import com.google.gson.Gson
import com.quaronia.business.net.bean.VolcVisualData
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AiEffectErrorInfo

/**
 * Volcengine's visual AI services (Japanese cartoon, face beautify, old photo restore, image animation): each call
 * posts its parameters as JSON to "volcengine" with the action in the query, and answers the data of a successful
 * answer (code 10000); another code is thrown as a [VolcException]. Request signing is not rebuilt.
 */
object VolcNetHelper {
    private const val SUCCESS = 10000
    private val gson = Gson()
    private val json = "application/json; charset=utf-8".toMediaType()

    class VolcException(val code: Int, message: String?) : IOException(message)

    private class Answer(val code: Int = 0, val message: String? = null, val data: VolcVisualData? = null)

    private suspend fun call(action: String, params: Map<String, Any>): VolcVisualData {
        val answer = gson.fromJson(
            CloudHttp.post("volcengine?Action=$action&Version=2020-08-26", gson.toJson(params).toRequestBody(json)),
            Answer::class.java
        )
        if (answer.code != SUCCESS || answer.data == null) throw VolcException(answer.code, answer.message)
        return answer.data
    }

    suspend fun requestJPCartoon(style: String, imageBase64: String) =
        call("JPCartoon", mapOf("image_base64" to imageBase64, "cartoon_type" to style))

    suspend fun requestFacePretty(imageBase64: String) = call("FacePretty", mapOf("image_base64" to imageBase64))

    suspend fun requestConvertPhoto(imageBase64: String) = call("ConvertPhoto", mapOf("image_base64" to imageBase64))

    suspend fun requestImageAnimation(imageBase64: String, type: Int) =
        call("ImageAnimation", mapOf("image_base64" to imageBase64, "type" to type))

    /** A failed call: the toast is the caller's message, the log gets the service's code and message or the failure. */
    fun parseError(error: Throwable, message: String) = AiEffectErrorInfo(
        message, if (error is VolcException) "${error.code}: ${error.message}" else error.toString()
    )
}
