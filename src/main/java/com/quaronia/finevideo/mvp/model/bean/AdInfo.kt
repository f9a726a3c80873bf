package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** An ad slot of a category page. */
@Keep
class AdInfo
