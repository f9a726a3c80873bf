/*
 * A district entry holding only its name, which may be null.
 */
package com.quaronia.finevideo.mvp.model

import androidx.annotation.Keep

@Keep
data class DistrictModel(val name: String?)
