/*
 * Holds the newest version's download link, name, package checksum and force-update value, all
 * under a nullable config.
 */
package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** The app's newest version. */
@Keep
data class CheckVersionResponse(val config: Config?) {
    @Keep
    data class Config(
        val downUrl: String?,
        val versionName: String?,
        val apkMd5: String?,
        val forceUpdate: Int,
    )
}
