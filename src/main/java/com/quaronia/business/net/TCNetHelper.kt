/*
 * Every public request helper builds a parameter map and funnels it into the private call. The
 * image and video fusion calls share fusionParams, and several methods are plain aliases of one
 * another. The error helpers turn either a thrown failure or an Error the service answered with
 * into an AiEffectErrorInfo for the caller's toast and log. processBase64Image is the only step
 * here that does not touch the network.
 */
package com.quaronia.business.net

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.net.bean.TCVisualError
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AiEffectErrorInfo

/**
 * Tencent Cloud's AI services (face transform, face fusion, video face fusion, face detection, portrait
 * segmentation, image to image): each call posts its action's parameters as JSON (Tencent Cloud's PascalCase
 * fields, the action in the X-TC-Action header) to "tencentcloud" and parses the Response envelope, whose Error
 * the callers check. Request signing is not rebuilt.
 */
object TCNetHelper {
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
    private val json = "application/json; charset=utf-8".toMediaType()

    private suspend fun call(action: String, params: Any): TCServiceFTResponse {
        // CloudHttp throws an IOException on a non-2xx answer, so a 2xx answer that carries an
        // Error still returns normally and must be checked.
        val answer = CloudHttp.post("tencentcloud", gson.toJson(params).toRequestBody(json), mapOf("X-TC-Action" to action))
        return gson.fromJson(answer, TCServiceFTResponse::class.java)
    }

    /**
     * request and requestService are the same call under two names.
     */
    suspend fun request(action: String, body: Any): TCServiceFTResponse = call(action, body)

    suspend fun requestService(action: String, params: Any): TCServiceFTResponse = call(action, params)

    /**
     * Only builds an age parameter map; the caller sends it with request or requestService and its
     * own action name.
     */
    fun buildRequestBody(imageBase64: String, age: Int): Map<String, Any> =
        mapOf("Image" to imageBase64, "AgeInfos" to listOf(mapOf("Age" to age)), "RspImgType" to "base64")

    fun buildRequestParams(imageBase64: String, gender: Int): Map<String, Any> =
        mapOf("Image" to imageBase64, "GenderInfos" to listOf(mapOf("Gender" to gender)), "RspImgType" to "base64")

    /**
     * method is sent as the action header, so it must be a service action name.
     */
    suspend fun requestFaceTransform(method: String, imageBase64: String): TCServiceFTResponse =
        call(method, mapOf("Image" to imageBase64, "RspImgType" to "base64"))

    suspend fun convertFace(prompt: String, fuseImageBase64: String): TCServiceFTResponse =
        call("ImageToImage", mapOf("InputImage" to fuseImageBase64, "Prompt" to prompt, "RspImgType" to "base64"))

