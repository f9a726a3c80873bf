package com.quaronia.business.bean

import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.business.net.bean.detectface.FaceAttributesInfo

/** An answer of Tencent Cloud: its Response envelope, with the fields of the action that was called. */
data class TCServiceFTResponse(val response: Response) {
    data class Response(
        val resultImage: String? = null,
        val fusedImage: String? = null,
        val jobId: String? = null,
        val estimatedProcessTime: Int? = null,
        val jobStatusCode: Int? = null,
        val videoFaceFusionOutput: VideoFaceFusionOutput? = null,
        val faceInfos: List<FaceInfo>? = null,
        val requestId: String? = null,
        val error: TCVisualError? = null,
    )

    data class VideoFaceFusionOutput(val videoUrl: String = "")

    data class FaceInfo(val faceAttributesInfo: FaceAttributesInfo? = null)
}
