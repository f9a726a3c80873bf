package com.quaronia.business.net

import com.google.gson.Gson
import com.quaronia.business.net.bean.BDStyleTransResponse
import okhttp3.FormBody

/**
 * Baidu's image style transfer: posts the picture (base64) and the style as a form to "baidu/style_trans";
 * the answer holds the picture or Baidu's error, which the caller checks. The access token is not rebuilt.
 */
object BDNetHelper {
    suspend fun requestStyleTrans(imageBase64: String, style: String): BDStyleTransResponse {
        val form = FormBody.Builder().add("image", imageBase64).add("option", style).build()
        return Gson().fromJson(CloudHttp.post("baidu/style_trans", form), BDStyleTransResponse::class.java)
    }
}
