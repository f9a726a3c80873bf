package com.quaronia.finevideo.module.detail.face.bean

/** What is done with a made face-swap video once it is exported. */
enum class FaceMakingExportType {
    STORE_TO_DCIM,
    SHARE,
    SET_WALLPAPER,
    SET_WALLPAPER_THOUGH_PREVIEW,
    SHARE_AFTER_REMOVE_WATERMARK,
    REMOVE_WATERMARK
}
