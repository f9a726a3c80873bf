/*
 * Handles the take-photo click. It waits for the camera permission result and returns early on
 * false, so the event is tracked and the camera opens only when permission is granted.
 */
package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.camera.FaceCameraActivity
import kotlinx.coroutines.CoroutineScope
import unnamed.StringDecoder

internal suspend fun CoroutineScope.onTakePhotoClicked(
    fragment: FaceDetailFragment,
) {
    if (!fragment.requestCameraPermission()) return

    fragment.viewModel.trackEvent(StringDecoder.decode("", ""))

    FaceCameraActivity.start(fragment)
}
