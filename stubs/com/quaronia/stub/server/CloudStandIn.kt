// Stand-in for the cloud AI services behind com.quaronia.business.net: Tencent Cloud (TCNetHelper: "tencentcloud",
// the action in the X-TC-Action header, PascalCase fields in a Response envelope), Volcengine (VolcNetHelper:
// "volcengine?Action=...", code 10000 and data) and Baidu's style transfer (BDNetHelper: "baidu/style_trans", a form).
// No AI is rebuilt: each effect answers the photo it was sent, in the shape its helper parses, and a face detection
// finds one face without attributes. A photo that is missing or no picture gets the service's error, and so do the
// calls whose result is a video (video face fusion, image animation), which can't be made from a photo here.
package com.quaronia.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID

internal object CloudStandIn {
    private val VIDEO_JOBS = setOf("SubmitVideoFaceFusionJob", "QueryVideoFaceFusionJob", "CancelVideoFaceFusionJob")

    fun tencent(action: String, body: ByteArray): Answer {
        val params = parse(body)
        val image = params.text("Image") ?: params.text("InputImage")
            ?: params.getAsJsonArray("MergeInfos")?.firstNotNullOfOrNull { (it as? JsonObject)?.text("Image") }
        val response = JsonObject().apply {
            when {
                action in VIDEO_JOBS -> add("Error", error("UnsupportedOperation", "video face fusion is not available"))
                !isPicture(image) -> add("Error", error("FailedOperation.ImageDecodeFailed", "the photo is no picture"))
                action == "DetectFace" -> add("FaceInfos", JsonArray().apply { add(JsonObject()) })
                action == "FuseFace" -> addProperty("FusedImage", image)
                else -> addProperty("ResultImage", image)
            }
            addProperty("RequestId", UUID.randomUUID().toString())
        }
        return json(JsonObject().apply { add("Response", response) })
    }

    fun volcengine(action: String, body: ByteArray): Answer {
        val image = parse(body).text("image_base64")
        return json(JsonObject().apply {
            when {
                action == "ImageAnimation" -> volcError(50400, "image animation is not available")
                !isPicture(image) -> volcError(50207, "the photo is no picture")
                else -> {
                    addProperty("code", 10000)
                    addProperty("message", "Success")
                    add("data", JsonObject().apply { addProperty("image", image) })
                }
            }
        })
    }

    fun baidu(form: Map<String, String>): Answer = json(JsonObject().apply {
        addProperty("log_id", System.nanoTime())
        if (isPicture(form["image"])) {
            addProperty("image", form["image"])
        } else {
            addProperty("error_code", 216201)
            addProperty("error_msg", "image format error")
        }
    })

    private fun JsonObject.volcError(code: Int, message: String) {
        addProperty("code", code)
        addProperty("message", message)
    }

    private fun error(code: String, message: String) = JsonObject().apply {
        addProperty("Code", code)
        addProperty("Message", message)
    }

    /** Whether the base64 text holds a PNG, JPEG, GIF, WebP or BMP picture. */
    private fun isPicture(base64: String?): Boolean {
        val bytes = runCatching { Base64.getMimeDecoder().decode(base64 ?: return false) }.getOrNull() ?: return false
        val head = String(bytes.copyOf(12), Charsets.ISO_8859_1)
        return listOf("\u0089PNG", "\u00FF\u00D8\u00FF", "GIF8", "BM").any { head.startsWith(it) } ||
            head.startsWith("RIFF") && head.endsWith("WEBP")
    }

    private fun parse(body: ByteArray) = JsonParser.parseString(body.decodeToString()) as? JsonObject ?: JsonObject()

    private fun JsonObject.text(key: String) = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun json(answer: JsonObject) = Answer(200, answer.toString().toByteArray())
}