    /** Re-encodes the picture at half size until its base64 is under [maxSizeMb] MB, the services' limit. */
    fun processBase64Image(imageBase64: String, maxSizeMb: Int): String {
        var image = imageBase64
        // For example, with maxSizeMb 2 the limit is 2,097,152 characters. A 3,000,000-character
        // image is halved and re-encoded, then checked again, until it is under the limit.
        while (image.length >= maxSizeMb * 1024 * 1024) {
            val bytes = Base64.decode(image, Base64.NO_WRAP)
            // Bytes that do not decode to a bitmap end the loop, and the last string is returned
            // as it is.
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: break
            // Keeps each side at least 1 pixel, because createScaledBitmap rejects a width or
            // height of 0.
            val half = Bitmap.createScaledBitmap(bitmap, (bitmap.width / 2).coerceAtLeast(1), (bitmap.height / 2).coerceAtLeast(1), true)
            val out = ByteArrayOutputStream()
            // Each pass re-encodes as JPEG at quality 90, whatever the input format was.
            half.compress(Bitmap.CompressFormat.JPEG, 90, out)
            image = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
        return image
    }

    fun encodeImage(imageBase64: String, maxSizeMb: Int): String = processBase64Image(imageBase64, maxSizeMb)

    suspend fun fuseFace(mergeInfos: List<MergeInfo>, modelId: String, projectId: String): TCServiceFTResponse =
        call("FuseFace", mapOf("ProjectId" to projectId, "ModelId" to modelId, "RspImgType" to "base64", "MergeInfos" to mergeInfos))

    suspend fun fuseFaceChild(mergeInfos: List<MergeInfo>, modelId: String, projectId: String) =
        fuseFace(mergeInfos, modelId, projectId)

    suspend fun requestFaceFusion(mergeInfo: List<MergeInfo>, faceModelId: String, faceProjectId: String) =
        fuseFace(mergeInfo, faceModelId, faceProjectId)

    /**
     * Unlike fuseFace, this also sends LogoAdd and the template size; the + builds a new map with
     * RspImgType added.
     */
    suspend fun fuseFaceImage(
        mergeInfos: List<MergeInfo>, modelId: String, projectId: String, size: Pair<Int, Int>, watermark: Boolean
    ): TCServiceFTResponse = call("FuseFace", fusionParams(mergeInfos, modelId, projectId, size, watermark) + ("RspImgType" to "base64"))

    suspend fun submitVideoFaceFusionJob(
        mergeInfos: List<MergeInfo>, modelId: String, projectId: String, size: Pair<Int, Int>, watermark: Boolean
    ): TCServiceFTResponse = call("SubmitVideoFaceFusionJob", fusionParams(mergeInfos, modelId, projectId, size, watermark))

    /**
     * For example, size 720 to 1280 with watermark true sends TemplateWidth 720, TemplateHeight
     * 1280 and LogoAdd 1.
     */
    private fun fusionParams(mergeInfos: List<MergeInfo>, modelId: String, projectId: String, size: Pair<Int, Int>, watermark: Boolean) =
        mapOf(
            "ProjectId" to projectId, "ModelId" to modelId, "MergeInfos" to mergeInfos,
            "LogoAdd" to if (watermark) 1 else 0, "TemplateWidth" to size.first, "TemplateHeight" to size.second,
        )

    /**
     * Takes the jobId that the answer to submitVideoFaceFusionJob carried.
     */
    suspend fun queryVideoFaceFusionJob(jobId: String): TCServiceFTResponse = call("QueryVideoFaceFusionJob", mapOf("JobId" to jobId))

    suspend fun cancelVideoFaceFusionJob(jobId: String): TCServiceFTResponse = call("CancelVideoFaceFusionJob", mapOf("JobId" to jobId))

    /**
     * NeedFaceAttributes 1 asks for the attributes that come back in faceInfos as
     * FaceAttributesInfo.
     */
    suspend fun detectFace(imageBase64: String): TCServiceFTResponse =
        call("DetectFace", mapOf("Image" to imageBase64, "NeedFaceAttributes" to 1))

    suspend fun segmentPortraitPic(imageBase64: String): TCServiceFTResponse =
        call("SegmentPortraitPic", mapOf("Image" to imageBase64, "RspImgType" to "base64"))

    /** A failed request: the toast is the caller's message, the log gets what failed. */
    fun parseError(error: Throwable, message: String) = AiEffectErrorInfo(message, error.toString())

    /**
     * These four names all call parseError.
     */
    fun getErrorInfo(error: Throwable, message: String) = parseError(error, message)

    fun parseThrowable(error: Throwable, message: String) = parseError(error, message)

    fun buildRequestFailure(error: Throwable, message: String) = parseError(error, message)

    fun toErrorInfo(error: Throwable, message: String) = parseError(error, message)

    /** An error that the service answered: the toast is the caller's message, the log gets its code and message. */
    fun parseVisualError(error: TCVisualError, message: String) = AiEffectErrorInfo(message, "${error.code}: ${error.message}")

    fun getVisualErrorInfo(error: TCVisualError, message: String) = parseVisualError(error, message)

    fun buildVisualFailure(error: TCVisualError, message: String) = parseVisualError(error, message)

    /**
     * This overload is chosen by its TCVisualError argument, so with code C and message M the log
     * text is "C: M".
     */
    fun toErrorInfo(error: TCVisualError, message: String) = parseVisualError(error, message)
}
