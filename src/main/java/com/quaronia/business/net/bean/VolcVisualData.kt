package com.quaronia.business.net.bean

/** The data of a Volcengine visual answer: the result picture or video, base64. */
data class VolcVisualData(val image: String = "", val video: String = "")
