package com.quaronia.business.net.bean

/** Baidu's style transfer answer: the picture, base64, or the error. */
data class BDStyleTransResponse(
    val image: String? = null,
    val error_code: String? = null,
    val error_msg: String? = null,
    val log_id: String? = null,
)
