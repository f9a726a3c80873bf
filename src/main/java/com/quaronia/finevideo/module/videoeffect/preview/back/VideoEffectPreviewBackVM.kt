/*
 * A ViewModel with no state or behaviour of its own.
 */
package com.quaronia.finevideo.module.videoeffect.preview.back

import androidx.lifecycle.ViewModel

class VideoEffectPreviewBackVM : ViewModel()
